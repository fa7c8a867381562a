/*
 * Sends a login request through LogoutApi.login, not requestLogin, and reports to a
 * LoginResultView. The response is scheduled by RxUtils.applySchedulers and unwrapped to a
 * LoginResultBean. The bean goes to onLoginSuccess, and any error reaches onLoginError with null.
 * Both are skipped while view is null.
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
import com.alverix.home.module.login.contract.LoginResultContract;

public class LoginResultPresenterImpl extends BasePresenterImpl<LoginResultContract.LoginResultView> implements LoginResultContract.LoginResultPresenter {
    /**
     * LoginResultPresenter declares no methods, so callers must hold this concrete type to reach
     * login; the argument must be non-null because toRequestBody is called on it.
     */
    public void login(LoginRequestBody loginRequestBody){
        ApiClient.create(LogoutApi.class)
                .login(loginRequestBody.toRequestBody())
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.<LoginResultBean>unwrapAnyResponse())
                .subscribe(new rx.functions.Action1<LoginResultBean>() {
                    @Override
                    public void call(LoginResultBean data) {
                        // Forwards to the anonymous class's own onSuccess helper.
                        onSuccess(data);
                    }

                    public void onSuccess(LoginResultBean data) {
                        // Discards the result if no view is set when it arrives.
                        if (null != view)
                            view.onLoginSuccess(data);
                    }
                }, new ErrorCallback(){
                    @Override
                    public void onError(ApiException e) {
                        // The exception is dropped and the view gets null rather than a bean.
                        if (null != view)
                            view.onLoginError(null);
                    }
                });
    }
}
