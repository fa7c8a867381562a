/*
 * Lets a logged-in user change their nickname, one-line intro and avatar, and reports back whether
 * anything changed. initViews fills the fields from the session user and attaches one TextWatcher,
 * which enables saving only for a real, non-empty edit. btn_Right sends the edit through the
 * presenter, whose callbacks hide the loading state and, on success, update the session. Avatar
 * picking is handled by AvatarEditView, which receives forwarded activity results and calls back
 * through AvatarEditListener. profileChanged decides the result code sent on back.
 */
package com.alverix.home.module.person.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alverix.home.R;
import com.alverix.home.account.UserSession;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.component.toast.ToastUtil;
import com.alverix.home.model.vo.data.LoginedUserBean;
import com.alverix.home.model.vo.god.ProfileEditResultBean;
import com.alverix.home.model.vo.requestbody.ProfileEditRequestBody;
import com.alverix.home.module.person.contract.ProfileEditContract;
import com.alverix.home.module.person.presenter.ProfileEditPresenterImpl;
import com.alverix.home.widget.AvatarEditView;

public class PersonProfileEditActivity extends BaseActivity<ProfileEditPresenterImpl> implements ProfileEditContract.ProfileEditView, AvatarEditView.AvatarEditListener {

    @Bind(R.id.btn_Right)
    Button btnRight;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.et_intro)
    EditText etIntro;
    @Bind(R.id.iv_avatar)
    AvatarEditView ivAvatar;

    /**
     * Captured in initViews. The watcher and onUploadMessage both read it, so they depend on it
     * being non-null.
     */
    protected LoginedUserBean loginedUser;
    /**
     * Set after a saved text edit or an uploaded avatar, and never reset. It picks result 999 over
     * 1000 in onBackPressed.
     */
    protected boolean profileChanged = false;

    /**
     * Request code 100 is the code SettingActivity checks in onActivityResult.
     */
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, PersonProfileEditActivity.class);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a login, onCreate returns before setContentView and binding, which leaves the
        // views null. The null check in onActivityResult covers that case.
        if (!UserSession.getInstance().requireLogin(this)) {
            return;
        }
        setDefaultStatusBar();
        setContentView(R.layout.activity_person_profile_edit);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.common_edit));
        initViews();
    }

    @Override
    public void onBackPressed() {
        //setResult(999) 是用来区别点击返回和修改返回
        setResult(profileChanged ? 999 : 1000);
        super.onBackPressed();
        finish();
    }

    private void initViews() {
        // The toolbar arrow goes through onBackPressed, so it sets the same result code as the
        // hardware back button.
        getToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               onBackPressed();
            }
        });
        loginedUser = UserSession.getInstance().getLoginedUser();
        if (loginedUser == null) {
            UserSession.getInstance().requireLogin(this);
            return;
        }
        btnRight.setText(getString(R.string.common_save));
        btnRight.setTextColor(getResources().getColor(R.color.text_color_normal_dark_2));
        ivAvatar.setRoundImage(loginedUser.getAvatar());
        ivAvatar.setOnAvatarEditViewListener(this);
        etIntro.setText(loginedUser.getOne_line_intro());
        etIntro.addTextChangedListener(textWatcher);
        etNickname.setText(loginedUser.getNickname());
        etNickname.addTextChangedListener(textWatcher);
        etNickname.setSelection(etNickname.getText().length());
        // Saving starts disabled because the fields hold the stored values until the user edits
        // them.
        setSaveButtonEnabled(false);
    }

    /**
     * Created with the instance, before onCreate, so it exists when initViews attaches it. One
     * watcher serves both fields and always rereads both.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String nickname = etNickname.getText().toString();
            String intro = etIntro.getText().toString();
            // Example: the stored nickname is Ann and the intro is hi. Changing the intro to hey
            // enables saving; changing it back, or clearing either field, disables it.
            if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(intro)) {
                setSaveButtonEnabled(false);
            } else if (nickname.equals(loginedUser.getNickname()) && intro.equals(loginedUser.getOne_line_intro())) {
                setSaveButtonEnabled(false);
            } else {
                setSaveButtonEnabled(true);
            }
        }
    };

    private void setSaveButtonEnabled(boolean isEnabled) {
        btnRight.setEnabled(isEnabled);
        if (isEnabled) {
            btnRight.setTextColor(getResources().getColor(R.color.text_color_normal));
        } else {
            btnRight.setTextColor(getResources().getColor(R.color.text_color_normal_dark_2));
        }
    }

    @OnClick(R.id.btn_Right)
    void btn_Right() {
        String nickname = etNickname.getText().toString();
        String intro = etIntro.getText().toString();
        // Rechecks the fields in case the button state is stale; nothing is sent while either
        // field is empty.
        if (TextUtils.isEmpty(nickname) || TextUtils.isEmpty(intro)) {
            setSaveButtonEnabled(false);
            return;
        }

        // Loading is shown before the request and hidden in showProfileEdit or
        // onProfileEditFailed.
        showLoading();
        ProfileEditRequestBody profileEditRequestBody = new ProfileEditRequestBody.Builder()
                .setOne_line_intro(intro)
                .setNickname(nickname)
                .build();
        presenter.editProfile(profileEditRequestBody);
    }

    @Override
    public void initView() {
        // Creates and attaches the presenter that btn_Right uses; it must exist before a save is
        // attempted.
        presenter = new ProfileEditPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (ivAvatar != null) {
            ivAvatar.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showProfileEdit(ProfileEditResultBean result) {
        ToastUtil.show(getString(R.string.common_modify_success));
        // Saving stays disabled until the next edit fires the watcher.
        setSaveButtonEnabled(false);
        UserSession.getInstance().updateProfile(result);
        profileChanged = true;
        hideLoading();
    }

    @Override
    public void onProfileEditFailed() {
        hideLoading();
    }

    @Override
    public void onAvatarChanged() {
        // An upload is in progress; onUploadMessage or onFailed hides the loading state.
        showLoading();
    }

    @Override
    public void onUploadMessage(String url) {
        profileChanged = true;
        ToastUtil.show(getString(R.string.common_modify_success));
        loginedUser.setAvatar(url);
        ivAvatar.setRoundImage(loginedUser.getAvatar());
        hideLoading();
    }

    @Override
    public void onFailed(int code, String message) {
        hideLoading();
    }
}
