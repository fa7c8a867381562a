package com.alverix.home.model.vo.item;

/**
 * 评论对象; post_id and post_image name the post commented on.
 */
public class CommentBean {
    /**
     * The comment's own id, not the post's.
     */
    private String id;
    private String msg;
    /**
     * Seconds since the epoch, like the other *_time fields.
     */
    private int comment_time;
    private UserBean user;
    /**
     * post_id and post_image describe the post that was commented on, not the comment itself.
     */
    private String post_id;
    private String post_image;

    public String getId() {
        return id;
    }

    public String getMsg() {
        return msg;
    }

    public int getComment_time() {
        return comment_time;
    }

    public UserBean getUser() {
        return user;
    }

    public String getPost_id() {
        return post_id;
    }

    public String getPost_image() {
        return post_image;
    }
}
