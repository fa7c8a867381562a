/*
 * Signs a user in with phone number and password. onCreate inflates the layout, binds the views
 * and styles the register link, and initView creates the presenter and attaches this view to it. A
 * tap on the login button runs attemptLogin, which validates both fields, shows the loading
 * indicator and passes a LoginRequestBody to the presenter. onLoginSuccess saves the session,
 * shows a toast, posts a Login event and opens MainActivity, while onLoginError only hides the
 * loading indicator. The other links open the forgot-password and registration screens.
 */
package com.alverix.home.module.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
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
import com.alverix.home.model.vo.requestbody.LoginRequestBody;
import com.alverix.home.module.login.contract.LoginRequestContract;
import com.alverix.home.module.login.impl.LoginRequestPresenterImpl;
import com.alverix.home.module.login.ui.widget.LoginInputEditText;
import com.alverix.home.module.login.ui.widget.PhoneEditText;
import com.alverix.home.module.main.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

public class ToLoginWithPhoneActivity extends BaseActivity<LoginRequestContract.LoginRequestPresenter> implements LoginRequestContract.LoginRequestView{
    @Bind(R.id.et_phone)
    PhoneEditText etPhone;
    @Bind(R.id.et_psw)
    LoginInputEditText etPsw;
    @Bind(R.id.btn_login)
    TextView btnLogin;
    @Bind(R.id.tv_toregister)
    TextView tvToregister;
    @Bind(R.id.tv_forgetpsw)
    TextView tvForgetpsw;

    public static void start(Context context) {
        Intent intent = new Intent(context, ToLoginWithPhoneActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultStatusBar();
        setContentView(R.layout.activity_tologin_withphone);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.common_login));

        setupRegisterLink();
    }

    @Override
    public void initView() {
        presenter = new LoginRequestPresenterImpl();
        presenter.attachView(this);
    }

    /**
     * The link text must contain a space, because indexOf returns -1 otherwise. For example, "Need
     * account? Sign up" has its first space at index 4, so " account? Sign up" gets coloured.
     * EXCLUSIVE_INCLUSIVE also colours any text later appended at the end.
     */
    private void setupRegisterLink() {
        String registerLinkStr = tvToregister.getText().toString();
        SpannableStringBuilder builder = new SpannableStringBuilder(registerLinkStr);
        // Highlight the text from the first space to the end
        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#CD3700")), registerLinkStr.indexOf(" "), registerLinkStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

        tvToregister.setText(builder);

        // Set directly because the binder wires no click handler for this view.
        tvToregister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RegisterActivity.start(ToLoginWithPhoneActivity.this);
            }
        });
    }

    @Override
    public void onLoginSuccess(LoginResultBean data) {
        hideLoading();

        UserSession.getInstance().saveLoginResult(data);

        ToastUtil.show(getString(R.string.login_success));

        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageEventType.Login));

        MainActivity.start(this);
    }

    @Override
    public void onLoginError(LoginResultBean data) {
        hideLoading();
    }

    @OnClick(R.id.tv_forgetpsw)
    void tv_forgetpsw() {
        PasswordForgetActivity.start(this);
    }

    @OnClick(R.id.btn_login)
    void btn_login() {
        attemptLogin();
    }

    private void attemptLogin() {
        // The phone is checked before the password, and only the first missing value is reported
        // before the method returns.
        if (!etPhone.hasText()) {
            ToastUtil.show(getString(R.string.login_error_phone));
            return;
        }

        if (!etPsw.hasText()) {
            ToastUtil.show(getString(R.string.login_error_psw_none));
            return;
        }

        // The indicator appears only once validation passes, and both presenter callbacks hide it.
        showLoading();

        LoginRequestBody body = new LoginRequestBody.Builder()
                .setPhonecode(etPhone.getPhone())
                .setPassword(etPsw.getText().toString())
                .build();

        presenter.login(body);
    }
}
