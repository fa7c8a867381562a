/*
 * A registration screen that confirms a phone number with an SMS captcha before profile setup. The
 * user enters a number, requests a code through SMSSDK, types it, and presses Next to have the
 * presenter check the pair. SMSSDK results arrive in afterEvent, are packed into a Bundle and
 * posted to a Handler. handleMessage clears loading, starts the resend countdown after a
 * successful request, or frees the captcha button with a toast on failure. Watchers keep Next
 * enabled only while both fields have text. The presenter's success callback refuses a number
 * already registered and otherwise opens RegisterEditProfileActivity.
 */
package com.alverix.home.module.login.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.google.gson.Gson;
import com.alverix.home.R;
import com.alverix.home.util.CountryCodes;
import com.alverix.home.base.ui.activity.BaseActivity;
import com.alverix.home.component.toast.ToastUtil;
import com.alverix.home.model.vo.god.CheckPhoneCodeResultBean;
import com.alverix.home.module.login.contract.CheckPhoneCodeSecondContract;
import com.alverix.home.module.login.impl.CheckPhoneCodeSecondPresenterImpl;
import com.alverix.home.module.login.ui.widget.LoginInputEditText;
import com.alverix.home.module.login.ui.widget.PhoneEditText;

public class RegisterActivity extends BaseActivity<CheckPhoneCodeSecondContract.CheckPhoneCodeSecondPresenter> implements CheckPhoneCodeSecondContract.CheckPhoneCodeSecondView {

    /**
     * Resend lock of 60 * 1000 = 60000 ms. It is public, static and mutable, so a change affects
     * every countdown started after it.
     */
    public static int captchaCountdownMillis = 60 * 1000;

    @Bind(R.id.et_phone)
    PhoneEditText etPhone;
    @Bind(R.id.et_captcha)
    LoginInputEditText etCaptcha;
    @Bind(R.id.btn_captcha)
    TextView btnCaptcha;
    @Bind(R.id.btn_next)
    TextView btnNext;

    /**
     * Assigned only in btn_captcha. Editing the field later does not change the number that Next
     * and the callbacks use.
     */
    private String phoneNumber;
    /**
     * Captured by btn_next and reused by the handler's verification branch.
     */
    private String captchaCode;
    /**
     * Null until a captcha request succeeds; a new timer replaces it on each success.
     */
    private CaptchaCountDownTimer countDownTimer;
    /**
     * Registered with SMSSDK while this screen exists, and unregistered when it is destroyed.
     */
    private EventHandler smsEventHandler;

    public static void start(Context context) {
        context.startActivity(new Intent(context, RegisterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultStatusBar();
        setContentView(R.layout.activity_register);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.common_register));
        setupSmsCallbacks();
        addInputWatchers();
    }

    /**
     * afterEvent only packs event, result and an error message and posts them. The Handler,
     * created here on the thread running onCreate, performs all view changes.
     */
    private void setupSmsCallbacks() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A message with no Bundle shows a fixed toast and leaves loading and the captcha
                // button unchanged.
                if (msg == null || msg.getData() == null) {
                    ToastUtil.show("非法数据");
                    return;
                }
                Bundle data = msg.getData();
                // Keys come from afterEvent; the -100 defaults are used only when a key is
                // missing.
                int event = data.getInt("event", -100);
                int result = data.getInt("result", -100);
                // Placed before branching, so every message that passes the check above hides
                // loading.
                hideLoading();
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        ToastUtil.show("验证验证成功");
                        // The presenter's callbacks decide the next step for a confirmed code.
                        presenter.checkPhoneCode(phoneNumber, captchaCode);
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE){
                        ToastUtil.show("获取验证码成功");
                        // The captcha button stays disabled from btn_captcha through the
                        // countdown.
                        startCountDown();
                    }
                } else {
                    // Any result other than complete re-enables the button so the user can request
                    // again.
                    setCaptchaButtonEnabled(true);
                    // Uses the detail text from afterEvent when present; otherwise a fixed toast
                    // for the event.
                    String message = data.getString("message", "");
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        ToastUtil.show(TextUtils.isEmpty(message) ? "验证失败" : message);
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        ToastUtil.show(TextUtils.isEmpty(message) ? "获取验证码失败" : message);
                    }
                }
            }
        };
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
        // Keeping the reference lets onDestroy unregister exactly this instance.
        SMSSDK.registerEventHandler(smsEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                Bundle bundle = new Bundle();
                bundle.putInt("event", event);
                bundle.putInt("result", result);
                String message = "";
                try {
                    // If data is not a Throwable, the cast throws and message stays empty. If the
                    // text is not JSON, or Gson yields null, the raw exception message assigned
                    // here is kept.
                    message = ((Throwable)data).getMessage();
                    // Takes JSON field "detail" from the exception message; null when the key is
                    // absent.
                    message = new Gson().fromJson(message, ErrorResponse.class).detail;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null detail comes back as the empty default from getString with a default.
                bundle.putString("message", message);
                Message msg = new Message();
                msg.setData(bundle);
                // Moves the view work from the thread calling afterEvent to the Handler's thread.
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void initView() {
        presenter = new CheckPhoneCodeSecondPresenterImpl();
        presenter.attachView(this);
    }

    /**
     * Each watcher checks its own field and reads the other, so either edit re-evaluates both.
     * Example: a filled phone and an empty captcha give disabled; one captcha digit gives enabled.
     */
    private void addInputWatchers() {
        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null && s.toString().length() > 0 && etPhone.hasText()) {
                    setNextButtonEnabled(true);
                } else {
                    setNextButtonEnabled(false);
                }
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                if (etPhone.hasText() && !TextUtils.isEmpty(etCaptcha.getText().toString())) {
                    setNextButtonEnabled(true);
                } else {
                    setNextButtonEnabled(false);
                }
            }
        });
    }

    /**
     * Toggles clickability and colour only; the countdown timer owns the label.
     */
    private void setCaptchaButtonEnabled(boolean enabled) {
        if (enabled) {
            btnCaptcha.setClickable(true);
            btnCaptcha.setTextColor(getResources().getColor(R.color.text_color_normal));
        } else {
            btnCaptcha.setClickable(false);
            btnCaptcha.setTextColor(getResources().getColor(R.color.text_color_normal_dark_2));
        }
    }

    /**
     * Reached only from the watchers, so Next tracks the fields' contents.
     */
    private void setNextButtonEnabled(boolean enabled) {
        if (enabled) {
            btnNext.setClickable(true);
            btnNext.setTextColor(getResources().getColor(R.color.text_color_normal));
        } else {
            btnNext.setClickable(false);
            btnNext.setTextColor(getResources().getColor(R.color.text_color_normal_dark_2));
        }
    }


    /**
     * Requires an earlier captcha request, since phoneNumber is set only in btn_captcha; otherwise
     * the phone error appears even with text in the field.
     */
    @OnClick(R.id.btn_next)
    void btn_next() {
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtil.show(getString(R.string.login_register_phone_error));
            return;
        }
        captchaCode = etCaptcha.getText().toString();
        if (TextUtils.isEmpty(captchaCode)) {
            ToastUtil.show(getString(R.string.login_register_captcha_error));
            return;
        }
        showLoading();
        presenter.checkPhoneCode(phoneNumber, captchaCode);
    }

    /**
     * Disables the button before the SDK call, so repeat taps send nothing while the request is
     * pending. A failure result or the end of the countdown enables it again.
     */
    @OnClick(R.id.btn_captcha)
    void btn_captcha() {
        if (!etPhone.hasText()) {
            ToastUtil.show(getString(R.string.login_register_phone_error));
            return;
        }
        phoneNumber = etPhone.getPhone();
        setCaptchaButtonEnabled(false);
        showLoading();
        SMSSDK.getVerificationCode(CountryCodes.getChinaCode(), phoneNumber);
    }

    private void startCountDown() {
        // The old timer's onFinish enables the button and resets its text, hence the second
        // disable after the new timer starts.
        setCaptchaButtonEnabled(false);
        if (countDownTimer != null) {
            countDownTimer.onFinish();
        }
        // One tick per 1000 ms for captchaCountdownMillis.
        countDownTimer = new CaptchaCountDownTimer(captchaCountdownMillis, 1000);
        countDownTimer.start();
        setCaptchaButtonEnabled(false);
    }

    @Override
    public void onCheckPhoneCodeSuccess(CheckPhoneCodeResultBean resultBean) {
        hideLoading();
        // A null result gives a generic failure and an already-registered number a refusal.
        // Otherwise profile editing opens with the captured number, and this screen is not
        // finished, so Back returns here.
        if (resultBean == null) {
            ToastUtil.show(getString(R.string.login_register_fail));
        } else if (resultBean.isIs_registered()) {
            ToastUtil.show(getString(R.string.login_register_fail_registed));
        } else {
            RegisterEditProfileActivity.start(this, phoneNumber);
        }
    }

    @Override
    public void onCheckPhoneCodeError(CheckPhoneCodeResultBean resultBean) {
        // Only hides loading; nothing else reacts to the error.
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ensures the SDK no longer calls this screen's handler.
        SMSSDK.unregisterEventHandler(smsEventHandler);
        if (countDownTimer != null) {
            // Stops the ticking, which would otherwise go on updating this destroyed screen, then
            // resets the button.
            countDownTimer.cancel();
            countDownTimer.onFinish();
        }
    }

    class ErrorResponse {
        // field name is the JSON key Gson reads
        String detail;
    }

    /**
     * An inner class, so its callbacks can use the activity's button and resources.
     */
    class CaptchaCountDownTimer extends CountDownTimer {

        public CaptchaCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, e.g. 42750 ms becomes 42 in the countdown
            // string.
            btnCaptcha.setText(String.format(getString(R.string.login_register_captcha_time_count), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            setCaptchaButtonEnabled(true);
            btnCaptcha.setText(getString(R.string.login_register_getqcode));
        }
    }
}
