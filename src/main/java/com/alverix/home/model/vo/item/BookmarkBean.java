/*
 * Bookmark entry that extends EventsBean with the bookmarking user, the bookmark time, and the
 * bookmarked post's type, image, text and link. It declares the same mark_ fields and user as
 * MarkBean but, unlike MarkBean, no id of its own.
 */
package com.alverix.home.model.vo.item;

public class BookmarkBean extends EventsBean{
    private UserBean user;
    /**
     * Held as an int, so an unset time reads as 0.
     */
    private int mark_time;
    private String mark_post_type;
    private String mark_post_image;
    private String mark_post;

    /**
     * Getters for fields declared further down.
     */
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

    private String mark_post_link;
    /**
     * post_type is a separate field from mark_post_type; setting one never changes the other.
     */
    private String post_type;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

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

    public String getMark_post_image() {
        return mark_post_image;
    }

    public void setMark_post_image(String mark_post_image) {
        this.mark_post_image = mark_post_image;
    }

    public String getMark_post() {
        return mark_post;
    }

    public void setMark_post(String mark_post) {
        this.mark_post = mark_post;
    }
}
