/*
 * Like record holding its id, the liked post and that post's type, the like time, and the user who
 * liked it.
 */
package com.alverix.home.model.vo.item;

/**
 * 点赞对象
 */
public class LikeBean {

    /**
     * GodLikeResultBean extends this class without adding fields.
     */
    private String id;
    private String like_post_type;
    private String like_post;

    public String getLike_post_type() {
        return like_post_type;
    }

    public void setLike_post_type(String like_post_type) {
        this.like_post_type = like_post_type;
    }

    /**
     * like_time is an int, so it reads 0 until set, while user below stays null until set.
     */
    private int like_time;
    private UserBean user;

    public String getLike_post() {
        return like_post;
    }

    public void setLike_post(String like_post) {
        this.like_post = like_post;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getLike_time() {
        return like_time;
    }

    public void setLike_time(int like_time) {
        this.like_time = like_time;
    }

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }
}
