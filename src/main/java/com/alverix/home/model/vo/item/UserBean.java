/*
 * Holds one user's id, nickname, avatar, level, hot point and like id. It is Serializable because
 * EventsBean carries it as its editor, and EventsBean travels to the topic screen in an Intent
 * extra. The id, nickname and avatar can each be both read and set.
 */
package com.alverix.home.model.vo.item;

import java.io.Serializable;

/**
 * 用户对象; in a list of likers like_id is the id of that user's like.
 */
public class UserBean implements Serializable {
    private String id;
    private String nickname;
    private String avatar;
    private int level;
    private int hotpoint;
    private String like_id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setHotpoint(int hotpoint) {
        this.hotpoint = hotpoint;
    }

    public String getLike_id() {
        return like_id;
    }
}
