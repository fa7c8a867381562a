/*
 * Submits a registration profile edit through LogoutApi.requestLogin, sending the
 * RegisterProfileEditRequestBody converted with toRequestBody. The response is scheduled by
 * RxUtils.applySchedulers and unwrapped to a LoginResultBean. That bean goes to
 * onRegisterProfileSuccess, and any error reaches onRegisterProfileError with null. Both callbacks
 * are skipped while view is null.
 */
package com.alverix.home.module.login.impl;

import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.LogoutApi;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.data.LoginResultBean;
import com.alverix.home.model.vo.requestbody.RegisterProfileEditRequestBody;
import com.alverix.home.module.login.contract.RegisterProfileEditContract;

public class RegisterProfileEditPresenterImpl extends BasePresenterImpl<RegisterProfileEditContract.RegisterProfileEditView> implements RegisterProfileEditContract.RegisterProfileEditPresenter {
    @Override
    public void editRegisterProfile(RegisterProfileEditRequestBody changeProfileRequestBody) {
        // changeProfileRequestBody must be non-null; its toRequestBody output becomes the body of
        // the requestLogin call.
        ApiClient.create(LogoutApi.class)
                .requestLogin(changeProfileRequestBody.toRequestBody())
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.<LoginResultBean>unwrapAnyResponse())
                .subscribe(new rx.functions.Action1<LoginResultBean>() {
                    @Override
                    public void call(LoginResultBean data) {
                        // Forwards to onSuccess, defined only on this anonymous Action1.
                        onSuccess(data);
                    }

                    public void onSuccess(LoginResultBean data) {
                        // A result is discarded when no view is set.
                        if (null != view)
                            view.onRegisterProfileSuccess(data);
                    }
                }, new ErrorCallback(){
                    @Override
                    public void onError(ApiException e) {
                        // The ApiException is dropped and null is passed, so the view sees only
                        // that the edit failed.
                        if (null != view)
                            view.onRegisterProfileError(null);
                    }
                });
    }
}
