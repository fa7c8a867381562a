/*
 * Sends a password change through LogoutApi.changePassword and reports the outcome to the attached
 * PasswordChangeView. The body from toRequestBody is scheduled by RxUtils.applySchedulers and
 * unwrapped to a PasswordChangeResultBean. Success goes to onPasswordChangeSuccess, and any error
 * goes to onPasswordChangeError with null. PasswordEditActivity creates this presenter and
 * attaches itself as the view.
 */
package com.alverix.home.module.login.impl;

import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.LogoutApi;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.god.PasswordChangeResultBean;
import com.alverix.home.model.vo.requestbody.PasswordChanegRequestBody;
import com.alverix.home.module.login.contract.PasswordChangeContract;

public class PasswordChangePresenterImpl extends BasePresenterImpl<PasswordChangeContract.PasswordChangeView> implements PasswordChangeContract.PasswordChangePresenter {
    @Override
    public void changePassword(PasswordChanegRequestBody passwordChanegRequestBody) {
        // passwordChanegRequestBody must be non-null, since toRequestBody is called on it before
        // the request starts.
        ApiClient.create(LogoutApi.class)
                .changePassword(passwordChanegRequestBody.toRequestBody())
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.<PasswordChangeResultBean>unwrapAnyResponse())
                .subscribe(new rx.functions.Action1<PasswordChangeResultBean>() {
                    @Override
                    public void call(PasswordChangeResultBean data) {
                        // Action1 entry point that forwards to onSuccess on this anonymous class.
                        onSuccess(data);
                    }

                    public void onSuccess(PasswordChangeResultBean data) {
                        // With no view set, the result is dropped; PasswordEditActivity's loading
                        // state is cleared only through these callbacks.
                        if (null != view)
                            view.onPasswordChangeSuccess(data);
                    }
                }, new ErrorCallback(){
                    @Override
                    public void onError(ApiException e) {
                        // e is not passed on; PasswordEditActivity only hides its loading state on
                        // this null.
                        if (null != view)
                            view.onPasswordChangeError(null);
                    }
                });
    }
}
