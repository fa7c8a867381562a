/*
 * Pairs the person screen's presenter and view types. The view receives the image signature result
 * or its failure, a new avatar URL, and profile edit failures.
 */
package com.alverix.home.module.person.contract;

import com.alverix.home.base.mvp.BasePresenter;
import com.alverix.home.base.mvp.BaseView;
import com.alverix.home.model.vo.god.ImageSignResultBean;

public class PersonContract {

    public interface PersonPresenter extends BasePresenter<PersonView>{

    }


    public interface PersonView extends BaseView {

        void showImageSign(ImageSignResultBean bean);

        void getImageSignFail();

        void showAvatar(String avatar_url);

        void onProfileEditFailed();
    }


}
