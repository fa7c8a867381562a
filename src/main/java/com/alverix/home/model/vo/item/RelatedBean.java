/*
 * Record carrying three user references (sender, receiver and user), a message, unread and
 * show_time flags, create_time, and the liked post with its image and like time. All fields are
 * independent, so setting one never updates another.
 */
package com.alverix.home.model.vo.item;

/**
 * 点赞或者收藏的对象
 */
public class RelatedBean {


    /**
     * SenderBean and ReceiverBean both extend UserBean without adding members, so sender, receiver
     * and user hold the same kind of data, and each may be null.
     */
    private SenderBean sender;
    private boolean show_time;
    /**
     * create_time and like_time are separate ints; both read 0 until set, and neither is filled
     * from the other.
     */
    private int create_time;
    private ReceiverBean receiver;
    private String msg;
    private String id;
    private String like_post;
    private int like_time;
    /**
     * Booleans default to false, so an unset record counts as read and has show_time off.
     */
    private boolean unread;
    private String like_post_image;
    private UserBean user;

    public SenderBean getSender() {
        return sender;
    }

    public void setSender(SenderBean sender) {
        this.sender = sender;
    }

    public boolean isShow_time() {
        return show_time;
    }

    public void setShow_time(boolean show_time) {
        this.show_time = show_time;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public ReceiverBean getReceiver() {
        return receiver;
    }

    public void setReceiver(ReceiverBean receiver) {
        this.receiver = receiver;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isUnread() {
        return unread;
    }

    public void setUnread(boolean unread) {
        this.unread = unread;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLike_post() {
        return like_post;
    }

    public void setLike_post(String like_post) {
        this.like_post = like_post;
    }

    public int getLike_time() {
        return like_time;
    }

    public void setLike_time(int like_time) {
        this.like_time = like_time;
    }

    public String getLike_post_image() {
        return like_post_image;
    }

    public void setLike_post_image(String like_post_image) {
        this.like_post_image = like_post_image;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
