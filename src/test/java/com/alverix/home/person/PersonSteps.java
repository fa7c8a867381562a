package com.alverix.home.person;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alverix.home.AppDriver;
import com.alverix.home.account.UserSession;
import com.alverix.home.model.vo.data.LoginResultBean;
import com.alverix.home.model.vo.requestbody.LoginRequestBody;
import com.alverix.home.module.login.contract.LoginRequestContract;
import com.alverix.home.module.login.impl.LoginRequestPresenterImpl;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertNotNull;

/** The person tests' steps: logging in through the app's presenter, screens opened and destroyed afterwards. */
class PersonSteps {

    private final List<ActivityController<? extends Activity>> controllers = new ArrayList<>();

    /** Logs the phone in through the app's login presenter; the server's answer, or null when refused. */
    static LoginResultBean serverLogin(String phone, String password) {
        // Arrays let the callbacks write back. done is kept apart from result because a refusal
        // finishes with no result.
        final LoginResultBean[] result = new LoginResultBean[1];
        final boolean[] done = {false};
        LoginRequestPresenterImpl presenter = new LoginRequestPresenterImpl();
        presenter.attachView(new LoginRequestContract.LoginRequestView() {
            @Override
            public void onLoginSuccess(LoginResultBean data) {
                result[0] = data;
                done[0] = true;
            }

            @Override
            public void onLoginError(LoginResultBean data) {
                // A refusal ends the wait and leaves result null, which serverLogin returns.
                done[0] = true;
            }
        });
        presenter.login(new LoginRequestBody.Builder().setPhonecode(phone).setPassword(password).build());
        // The wait is on done, not on result, so a refusal cannot hang it.
        AppDriver.waitFor(() -> done[0]);
        return result[0];
    }

    /** Seed user u1 logged in and its session saved, as the phone login screen does. */
    static void logInSeedUser() {
        LoginResultBean result = serverLogin("13800000001", "123456");
        assertNotNull(result);
        // Saves the session the way the login screen does after a phone login.
        UserSession.getInstance().saveLoginResult(result);
    }

    /** Builds the activity of the intent, as the device would, and keeps it to be destroyed. */
    @SuppressWarnings("unchecked")
    <A extends Activity> A open(Intent intent) {
        // A null intent means nothing was started.
        assertNotNull("no activity was started", intent);
        try {
            // Needs an explicit intent: the component must name the activity class.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup() drives the activity through create, start and resume, like a normal launch.
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            return (A) controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Builds the activity the app started last. */
    <A extends Activity> A follow() {
        return open(AppDriver.nextStarted());
    }

    /** Taps the view and lets the main thread settle (the debounced clicks enable again). */
    static void tap(View view) {
        view.performClick();
        AppDriver.idleFor(10);
    }

    void destroyAll() {
        // Newest first, the reverse of the order they were opened.
        for (int i = controllers.size() - 1; i >= 0; i--) {
            controllers.get(i).destroy();
        }
        controllers.clear();
    }
}
