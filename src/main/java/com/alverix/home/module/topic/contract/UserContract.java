/*
 * Declares the view side of a paged liked-by user list: a first page, appended pages, and a notice
 * that no further page exists.
 */
package com.alverix.home.module.topic.contract;

import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.base.mvp.BaseView;
import com.alverix.home.model.vo.item.UserBean;

import java.util.List;

public class UserContract {
    public interface UserPresenter extends BasePresenter<UserView> {
    }

    public interface UserView extends BaseView {
        void showLikeUsers(List<UserBean> users);

        /**
         * Receives null when a follow-up page fails to load.
         */
        void showMoreLikeUsers(List<UserBean> users);

        void onNoNextPage();
    }
}
