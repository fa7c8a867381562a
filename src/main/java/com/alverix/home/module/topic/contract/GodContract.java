/*
 * Declares the view callbacks a presenter uses to report outcomes for like, unlike, comment and
 * comment deletion. Each action has one success method and one error method, and the presenter
 * interface adds no methods.
 */
package com.alverix.home.module.topic.contract;

import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.base.mvp.BaseView;
import com.alverix.home.model.vo.god.GodCommentResultBean;
import com.alverix.home.model.vo.god.GodLikeResultBean;

public class GodContract {

    public interface GodPresenter extends BasePresenter<GodView> {
    }

    public interface GodView extends BaseView {
        void onLikeSuccess(GodLikeResultBean bean);

        void onLikeError();

        void onUnlikeSuccess(GodLikeResultBean bean);

        void onUnlikeError();

        void onCommentSuccess(GodCommentResultBean bean);

        void onCommentError();

        /**
         * Receives the id that was passed to the delete request, not a value read from the
         * response.
         */
        void onCommentDeleted(String id);

        void onDeleteError();
    }
}
