/*
 * Response that extends BaseRespose with one list, events, whose elements are BookmarkBean
 * entries; the list is stored and returned as given.
 */
package com.alverix.home.model.vo.event;

import com.alverix.home.base.data.BaseRespose;
import com.alverix.home.model.vo.item.BookmarkBean;

import java.util.List;

public class PresearchBean extends BaseRespose {
    private List<BookmarkBean> events;

    public List<BookmarkBean> getEvents() {
        return events;
    }

    public void setEvents(List<BookmarkBean> events) {
        this.events = events;
    }
}
