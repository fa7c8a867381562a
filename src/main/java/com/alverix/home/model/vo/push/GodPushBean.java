package com.alverix.home.model.vo.push;

import com.alverix.home.model.vo.data.NotifyCommentBean;

/**
 * A push payload: the unread count and the comment notification it reports.
 */
public class GodPushBean {
    /**
     * This is text, while NotifyEvent holds an int, so it has to be parsed to build one.
     */
    private String unread;
    private NotifyCommentBean related;

    public String getUnread() {
        return unread;
    }

    public NotifyCommentBean getRelated() {
        return related;
    }
}
