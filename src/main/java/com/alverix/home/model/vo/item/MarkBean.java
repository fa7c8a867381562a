/*
 * Bookmark record with its own id, the marking user, the mark time, and the marked post's type,
 * text, link and image. It has no superclass, unlike BookmarkBean, which carries the same mark_
 * fields on top of EventsBean.
 */
package com.alverix.home.model.vo.item;

public class MarkBean {
   /**
    * An int, so an unset mark time reads as 0.
    */
   private int mark_time;
    private String mark_post_type;
    private String mark_post;
    private String mark_post_link;
    /**
     * post_type and mark_post_type are independent fields; one is never derived from the other.
     */
    private String post_type;
   /**
    * Null until set; nothing in this class creates a UserBean.
    */
   private UserBean user;
    private String id;
    private String mark_post_image;

    public int getMark_time() {
        return mark_time;
    }

    public void setMark_time(int mark_time) {
        this.mark_time = mark_time;
    }

    public String getMark_post_type() {
        return mark_post_type;
    }

    public void setMark_post_type(String mark_post_type) {
        this.mark_post_type = mark_post_type;
    }

    public String getMark_post() {
        return mark_post;
    }

    public void setMark_post(String mark_post) {
        this.mark_post = mark_post;
    }

    public String getMark_post_link() {
        return mark_post_link;
    }

    public void setMark_post_link(String mark_post_link) {
        this.mark_post_link = mark_post_link;
    }

    public String getPost_type() {
        return post_type;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMark_post_image() {
        return mark_post_image;
    }

    public void setMark_post_image(String mark_post_image) {
        this.mark_post_image = mark_post_image;
    }
}
