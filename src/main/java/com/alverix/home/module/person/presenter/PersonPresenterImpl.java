/*
 * Runs the person screen's two network requests: a profile edit, whose returned avatar URL goes to
 * the view, and a fetch of the image signature. The requests are independent. Each answers through
 * its own success or failure method on PersonView and skips the view if it is null by then.
 */
package com.alverix.home.module.person.presenter;

import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.ImageSignApi;
import com.alverix.home.model.remote.api.ProfileEditApi;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.god.ImageSignResultBean;
import com.alverix.home.model.vo.god.ProfileEditResultBean;
import com.alverix.home.model.vo.requestbody.ProfileEditRequestBody;
import com.alverix.home.module.person.contract.PersonContract.PersonPresenter;
import com.alverix.home.module.person.contract.PersonContract.PersonView;

import rx.functions.Action1;

public class PersonPresenterImpl extends BasePresenterImpl<PersonView> implements PersonPresenter {


    /**
     * Sends the body produced by toRequestBody. On success only the returned avatar reaches the
     * view and the rest of the result is dropped; any ApiException becomes onProfileEditFailed,
     * which carries no details.
     */
    public void editProfile(ProfileEditRequestBody profileEditRequestBody) {
        ApiClient.create(ProfileEditApi.class).edit(profileEditRequestBody.toRequestBody())
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.<ProfileEditResultBean>unwrapAnyResponse())
                .subscribe(new Action1<ProfileEditResultBean>() {
                    @Override
                    public void call(ProfileEditResultBean profileEditResultBean) {
                        if (view != null) {
                            view.showAvatar(profileEditResultBean.getAvatar());
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        if (view != null) {
                            view.onProfileEditFailed();
                        }
                    }
                });
    }

    /**
     * Passes the whole result bean to showImageSign, while a failure calls getImageSignFail with
     * no error details. Nothing is cached, so each call makes a new request.
     */
    public void loadImageSign() {
        ApiClient.create(ImageSignApi.class).getImageSign()
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.<ImageSignResultBean>unwrapAnyResponse())
                .subscribe(new Action1<ImageSignResultBean>() {
                    @Override
                    public void call(ImageSignResultBean imageSignResultBean) {
                        if (view != null) {
                            view.showImageSign(imageSignResultBean);
                        }
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        if (view != null) {
                            view.getImageSignFail();
                        }
                    }
                });
    }
}
