/*
 * Holds a recommended topic's id, title, poster, like count and editor, read only through getters;
 * the topic screen opens another topic from just its id.
 */
package com.alverix.home.model.vo.item;

/**
 * 推荐的活动, listed under a topic's detail.
 */
public class RecomEventBean {
    private String id;
    private String title;
    private String poster;
    private int num_likes;
    private UserBean editor_info;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public int getNum_likes() {
        return num_likes;
    }

    public UserBean getEditor_info() {
        return editor_info;
    }
}
