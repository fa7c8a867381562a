/*
 * Runs the same PhoneCodeApi.checkPhoneCode request as CheckPhoneCodePresenterImpl but reports to
 * a CheckPhoneCodeSecondView. The response is scheduled with RxUtils.applySchedulers and unwrapped
 * to a CheckPhoneCodeResultBean. The bean goes to onCheckPhoneCodeSuccess, and any failure reaches
 * onCheckPhoneCodeError with null. Both calls are dropped while view is null.
 */
package com.alverix.home.module.login.impl;

import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.PhoneCodeApi;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.god.CheckPhoneCodeResultBean;
import com.alverix.home.module.login.contract.CheckPhoneCodeSecondContract;

public class CheckPhoneCodeSecondPresenterImpl extends BasePresenterImpl<CheckPhoneCodeSecondContract.CheckPhoneCodeSecondView> implements CheckPhoneCodeSecondContract.CheckPhoneCodeSecondPresenter {
    @Override
    public void checkPhoneCode(String phone,String code) {
        // Phone and code are not validated here; whatever the caller passes is sent.
        ApiClient.create(PhoneCodeApi.class)
                .checkPhoneCode(phone, code)
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.<CheckPhoneCodeResultBean>unwrapAnyResponse())
                .subscribe(new rx.functions.Action1<CheckPhoneCodeResultBean>() {
                    @Override
                    public void call(CheckPhoneCodeResultBean data) {
                        // Delegates to onSuccess, a helper defined only on this anonymous Action1.
                        onSuccess(data);
                    }

                    public void onSuccess(CheckPhoneCodeResultBean data) {
                        // A result that arrives with no view set is discarded rather than queued.
                        if (null != view)
                            view.onCheckPhoneCodeSuccess(data);
                    }
                }, new ErrorCallback(){
                    @Override
                    public void onError(ApiException e) {
                        // Error details in e are not forwarded; the view receives null in place of
                        // a result bean.
                        if (null != view)
                            view.onCheckPhoneCodeError(null);
                    }
                });
    }
}
