/*
 * Paged comment response that adds a separate comments_newer list of CommentBean to the page data
 * kept by BaseListPageRespose; the two lists are stored independently.
 */
package com.alverix.home.model.vo.data;

import com.alverix.home.base.data.BaseListPageRespose;
import com.alverix.home.model.vo.item.CommentBean;

import java.util.List;

public class TopicCommentListBean extends BaseListPageRespose<CommentBean> {
    private List<CommentBean> comments_newer;

    public List<CommentBean> getComments_newer() {
        return comments_newer;
    }

    public void setComments_newer(List<CommentBean> comments_newer) {
        this.comments_newer = comments_newer;
    }
}
