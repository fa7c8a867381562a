/*
 * A screen that checks ownership of a phone number before a password change. The user types a
 * number, asks SMSSDK for a captcha, types the code, and presses Next, which sends number and code
 * to the presenter. SMSSDK results reach afterEvent, are packed into a Bundle and posted to a
 * Handler. handleMessage then hides loading, starts the resend countdown after a successful
 * request, or frees the captcha button and shows a toast on failure. Text watchers enable Next
 * only while both fields have text. The presenter's success callback opens PasswordEditActivity
 * with the captured number.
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
import com.alverix.home.module.login.contract.CheckPhoneCodeContract;
import com.alverix.home.module.login.impl.CheckPhoneCodePresenterImpl;
import com.alverix.home.module.login.ui.widget.LoginInputEditText;
import com.alverix.home.module.login.ui.widget.PhoneEditText;

public class PasswordForgetActivity extends BaseActivity<CheckPhoneCodeContract.CheckPhoneCodePresenter> implements CheckPhoneCodeContract.CheckPhoneCodeView {

    /**
     * Resend lock in milliseconds, 60 * 1000 = 60000. Being public, static and mutable, a change
     * applies to every countdown started afterwards.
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
     * Read from the phone field only in btn_captcha. Later edits to the field do not change the
     * number that btn_next and the callbacks use.
     */
    private String phoneNumber;
    /**
     * Set by btn_next at click time and reused by the handler's verification branch.
     */
    private String captchaCode;
    /**
     * Null until the first successful captcha request; replaced on each later one.
     */
    private CaptchaCountDownTimer countDownTimer;
    /**
     * Registered with SMSSDK while this screen exists, and unregistered when it is destroyed.
     */
    private EventHandler smsEventHandler;

    public static void start(Context context) {
        context.startActivity(new Intent(context, PasswordForgetActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultStatusBar();
        setContentView(R.layout.activity_password_forget);
        ButterKnife.bind(this);
        initToolbar(getString(R.string.login_password_forget));
        setupSmsCallbacks();
        addInputWatchers();
    }

    /**
     * afterEvent only packs event, result and an error message and posts them. The Handler, built
     * here on the thread running onCreate, does all view work when the message arrives.
     */
    private void setupSmsCallbacks() {
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // A message with no Bundle gets a fixed toast and leaves loading and the captcha
                // button untouched.
                if (msg == null || msg.getData() == null) {
                    ToastUtil.show("非法数据");
                    return;
                }
                Bundle data = msg.getData();
                // Keys written by afterEvent; the -100 defaults apply only when a key is absent.
                int event = data.getInt("event", -100);
                int result = data.getInt("result", -100);
                // Runs before any branching, so every message that passes the check above clears
                // the loading indicator.
                hideLoading();
                if (result == SMSSDK.RESULT_COMPLETE) {
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        ToastUtil.show("验证验证成功");
                        // A confirmed code goes on to the presenter, whose success callback
                        // decides whether to leave this screen.
                        presenter.checkPhoneCode(phoneNumber, captchaCode);
                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE){
                        ToastUtil.show("获取验证码成功");
                        // The captcha button is already disabled from btn_captcha; the countdown
                        // keeps it so until the timer finishes.
                        startCountDown();
                    }
                } else {
                    // Any result other than complete frees the button so the user can ask again,
                    // whatever the event.
                    setCaptchaButtonEnabled(true);
                    // Prefers the detail text parsed in afterEvent; when it is empty, a fixed
                    // toast for the event is shown.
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
        // The reference is kept so that onDestroy can unregister this same instance.
        SMSSDK.registerEventHandler(smsEventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                Bundle bundle = new Bundle();
                bundle.putInt("event", event);
                bundle.putInt("result", result);
                String message = "";
                try {
                    // If data is not a Throwable, the cast throws and message stays empty. If the
                    // text is not JSON, or Gson returns null, the exception comes after the first
                    // assignment, so the raw exception message is kept.
                    message = ((Throwable)data).getMessage();
                    // Reads field "detail" of the JSON in the exception message; a missing key gives
                    // null, which TextUtils.isEmpty also treats as empty.
                    message = new Gson().fromJson(message, ErrorResponse.class).detail;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A null detail is read back as the empty default, because getString with a
                // default returns it for null values.
                bundle.putString("message", message);
                Message msg = new Message();
                msg.setData(bundle);
                // Hands the work from whatever thread calls afterEvent to the Handler's thread.
                handler.sendMessage(msg);
            }
        });
    }

    @Override
    public void initView() {
        presenter = new CheckPhoneCodePresenterImpl();
        presenter.attachView(this);
    }

    /**
     * Each watcher tests its own field and reads the other, so an edit to either one re-evaluates
     * both. Example: phone filled and captcha empty gives disabled; typing 1 in the captcha gives
     * enabled.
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
     * Changes clickability and text colour only; the label belongs to the countdown timer.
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
     * Called only from the two watchers, so Next follows the fields' contents.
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
     * Needs a prior captcha request, because phoneNumber is set only in btn_captcha. Without one,
     * the phone error shows even when the field has text.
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
     * Disables the button before calling the SDK, so further taps send nothing while the request
     * is pending. The button comes back on a failure result or when the countdown ends.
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
        setCaptchaButtonEnabled(false);
        // The old timer's onFinish re-enables the button and resets its label, which is why the
        // disable is repeated after the new timer starts.
        if (countDownTimer != null) {
            countDownTimer.onFinish();
        }
        // Ticks once per 1000 ms for captchaCountdownMillis.
        countDownTimer = new CaptchaCountDownTimer(captchaCountdownMillis, 1000);
        countDownTimer.start();
        setCaptchaButtonEnabled(false);
    }

    @Override
    public void onCheckPhoneCodeSuccess(CheckPhoneCodeResultBean resultBean) {
        hideLoading();
        // Leaves only for a non-null, verified result. It passes on the captured number and
        // finishes, so Back does not return here. A null or unverified result stays here with a
        // toast.
        if (resultBean != null && resultBean.isIs_verify()) {
            PasswordEditActivity.start(this, phoneNumber);
            finish();
        } else {
            ToastUtil.show(getString(R.string.login_checkcode_check_fail));
        }
    }

    @Override
    public void onCheckPhoneCodeError(CheckPhoneCodeResultBean resultBean) {
        // Clears loading only; nothing else reacts to the error.
        hideLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the SDK from delivering further events to this screen's handler.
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
     * An inner class, so its callbacks can reach the activity's button, strings and colours.
     */
    class CaptchaCountDownTimer extends CountDownTimer {

        public CaptchaCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division gives whole seconds, e.g. 42750 ms gives 42, filled into the
            // countdown string.
            btnCaptcha.setText(String.format(getString(R.string.login_register_captcha_time_count), millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            setCaptchaButtonEnabled(true);
            btnCaptcha.setText(getString(R.string.login_register_getqcode));
        }
    }
}
