package com.alverix.home.model.vo.data;

import com.alverix.home.model.vo.item.CommentBean;
import com.alverix.home.model.vo.item.SenderBean;

/**
 * 评论通知: sender commented (related) on a topic the receiver had commented on.
 */
public class NotifyCommentBean {
    private String id;
    /**
     * The writer of the comment in related.
     */
    private SenderBean sender;
    /**
     * Gson fails the whole reply if this value exceeds the int range.
     */
    private int create_time;
    private CommentBean related;

    public String getId() {
        return id;
    }

    public SenderBean getSender() {
        return sender;
    }

    public int getCreate_time() {
        return create_time;
    }

    public CommentBean getRelated() {
        return related;
    }
}
