/*
 * Gson parses the getTopicDetail reply into this type twice over. The outer object takes status
 * and message, and its data, of the same class, takes the detail, so readers call getData() before
 * the getters. Like_id, num_likes, num_comments and comments have setters and can change after
 * parsing. The other fields hold only what the reply sent. ItemsBean is the element type of items.
 */
package com.alverix.home.model.vo.data;

import com.alverix.home.base.data.BaseRespose;
import com.alverix.home.model.vo.item.CommentBean;
import com.alverix.home.model.vo.item.LikeBean;
import com.alverix.home.model.vo.item.RecomEventBean;

import java.util.List;

/**
 * A topic's detail as the caller sees it: like_id and mark_id are the caller's own like and
 * bookmark (empty when there is none). The reply itself has this type, the detail in its data.
 */
public class TopicDetailBean extends BaseRespose<TopicDetailBean> {
    private String id;
    private String title;
    private String poster;
    private String category;
    private String link;
    /**
     * This is paired with num_likes, but the two setters are independent: changing one leaves the
     * other as it was, so a caller that changes a like updates both.
     */
    private String like_id;
    private String mark_id;
    private int num_likes;
    private List<LikeBean> likes;
    private int num_comments;
    /**
     * The list and num_comments are separate fields. SetComments replaces the whole list and
     * leaves the count unchanged.
     */
    private List<CommentBean> comments;
    /**
     * This is null when the reply has no items key, as are likes, comments and recom_events, so
     * readers check before iterating.
     */
    private List<ItemsBean> items;
    private List<RecomEventBean> recom_events;

    public String getId() {
        return id;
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

    public String getLink() {
        return link;
    }

    public String getLike_id() {
        return like_id;
    }

    public void setLike_id(String like_id) {
        this.like_id = like_id;
    }

    public String getMark_id() {
        return mark_id;
    }

    public int getNum_likes() {
        return num_likes;
    }

    public void setNum_likes(int num_likes) {
        this.num_likes = num_likes;
    }

    public List<LikeBean> getLikes() {
        return likes;
    }

    public int getNum_comments() {
        return num_comments;
    }

    public void setNum_comments(int num_comments) {
        this.num_comments = num_comments;
    }

    public List<CommentBean> getComments() {
        return comments;
    }

    public void setComments(List<CommentBean> comments) {
        this.comments = comments;
    }

    public List<ItemsBean> getItems() {
        return items;
    }

    public List<RecomEventBean> getRecom_events() {
        return recom_events;
    }

    /**
     * 商品; taobao_url is the shop page, on taobao.com, tmall.com or jd.com.
     */
    public static class ItemsBean {
        private String id;
        private String name;
        private String thumbnail;
        private String taobao_url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getThumbnail() {
            return thumbnail;
        }

        public String getTaobao_url() {
            return taobao_url;
        }
    }
}
