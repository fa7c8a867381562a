/*
 * Defines how the message screen and its presenter talk: the view receives the first page of
 * comments, later pages, and a signal that no further pages exist.
 */
package com.alverix.home.module.message.contract;

import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.base.mvp.BaseView;
import com.alverix.home.model.vo.data.NotifyCommentBean;

import java.util.List;

public class MessageContract {

    public interface MessageView extends BaseView {

        void showComments(List<NotifyCommentBean> comments);

        void showMoreComments(List<NotifyCommentBean> comments);

        void showNoMore();

    }

    public interface BaseMessagePresenter extends BasePresenter<MessageView> {

    }

}
