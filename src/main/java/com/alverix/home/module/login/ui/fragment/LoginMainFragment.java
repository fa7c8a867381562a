/*
 * Drives the login entry screen, which offers phone login, leaving without login, a protocol line
 * with two tappable links, and WeChat login. WeChat login runs in steps. A click creates a Wechat
 * platform and asks it for user info, and the listener callbacks turn the outcome into message
 * codes. handleMessage turns success (code 5) into code 2, which sends the login request through
 * the presenter. The presenter then answers through onLoginSuccess or onLoginError. The platform
 * field is the state shared by the click and code 2, so code 2 needs an earlier WeChat click.
 */
package com.alverix.home.module.login.ui.fragment;

import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alverix.home.R;
import com.alverix.home.account.UserSession;
import com.alverix.home.base.ui.fragment.BaseFragment;
import com.alverix.home.component.toast.ToastUtil;
import com.alverix.home.model.vo.data.LoginResultBean;
import com.alverix.home.model.vo.event.MessageEvent;
import com.alverix.home.model.vo.requestbody.LoginRequestBody;
import com.alverix.home.module.login.contract.LoginResultContract;
import com.alverix.home.module.login.impl.LoginResultPresenterImpl;
import com.alverix.home.module.login.ui.activity.ToLoginWithPhoneActivity;
import com.alverix.home.module.main.ui.activity.MainActivity;
import com.alverix.home.module.main.ui.activity.WebActivity;
import com.alverix.home.widget.DrawableCenterTextView;
import com.alverix.home.widget.link.ClickLinkMovement;
import com.mob.tools.utils.UIHandler;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

public class LoginMainFragment extends BaseFragment<LoginResultPresenterImpl> implements Handler.Callback, PlatformActionListener, LoginResultContract.LoginResultView {


    @Bind(R.id.tv_protocol)
    TextView tvProtocol;

    @Bind(R.id.tv_tologin_phone)
    TextView tvTologinPhone;
    @Bind(R.id.tv_tologin_justsee)
    TextView tvTologinJustsee;
    @Bind(R.id.ly_tologin_morecontent)
    LinearLayout lyTologinMorecontent;
    @Bind(R.id.tv_tologin_wechat)
    DrawableCenterTextView tvTologinWechat;

    /**
     * Null until the first WeChat click; handleMessage code 2 reads its stored token and "openid".
     */
    Platform platform;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loginmain;
    }

    @Override
    public void initView() {
        // initData calls attachView again and relies on the presenter created here.
        presenter = new LoginResultPresenterImpl();
        presenter.attachView(this);
    }

    @Override
    protected void initData() {
        presenter.attachView(this);
        setupProtocolText();

    }

    @OnClick(R.id.tv_tologin_wechat)
    void tv_tologin_wechat() {
        // The spinner shown here is hidden by onLoginError or onResume; onLoginSuccess does not
        // hide it.
        showLoading();
        ShareSDK.initSDK(getActivity());
        platform = new Wechat(getActivity());
        authorize(platform,false);
    }


    /**
     * 获取授权信息*/
    private void authorize(Platform platform, boolean silent) {
        // Calls both removeAccount overloads, applies the silent flag through SSOSetting, and
        // registers this fragment as listener before showUser(null) starts the request. Its result
        // then arrives in onComplete, onError or onCancel.
        platform.removeAccount();
        platform.removeAccount(true);
        platform.SSOSetting(silent);
        platform.setPlatformActionListener(this);
        platform.showUser(null);
    }

    @Override
    public void onComplete(Platform arg0, int action, HashMap<String, Object> res) {
        // Only the user-info action is mapped. Each callback posts its code through UIHandler with
        // this fragment as callback, so handleMessage runs next.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(5, this);
        }
    }

    @Override
    public void onError(Platform arg0, int action, Throwable throwable) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(4, this);
        }
        throwable.printStackTrace();
    }

    @Override
    public void onCancel(Platform arg0, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(3, this);
        }
    }

    //微信返回结果进行跳转的方法
    private void sendLoginMessage() {
        // Message 2 is what actually sends the login request.
        UIHandler.sendEmptyMessage(2, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Code 5 (authorized) shows a toast and posts code 2. Code 2 builds the request from the
        // platform's data and logs in. Codes 3, 4 and 1 only show a toast.
        switch (msg.what) {

            case 2: {

                Toast.makeText(getActivity(), "使用微信帐号登录中...", Toast.LENGTH_SHORT).show();
                showLoading();
                LoginRequestBody loginRequestBody = new LoginRequestBody.Builder()
                        .setAccess_token(platform.getDb().getToken())
                        .setOpenid(platform.getDb().get("openid"))
                        .build();
                presenter.login(loginRequestBody);
            }
            break;
            case 3: {
                Toast.makeText(getActivity(), "授权操作已取消", Toast.LENGTH_SHORT).show();
            }
            break;
            case 4: {
                Toast.makeText(getActivity(), "授权操作遇到错误，请阅读Logcat输出", Toast.LENGTH_SHORT).show();
            }
            break;
            case 5: {

                Toast.makeText(getActivity(), "授权成功，正在跳转登录操作…", Toast.LENGTH_SHORT).show();

                sendLoginMessage();
            }
            break;
            case 1: {
                Toast.makeText(getActivity(), "用户信息已存在，正在跳转登录操作......", Toast.LENGTH_SHORT).show();
            }
        }
        return false;
    }


    @OnClick(R.id.tv_tologin_phone)
    void tv_tologin_phone() {
        ToLoginWithPhoneActivity.start(getActivity());
    }

    @OnClick(R.id.tv_tologin_justsee)
    void tv_tologin_justsee() {
        // Finishes the host activity, leaving without signing in.
        getActivity().finish();
    }

    private void setupProtocolText() {

        // The tappable parts are found by position, so the text must contain a space and "》". The
        // first span runs from the first space through the first "》", and the second from the last
        // space to the end. For "Read 《Terms》 and 《Privacy》" the spans cover 4 to 12 and 16 to 26.
        String protocoltext = tvProtocol.getText().toString();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(protocoltext);

        ClickableSpan clickableSpan = new ClickableSpan() {


            @Override
            public void onClick(View widget) {

                // Guards getActivity and getString, which cannot be used once the fragment is
                // detached.
                if (isAdded()) {
                    WebActivity.start(getActivity(), "http://home.example:8000/static/html/terms.html", getString(R.string.system_protocol_terims));

                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link yellow, with no underline or shadow.
                ds.setColor(getResources().getColor(R.color.yellow));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };

        spannableStringBuilder.setSpan(clickableSpan, protocoltext.indexOf(" "), protocoltext.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {

                if (isAdded()) {
                    WebActivity.start(getActivity(), "http://home.example:8000/static/html/privacy.html", getString(R.string.system_protocol_privacy));

                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.yellow));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        };
        spannableStringBuilder.setSpan(clickableSpan, protocoltext.lastIndexOf(" "), protocoltext.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        tvProtocol.setText(spannableStringBuilder);
        // A TextView delivers taps to ClickableSpans only when a movement method like this one is
        // set.
        tvProtocol.setMovementMethod(ClickLinkMovement.getInstance());

    }

    @Override
    public void onLoginSuccess(LoginResultBean loginResultBean) {
        // A null result is handled as a failure, which only hides loading.
        if (loginResultBean == null) {
            onLoginError(null);
        } else {

            // Tags the result as a WeChat login before UserSession stores it. It then posts a
            // Login event on the default EventBus and opens MainActivity.
            loginResultBean.setLogin_type("wechat");
            //保存登陆信息
            UserSession.getInstance().saveLoginResult(loginResultBean);

            //提示
            ToastUtil.show(getString(R.string.login_success));

            //广播消息
            EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageEventType.Login));


            MainActivity.start(getActivity());
        }
    }

    @Override
    public void onLoginError(LoginResultBean loginResultBean) {
        hideLoading();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any spinner left from the WeChat flow when the fragment returns to the
        // foreground.
        hideLoading();
    }
}
