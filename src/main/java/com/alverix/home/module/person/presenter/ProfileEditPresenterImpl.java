/*
 * Submits a profile edit and reports the outcome to the edit view: the full result bean on
 * success, or onProfileEditFailed on any ApiException. It makes the same request as
 * PersonPresenterImpl.editProfile, but gives the view the whole result rather than only the
 * avatar.
 */
package com.alverix.home.module.person.presenter;

import com.alverix.home.base.mvp.BasePresenterImpl;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.remote.api.ProfileEditApi;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.god.ProfileEditResultBean;
import com.alverix.home.model.vo.requestbody.ProfileEditRequestBody;
import com.alverix.home.module.person.contract.ProfileEditContract.ProfileEditPresenter;
import com.alverix.home.module.person.contract.ProfileEditContract.ProfileEditView;

import rx.functions.Action1;

public class ProfileEditPresenterImpl extends BasePresenterImpl<ProfileEditView> implements ProfileEditPresenter{

    /**
     * toRequestBody is called right away, so the argument must not be null. The view is read only
     * when the response arrives and is skipped if it is null then.
     */
    public void editProfile(ProfileEditRequestBody profileEditRequestBody) {
        ApiClient.create(ProfileEditApi.class).edit(profileEditRequestBody.toRequestBody())
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.<ProfileEditResultBean>unwrapAnyResponse())
                .subscribe(new Action1<ProfileEditResultBean>() {
                    @Override
                    public void call(ProfileEditResultBean profileEditResultBean) {
                        if (view != null) {
                            view.showProfileEdit(profileEditResultBean);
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

}
