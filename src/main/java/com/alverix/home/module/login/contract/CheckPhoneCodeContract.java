/*
 * Declares the view callbacks and the presenter call for checking a phone number together with a
 * code. The presenter is typed with its own view.
 */
package com.alverix.home.module.login.contract;

import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.base.mvp.BaseView;
import com.alverix.home.model.vo.god.CheckPhoneCodeResultBean;

public class CheckPhoneCodeContract {
    public interface CheckPhoneCodeView extends BaseView {
        void onCheckPhoneCodeSuccess(CheckPhoneCodeResultBean data);

        /**
         * CheckPhoneCodePresenterImpl passes null here on failure, so implementations must not
         * read data.
         */
        void onCheckPhoneCodeError(CheckPhoneCodeResultBean data);
    }

    public interface CheckPhoneCodePresenter extends BasePresenter<CheckPhoneCodeView> {
        void checkPhoneCode(String phone,String code);
    }
}
