/*
 * Completes a registration: it gathers a nickname, password, intro and uploaded avatar for the
 * phone number passed in the intent, then submits them through the presenter. One shared text
 * watcher recomputes whether the next button is enabled and coloured as the three text fields
 * change. The avatar widget reports upload progress through the UploadListener callbacks, and a
 * successful upload stores avatarUrl. On a tap, btn_next checks the password length and the
 * avatar, shows the loading indicator, builds the request body and calls the presenter. The
 * presenter answers through onRegisterProfileSuccess or onRegisterProfileError.
 */
package com.alverix.home.module.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alverix.home.R;
import com.alverix.home.account.UserSession;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.component.toast.ToastUtil;
import com.alverix.home.model.vo.data.LoginResultBean;
import com.alverix.home.model.vo.event.MessageEvent;
import com.alverix.home.model.vo.requestbody.RegisterProfileEditRequestBody;
import com.alverix.home.module.login.contract.RegisterProfileEditContract;
import com.alverix.home.module.login.impl.RegisterProfileEditPresenterImpl;
import com.alverix.home.module.login.ui.widget.LoginInputEditText;
import com.alverix.home.module.main.ui.activity.MainActivity;
import com.alverix.home.widget.AvatarEditView;

import org.greenrobot.eventbus.EventBus;

public class RegisterEditProfileActivity extends BaseActivity<RegisterProfileEditContract.RegisterProfileEditPresenter> implements RegisterProfileEditContract.RegisterProfileEditView , AvatarEditView.UploadListener {
    /**
     * The length is checked only on submit, not in the text watcher. For example, "abc12" has 5
     * characters, so it enables the button but gets the password error toast.
     */
    final int minPasswordLength = 6;

    @Bind(R.id.iv_avatar)
    AvatarEditView ivAvatar;
    @Bind(R.id.et_nickname)
    LoginInputEditText etNickname;
    @Bind(R.id.et_password)
    LoginInputEditText etPassword;
    @Bind(R.id.et_intro)
    LoginInputEditText etIntro;
    @Bind(R.id.btn_next)
    TextView btnNext;

    /**
     * Read from the intent in onCreate and sent as the phonecode of the request body.
     */
    String phone;
    /**
     * Stays null until handleUploadResult stores an uploaded URL, and btn_next refuses to submit
     * while it is empty.
     */
    String avatarUrl;


    /**
     * The phone goes under "EXTRA_PHONE", the same key onCreate reads. A null or empty phone makes
     * the screen close at once.
     */
    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, RegisterEditProfileActivity.class);
        intent.putExtra("EXTRA_PHONE", phone);

        context.startActivity(intent);
    }

    @Override
    public void initView() {
        presenter = new RegisterProfileEditPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("EXTRA_PHONE");
        // Without a phone the activity finishes before the layout is inflated, so no views are
        // bound and no listeners are attached.
        if (TextUtils.isEmpty(phone)) {
            finish();
        } else {
            setDefaultStatusBar();
            setContentView(R.layout.activity_register_editprofile);
            // Binding has to happen before initListeners, which dereferences the bound fields.
            ButterKnife.bind(this);
            initToolbar(getString(R.string.common_create));

            initListeners();
        }
    }

    private void initListeners() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit in any of the three fields and re-checks all three of them.
                // The button therefore becomes clickable only once every field is non-empty.
                if (isInputValid()) {
                    btnNext.setClickable(true);
                    btnNext.setTextColor(getResources().getColor(R.color.text_color_normal));
                } else {
                    btnNext.setClickable(false);
                    btnNext.setTextColor(getResources().getColor(R.color.text_color_normal_dark_2));
                }
            }
        };

        etNickname.addTextChangedListener(textWatcher);
        etPassword.addTextChangedListener(textWatcher);
        etIntro.addTextChangedListener(textWatcher);

        ivAvatar.setOnUploadSuccessListener(this);
    }

    /**
     * Uses TextUtils.isEmpty, which tests only for zero length, so a field that holds just spaces
     * counts as filled.
     */
    private boolean isInputValid() {
        return !TextUtils.isEmpty(etNickname.getText().toString())
                && !TextUtils.isEmpty(etPassword.getText().toString())
                && !TextUtils.isEmpty(etIntro.getText().toString());
    }

    @OnClick(R.id.btn_next)
    void btn_next() {
        // The checks run in order, password length first and then avatar. Only the first failure
        // shows a toast, and then the method returns without sending.
        if (etPassword.getText().toString().length() < minPasswordLength) {
            ToastUtil.show(getString(R.string.login_register_editprofile_error_psw));
            return;
        }

        if (TextUtils.isEmpty(avatarUrl)) {
            ToastUtil.show(getString(R.string.login_register_editprofile_error_avatar));
            return;
        }

        // The loading indicator shown here is hidden in both presenter callbacks.
        showLoading();
        RegisterProfileEditRequestBody body = new RegisterProfileEditRequestBody.Builder()
                .setNickname(etNickname.getText().toString())
                .setPassword(etPassword.getText().toString())
                .setIntro(etIntro.getText().toString())
                .setAvatar(avatarUrl)
                .setPhonecode(phone)
                .build();

        presenter.editRegisterProfile(body);
    }

    @Override
    public void onRegisterProfileSuccess(LoginResultBean data) {
        hideLoading();

        // Saves the login result first, then shows the success toast, posts the Login event and
        // opens MainActivity, in that order.
        UserSession.getInstance().saveLoginResult(data);

        ToastUtil.show(getString(R.string.login_success));

        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageEventType.Login));

        MainActivity.start(this);
    }

    @Override
    public void onRegisterProfileError(LoginResultBean data) {
        hideLoading();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to the avatar widget. The null check matters because ivAvatar stays
        // unbound when onCreate finished early for a missing phone.
        if (ivAvatar != null) {
            ivAvatar.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean handleAvatarChange() {
        showLoading();
        return true;
    }

    @Override
    public boolean handleUploadResult(String avatarUrl) {
        hideLoading();

        this.avatarUrl = avatarUrl;

        return true;
    }

    @Override
    public boolean handleFailure(int code, String msg) {
        hideLoading();

        // Falls back to a built-in upload-error message when the failure carries no text.
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.login_register_editprofile_error_avatar_upload);
        }

        ToastUtil.show(msg);

        return true;
    }
}
