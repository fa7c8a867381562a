/*
 * Holds the current logged-in user in a lazily created singleton. The user is restored from
 * LoginStorage at startup and replaced on login, profile edit and logout. Each change is written
 * back to LoginStorage and reported through CrashUserInfo. Login also reloads UserCounter so its
 * count follows the new user id. Logout sends a server request but clears local state at once,
 * then posts a Logout event on the EventBus.
 */
package com.alverix.home.account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alverix.home.JApplication;
import com.alverix.home.R;
import com.alverix.home.component.crash.CrashUserInfo;
import com.alverix.home.component.toast.ToastUtil;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.local.storage.LoginStorage;
import com.alverix.home.model.remote.api.LogoutApi;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.data.LoginResultBean;
import com.alverix.home.model.vo.data.LoginedUserBean;
import com.alverix.home.model.vo.event.MessageEvent;
import com.alverix.home.model.vo.god.ProfileEditResultBean;
import com.alverix.home.module.login.ui.activity.LoginMainActivity;
import com.alverix.home.module.main.ui.activity.MainActivity;

import org.greenrobot.eventbus.EventBus;

import rx.functions.Action1;

/**
 * 管理用户会话
 */
public class UserSession {
    private static UserSession instance;
    private LoginedUserBean loginedUser;

    public static synchronized UserSession getInstance() {
        if (instance == null) {
            instance = new UserSession();
        }
        return instance;
    }

    private UserSession() {

    }

    public void loadUser() {
        loginedUser = LoginStorage.load();
        CrashUserInfo.reportUserInfo();
    }

    /**
     * 判断用户是否已登录了
     * @return
     */
    public boolean isLoggedIn() {
        // Both a token and a user id must be non-empty; a bean with only one of them counts as
        // logged out.
        return !TextUtils.isEmpty(getUserToken()) && !TextUtils.isEmpty(getUserId());
    }

    /**
     * 返回用户token，没有就返回null
     * @return
     */
    public String getUserToken() {
        return loginedUser == null ? null : loginedUser.getUser_token();
    }

    /**
     * 要求用户必须登录，未登录就跳转到登录页
     * @param context
     */
    public boolean requireLogin(Context context) {
        boolean isLogin = isLoggedIn();
        // Returns false after opening the login screen, so callers can stop the action that needed
        // a user.
        if (!isLogin) LoginMainActivity.start(context);
        return isLogin;
    }

    public void saveLoginResult(LoginResultBean loginResultBean) {
        if (loginedUser == null) {
            loginedUser = new LoginedUserBean();
        }
        loginedUser.updateWithLoginResultBean(loginResultBean);

        LoginStorage.save(loginedUser);

        CrashUserInfo.reportUserInfo();

        // Runs after the bean is updated, so the counter is loaded under the newly logged-in
        // user's id.
        UserCounter.getInstance().load();
    }

    public void updateProfile(ProfileEditResultBean profileEditResultBean) {
        if (profileEditResultBean == null) return;
        if (loginedUser == null) {
            loginedUser = new LoginedUserBean();
        }
        // Only these three fields are copied; the rest of the stored user is kept as it was.
        loginedUser.setAvatar(profileEditResultBean.getAvatar());
        loginedUser.setOne_line_intro(profileEditResultBean.getOne_line_intro());
        loginedUser.setNickname(profileEditResultBean.getNickname());
        LoginStorage.save(loginedUser);

        CrashUserInfo.reportUserInfo();
    }

    public LoginedUserBean getLoginedUser() {
        if (loginedUser == null) {
            // Never returns null; the empty bean made here is held in memory but not saved to
            // LoginStorage.
            loginedUser = new LoginedUserBean();
        }
        return loginedUser;
    }

    /**
     * 返回当前登录的用户id，没有就返回null
     * @return
     */
    public String getUserId() {
        return loginedUser == null ? null : loginedUser.getId();
    }

    /**
     * 退出登录，并打开登录界面
     */
    public void logoutAndOpenLogin(Activity activity) {
        logout(activity);
        LoginMainActivity.start(activity);

    }

    /**
     * 退出登录，并打开主界面
     */
    public void logoutAndOpenMain() {
        logout(JApplication.getInstance());
        MainActivity.start(JApplication.getInstance());
    }

    /**
     * 退出登录，不跳转到任何界面
     */
    private void logout(Context context) {
        // The token is read while the request is built, before loginedUser is set to null below,
        // so the server receives the token of the user who is logging out.
        ApiClient.create(LogoutApi.class)
                .token(getInstance().getUserToken())
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.unwrapAnyResponse())
                .subscribe(new Action1<LoginResultBean>() {
                    @Override
                    public void call(LoginResultBean loginResultBean) {
                        onLogoutSuccess(loginResultBean);
                    }

                    public void onLogoutSuccess(LoginResultBean loginResultBean) {
                        ToastUtil.show(context.getString(R.string.logout_success));
                    }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            onLogoutError(throwable);
                        }

                        public void onLogoutError(Throwable throwable) {
                            ToastUtil.show(context.getString(R.string.logout_fail));
                        }
                    });
        // Local state is cleared right away without waiting for the request; the request's
        // callbacks only show a success or failure toast.
        UserCounter.getInstance().reset();
        loginedUser = null;
        LoginStorage.clear();
        // Posted last, so subscribers already see isLoggedIn() return false.
        EventBus.getDefault().post(new MessageEvent(MessageEvent.MessageEventType.Logout));
    }
}
