package com.alverix.home.model.vo.item;

import java.io.Serializable;

/**
 * 活动(话题)对象; Serializable, as it travels to the detail screen in an Intent extra.
 */
public class EventsBean implements Serializable {
    private String id;
    /**
     * Each "/" marks a line break where the title is shown.
     */
    private String title;
    private String poster;
    private String category;
    private String summary;
    private String link;
    private int num_likes;
    /**
     * UserBean is Serializable too, since this field travels with the bean in an Intent extra.
     */
    private UserBean editor;

    public String getId() {
        return id;
    }

    /**
     * Lets TopicDetailActivity.start build a bean from an id alone. Every other getter then
     * returns null, or 0 for num_likes.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getPoster() {
        return poster;
    }

    public String getCategory() {
        return category;
    }

    public String getSummary() {
        return summary;
    }

    public String getLink() {
        return link;
    }

    public int getNum_likes() {
        return num_likes;
    }

    public UserBean getEditor() {
        return editor;
    }
}
