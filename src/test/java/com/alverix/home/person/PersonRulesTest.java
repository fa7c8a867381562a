/*
 * Checks three rules that the person features depend on. A profile edit the server refuses reaches
 * the error callback with a ServerException as its cause, both from a direct API call and from the
 * presenter, and the session keeps the old name. Screens that need a user start the login screen
 * instead, and the editor then shows no form. Developer mode stays on until it is closed, and a
 * wrong password opens no confirmation. Each test starts its own stub server and destroys the
 * activities it opened through the steps object.
 */
package com.alverix.home.person;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.alverix.home.AppDriver;
import com.alverix.home.R;
import com.alverix.home.account.UserSession;
import com.alverix.home.component.exception.ApiException;
import com.alverix.home.component.exception.ErrorCallback;
import com.alverix.home.component.exception.ServerException;
import com.alverix.home.component.rx.RxUtils;
import com.alverix.home.model.local.prefs.FirstLaunchChecker;
import com.alverix.home.model.remote.api.ProfileEditApi;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.god.ProfileEditResultBean;
import com.alverix.home.model.vo.requestbody.ProfileEditRequestBody;
import com.alverix.home.module.login.ui.activity.LoginMainActivity;
import com.alverix.home.module.main.ui.activity.MainActivity;
import com.alverix.home.module.person.contract.ProfileEditContract;
import com.alverix.home.module.person.presenter.ProfileEditPresenterImpl;
import com.alverix.home.module.person.ui.activity.PersonProfileEditActivity;
import com.alverix.home.module.person.ui.activity.SettingActivity;
import com.alverix.stubserver.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import rx.functions.Action1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules the person jobs rest on: refusals unwrapped as ServerException, login required, developer mode kept. */
@RunWith(RobolectricTestRunner.class)
public class PersonRulesTest {

    private StubApiServer server;
    private final PersonSteps steps = new PersonSteps();

    @Before
    public void setUp() throws Exception {
        // Each test gets its own stub server, stopped again in tearDown.
        server = AppDriver.startServer(0);
    }

    @After
    public void tearDown() {
        steps.destroyAll();
        server.stop();
    }

    @Test
    public void refusedProfileEditReachesErrorPathAsServerException() {
        // The refusal concerns the editing of a logged-in user, so the seed user is logged in
        // first.
        PersonSteps.logInSeedUser();
        // An empty nickname is what the stub server refuses, answering status 400 with a message.
        ProfileEditRequestBody emptyName = new ProfileEditRequestBody.Builder().setNickname("").build();

        // Through RxUtils: the refusal's status and message arrive as a ServerException.
        final ApiException[] error = new ApiException[1];
        // Calls the edit API directly, bypassing the presenter, so only RxUtils' unwrapping is
        // tested.
        ApiClient.create(ProfileEditApi.class).edit(emptyName.toRequestBody())
                .compose(RxUtils.applySchedulers())
                .compose(RxUtils.<ProfileEditResultBean>unwrapAnyResponse())
                .subscribe(new Action1<ProfileEditResultBean>() {
                    @Override
                    public void call(ProfileEditResultBean bean) {
                        // A refused edit must never reach the success callback; if it does, the
                        // test fails here.
                        throw new AssertionError("a refusal reached the success path");
                    }
                }, new ErrorCallback() {
                    @Override
                    public void onError(ApiException e) {
                        // Captured for the assertions below; the wait polls until this slot is
                        // filled.
                        error[0] = e;
                    }
                });
        AppDriver.waitFor(() -> error[0] != null);
        // The cause is passed as the failure message, so a wrong type shows what actually arrived.
        assertTrue(String.valueOf(error[0].getCause()), error[0].getCause() instanceof ServerException);
        // The server's status and message are carried unchanged on the ApiException.
        assertEquals(400, error[0].getCode());
        assertEquals("昵称不能为空", error[0].getMessage());

        // Through the presenter: the view hears of the failure and the session keeps the old name.
        final boolean[] failed = {false};
        ProfileEditPresenterImpl presenter = new ProfileEditPresenterImpl();
        presenter.attachView(new ProfileEditContract.ProfileEditView() {
            @Override
            public void showProfileEdit(ProfileEditResultBean result) {
                // Mirrors what the real editor does with a success, so a wrongly reported success
                // would change the session name.
                UserSession.getInstance().updateProfile(result);
            }

            @Override
            public void onProfileEditFailed() {
                failed[0] = true;
            }
        });
        // The same refused body, this time through the presenter.
        presenter.editProfile(emptyName);
        AppDriver.waitFor(() -> failed[0]);
        // The failed edit must leave the session's nickname as it was.
        assertEquals("林小满", UserSession.getInstance().getLoginedUser().getNickname());
    }

    @Test
    public void userOnlyScreensAskForLoginFirst() {
        // This test logs in no user before opening the main screen.
        MainActivity main = steps.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        PersonSteps.tap(main.findViewById(R.id.tv_main_person));
        assertEquals(LoginMainActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // Only the login screen was started, and the person screen was not.
        assertNull(AppDriver.nextStarted());

        // The editor opened while logged out sends to login and shows no form; a late result is ignored.
        PersonProfileEditActivity edit = steps.open(new Intent(RuntimeEnvironment.getApplication(), PersonProfileEditActivity.class));
        // Opening the editor directly also starts the login screen.
        assertEquals(LoginMainActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // The editor's form was never inflated, so the nickname field cannot be found.
        assertNull(edit.findViewById(R.id.et_nickname));
    }

    @Test
    public void developerModeIsKeptUntilClosedAndNeedsThePassword() {
        // Developer mode is switched on before settings opens, so the section must already show.
        FirstLaunchChecker.setDevMode(true);
        SettingActivity setting = steps.open(new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class));
        View section = setting.findViewById(R.id.ly_develpor);
        assertEquals(View.VISIBLE, section.getVisibility());
        PersonSteps.tap(setting.findViewById(R.id.btn_develpor_close));
        // Confirms the close dialog; the section hides and the stored flag turns off.
        SettingsTest.press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.GONE, section.getVisibility());
        assertFalse(FirstLaunchChecker.isDevMode());

        // A wrong password asks for no confirmation and leaves the section hidden.
        for (int i = 0; i < 11; i++) {
            // Eleven taps on the version row open the password prompt, as SettingsTest shows.
            PersonSteps.tap(setting.findViewById(R.id.btn_setting_version));
        }
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(password).getView()).setText("dev");
        // Confirms the wrong password.
        SettingsTest.press(DialogInterface.BUTTON_POSITIVE);
        // The password prompt is still the latest dialog, so no confirmation was opened.
        assertSame(password, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(View.GONE, section.getVisibility());
    }
}
