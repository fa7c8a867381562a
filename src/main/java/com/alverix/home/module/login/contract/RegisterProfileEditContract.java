/*
 * Declares the view callbacks and the presenter call for submitting a registration profile edit.
 * Its results are typed as LoginResultBean.
 */
package com.alverix.home.module.login.contract;

import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.base.mvp.BaseView;
import com.alverix.home.model.vo.data.LoginResultBean;
import com.alverix.home.model.vo.requestbody.RegisterProfileEditRequestBody;

public class RegisterProfileEditContract {
    public interface RegisterProfileEditView extends BaseView {
        /**
         * The reply to a profile edit arrives as a LoginResultBean, the same type the login
         * contracts use.
         */
        void onRegisterProfileSuccess(LoginResultBean data);

        /**
         * RegisterProfileEditPresenterImpl passes null here on failure, so do not read data.
         */
        void onRegisterProfileError(LoginResultBean data);
    }

    public interface RegisterProfileEditPresenter extends BasePresenter<RegisterProfileEditView> {
        void editRegisterProfile(RegisterProfileEditRequestBody changeProfileRequestBody);
    }
}
