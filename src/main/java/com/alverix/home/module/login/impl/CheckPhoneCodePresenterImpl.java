/*
 * Sends a phone number and code to PhoneCodeApi.checkPhoneCode and reports the outcome to the
 * attached CheckPhoneCodeView. The Observable goes through RxUtils.applySchedulers and then
 * unwrapAnyResponse, which yields a CheckPhoneCodeResultBean. A value goes to
 * onCheckPhoneCodeSuccess and any error to onCheckPhoneCodeError. Each callback is skipped while
 * the inherited view field is null.
 */
package com.alverix.home.module.login.impl;

import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.PhoneCodeApi;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.god.CheckPhoneCodeResultBean;
import com.alverix.home.module.login.contract.CheckPhoneCodeContract;

public class CheckPhoneCodePresenterImpl extends BasePresenterImpl<CheckPhoneCodeContract.CheckPhoneCodeView> implements CheckPhoneCodeContract.CheckPhoneCodePresenter {
    @Override
    public void checkPhoneCode(String phone,String code) {
        // Phone and code go to the API as given, with no local check; an empty code is still sent.
        ApiClient.create(PhoneCodeApi.class)
                .checkPhoneCode(phone, code)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.<CheckPhoneCodeResultBean>unwrapAnyResponse())
                .subscribe(new rx.functions.Action1<CheckPhoneCodeResultBean>() {
                    @Override
                    public void call(CheckPhoneCodeResultBean data) {
                        // Action1 entry point; it forwards to onSuccess, which exists only on this
                        // anonymous class.
                        onSuccess(data);
                    }

                    public void onSuccess(CheckPhoneCodeResultBean data) {
                        // Skips delivery when no view is set at the moment the result arrives.
                        if (null != view)
                            view.onCheckPhoneCodeSuccess(data);
                    }
                }, new ErrorCallback(){
                    @Override
                    public void onError(ApiException e) {
                        // The ApiException is not passed on and the view gets null, so it learns
                        // only that the check failed.
                        if (null != view)
                            view.onCheckPhoneCodeError(null);
                    }
                });
    }
}
