package com.alverix.home.model.vo.data;

import com.alverix.home.model.vo.item.BannersBean;
import com.alverix.home.model.vo.item.EventsBean;

import java.util.List;

/**
 * One page of the front page: its events, and the banners (sent with the first page).
 */
public class FrontpageBean {
    private List<EventsBean> events;
    /**
     * Expect null after the first page, which is the only one that carries banners.
     */
    private List<BannersBean> banners;

    public List<EventsBean> getEvents() {
        return events;
    }

    public List<BannersBean> getBanners() {
        return banners;
    }
}
