/*
 * Defines the view callbacks for bookmark like and cancel-like requests, each reporting either the
 * returned MarkBean or a bare error.
 */
package com.alverix.home.module.topic.contract;

import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.base.mvp.BaseView;
import com.alverix.home.model.vo.item.MarkBean;

public class MarkContract {

    public interface MarkPresenter extends BasePresenter<MarkView> {
    }

    public interface MarkView extends BaseView {
        void onLikeSuccess(MarkBean bean);

        void onLikeError();

        void onUnlikeSuccess(MarkBean bean);

        void onUnlikeError();
    }
}
