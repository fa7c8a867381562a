/*
 * Declares a separate view and presenter pair for checking a phone number with a code, with the
 * same methods as CheckPhoneCodeContract.
 */
package com.alverix.home.module.login.contract;

import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.base.mvp.BaseView;
import com.alverix.home.model.vo.god.CheckPhoneCodeResultBean;

public class CheckPhoneCodeSecondContract {
    public interface CheckPhoneCodeSecondView extends BaseView {
        void onCheckPhoneCodeSuccess(CheckPhoneCodeResultBean data);

        /**
         * CheckPhoneCodeSecondPresenterImpl always passes null here on failure, so do not read
         * data.
         */
        void onCheckPhoneCodeError(CheckPhoneCodeResultBean data);
    }

    public interface CheckPhoneCodeSecondPresenter extends BasePresenter<CheckPhoneCodeSecondView> {
        void checkPhoneCode(String phone,String code);
    }
}
