/*
 * Lets the user set a new password for a phone value passed in the launch intent. onCreate binds
 * the views and watches the password field, so the next button is clickable only while the field
 * has text. A click checks the length, shows loading and sends the password and phone through
 * PasswordChangePresenterImpl, which initView creates. The presenter reports back through
 * onPasswordChangeSuccess, which confirms and closes the screen, or through onPasswordChangeError,
 * which only hides loading.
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
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.component.toast.ToastUtil;
import com.alverix.home.model.vo.god.PasswordChangeResultBean;
import com.alverix.home.model.vo.requestbody.PasswordChanegRequestBody;
import com.alverix.home.module.login.contract.PasswordChangeContract;
import com.alverix.home.module.login.impl.PasswordChangePresenterImpl;
import com.alverix.home.module.login.ui.widget.LoginInputEditText;

public class PasswordEditActivity extends BaseActivity<PasswordChangeContract.PasswordChangePresenter> implements PasswordChangeContract.PasswordChangeView {

    /**
     * Package-visible, not private, because PasswordEditActivity$$ViewBinder assigns it directly.
     */
    @Bind(R.id.et_password)
    LoginInputEditText etPassword;
    String phone;
    /**
     * Minimum accepted length: 5 characters is rejected, 6 passes.
     */
    final int passwordMinLength = 6;
    @Bind(R.id.btn_next)
    TextView btnNext;

    public static void start(Context context, String phone) {
        Intent intent = new Intent(context, PasswordEditActivity.class);
        // The key must match the one read back in onCreate.
        intent.putExtra("EXTRA_PHONE", phone);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        phone = getIntent().getStringExtra("EXTRA_PHONE");
        // A null or empty phone closes the screen before the layout is set or the views are bound,
        // so none of the setup below runs.
        if (TextUtils.isEmpty(phone)) {
            finish();
        } else {
            setDefaultStatusBar();
            setContentView(R.layout.activity_password_edit);
            // Must follow setContentView so the views exist, and must come before
            // setupPasswordWatcher, which uses etPassword.
            ButterKnife.bind(this);
            initToolbar(getString(R.string.login_password_modify));
            setupPasswordWatcher();
        }
    }

    private void setupPasswordWatcher(){
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Reads the field rather than s, though both hold the same text. Only emptiness is
                // tested, so 1 to 5 characters still enables the button and btn_next enforces the
                // length.
                if(TextUtils.isEmpty(etPassword.getText().toString())){
                    btnNext.setClickable(false);
                    btnNext.setTextColor(getResources().getColor(R.color.text_color_normal_dark_2));
                }else {
                    btnNext.setClickable(true);
                    btnNext.setTextColor(getResources().getColor(R.color.text_color_normal));
                }
            }
        });
    }


    @Override
    public void initView() {
        // presenter must be set before the first click reaches btn_next; attachView gives it this
        // activity for the result callbacks.
        presenter = new PasswordChangePresenterImpl();
        presenter.attachView(this);
    }

    /**
     * Package-visible so the binder can call it.
     */
    @OnClick(R.id.btn_next)
    void btn_next() {
        // Example: "abc12" has length 5 and only shows the error toast; "abc123" has length 6 and
        // is sent.
        if (etPassword.getText().toString().length() < passwordMinLength) {
            ToastUtil.show(getString(R.string.login_register_editprofile_error_psw));
        } else {
            showLoading();
            // Puts the typed text in new_password and the intent's phone value through
            // setPhonecode.
            PasswordChanegRequestBody passwordChanegRequestBody = new PasswordChanegRequestBody.Builder().setNew_password(etPassword.getText().toString()).setPhonecode(phone).build();
            presenter.changePassword(passwordChanegRequestBody);
        }
    }

    @Override
    public void onPasswordChangeSuccess(PasswordChangeResultBean data) {
        // Balances the showLoading call in btn_next.
        hideLoading();
        ToastUtil.show(getString(R.string.common_modify_success));
        finish();
    }

    @Override
    public void onPasswordChangeError(PasswordChangeResultBean data) {
        // data is null from PasswordChangePresenterImpl; only loading is undone, so the screen
        // stays open for another try.
        hideLoading();
    }
}
