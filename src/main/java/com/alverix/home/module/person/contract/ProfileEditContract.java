/*
 * Pairs the profile edit presenter with its view. The view gets the edit result when the request
 * succeeds, or a failure callback when it fails.
 */
package com.alverix.home.module.person.contract;

import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.base.mvp.BaseView;
import com.alverix.home.model.vo.god.ProfileEditResultBean;

public class ProfileEditContract {

    public interface ProfileEditPresenter extends BasePresenter<ProfileEditView> {

    }

    public interface ProfileEditView extends BaseView {

        void showProfileEdit(ProfileEditResultBean profileEditResultBean);

        void onProfileEditFailed();

    }

}
