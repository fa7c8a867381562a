/*
 * Declares the view callbacks and the presenter call for changing a password. The request is built
 * as a PasswordChanegRequestBody and the reply is a PasswordChangeResultBean.
 */
package com.alverix.home.module.login.contract;

import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.base.mvp.BaseView;
import com.alverix.home.model.vo.god.PasswordChangeResultBean;
import com.alverix.home.model.vo.requestbody.PasswordChanegRequestBody;

public class PasswordChangeContract {
    public interface PasswordChangeView extends BaseView {
        void onPasswordChangeSuccess(PasswordChangeResultBean data);

        /**
         * PasswordChangePresenterImpl passes null here on failure, so implementations such as
         * PasswordEditActivity must not read data.
         */
        void onPasswordChangeError(PasswordChangeResultBean data);
    }

    public interface PasswordChangePresenter extends BasePresenter<PasswordChangeView> {
        void changePassword(PasswordChanegRequestBody passwordChanegRequestBody);
    }
}
