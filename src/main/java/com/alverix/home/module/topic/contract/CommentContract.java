/*
 * Defines the view callbacks for a paged comment list: a first page, appended pages, and a notice
 * that the server reports no further page.
 */
package com.alverix.home.module.topic.contract;

import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.base.mvp.BaseView;
import com.alverix.home.model.vo.item.CommentBean;

import java.util.List;

public class CommentContract {

    public interface CommentPresenter extends BasePresenter<CommentView> {
    }

    public interface CommentView extends BaseView {
        /**
         * Receives null instead of a list when the first-page request fails.
         */
        void showComments(List<CommentBean> comments);

        /**
         * Receives null when a follow-up page fails to load.
         */
        void showMoreComments(List<CommentBean> comments);

        void onNoNextPage();
    }
}
