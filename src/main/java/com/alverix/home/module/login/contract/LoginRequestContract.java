/*
 * Declares the view callbacks and the presenter call for sending a LoginRequestBody. Success and
 * failure both report a LoginResultBean.
 */
package com.alverix.home.module.login.contract;

import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.base.mvp.BaseView;
import com.alverix.home.model.vo.data.LoginResultBean;
import com.alverix.home.model.vo.requestbody.LoginRequestBody;

public class LoginRequestContract {
    public interface LoginRequestView extends BaseView {
        void onLoginSuccess(LoginResultBean data);

        /**
         * LoginRequestPresenterImpl passes null here on failure, so implementations must not read
         * data.
         */
        void onLoginError(LoginResultBean data);
    }

    public interface LoginRequestPresenter extends BasePresenter<LoginRequestView> {
        void login(LoginRequestBody loginRequestBody);
    }
}
