/*
 * Sends a login request through LogoutApi.requestLogin and reports the outcome to the attached
 * LoginRequestView. The body is converted with toRequestBody, scheduled by RxUtils.applySchedulers
 * and unwrapped to a LoginResultBean. The bean goes to onLoginSuccess, and failures reach
 * onLoginError with null. Nothing is delivered while view is null.
 */
package com.alverix.home.module.login.impl;

import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.LogoutApi;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.data.LoginResultBean;
import com.alverix.home.model.vo.requestbody.LoginRequestBody;
import com.alverix.home.module.login.contract.LoginRequestContract;

public class LoginRequestPresenterImpl extends BasePresenterImpl<LoginRequestContract.LoginRequestView> implements LoginRequestContract.LoginRequestPresenter{
    @Override
    public void login(LoginRequestBody loginRequestBody) {
        // loginRequestBody must not be null, because toRequestBody is called on it before the
        // request is made.
        ApiClient.create(LogoutApi.class)
                .requestLogin(loginRequestBody.toRequestBody())
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.<LoginResultBean>unwrapAnyResponse())
                .subscribe(new rx.functions.Action1<LoginResultBean>() {
                    @Override
                    public void call(LoginResultBean data) {
                        // Forwards to onSuccess, which exists only on this anonymous Action1.
                        onSuccess(data);
                    }

                    public void onSuccess(LoginResultBean data) {
                        // Drops the result when no view is set.
                        if (null != view)
                            view.onLoginSuccess(data);
                    }
                }, new ErrorCallback(){
                    @Override
                    public void onError(ApiException e) {
                        // The ApiException is ignored and null is passed, so the view cannot tell
                        // one failure cause from another.
                        if (null != view)
                            view.onLoginError(null);
                    }
                });
    }
}
