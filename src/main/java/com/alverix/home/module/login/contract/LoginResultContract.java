package com.alverix.home.module.login.contract;

import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.base.mvp.BaseView;
import com.alverix.home.model.vo.data.LoginResultBean;

public class LoginResultContract {
    /**
     * Typed with its view, as BasePresenterImpl, which its presenter extends, requires.
     */
    public interface LoginResultPresenter extends BasePresenter<LoginResultView> {
    }

    public interface LoginResultView extends BaseView {
        void onLoginSuccess(LoginResultBean data);

        /**
         * Presenters pass null here on failure.
         */
        void onLoginError(LoginResultBean data);
    }
}
