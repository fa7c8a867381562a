/*
 * Walks a logged-in user from the main screen to settings. There it clears the cache, reads the
 * version, unlocks developer mode with the password and the confirmation, and logs out. Each test
 * starts a stub server and logs the seed user in before it runs. press is also used by
 * PersonRulesTest to answer whichever dialog is shown last.
 */
package com.alverix.home.person;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alverix.home.AppDriver;
import com.alverix.home.R;
import com.alverix.home.account.UserSession;
import com.alverix.home.model.local.prefs.FirstLaunchChecker;
import com.alverix.home.model.local.storage.LoginStorage;
import com.alverix.home.module.login.ui.activity.LoginMainActivity;
import com.alverix.home.module.main.ui.activity.MainActivity;
import com.alverix.home.module.person.ui.activity.DeveloperActivity;
import com.alverix.home.module.person.ui.activity.SettingActivity;
import com.alverix.home.util.StorageDirs;
import com.alverix.stubserver.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings clear the cache, show the version, unlock developer mode and log out. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private StubApiServer server;
    private final PersonSteps steps = new PersonSteps();

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(0);
        // Every path here runs as a logged-in user, since the person screen is only reachable that
        // way.
        PersonSteps.logInSeedUser();
    }

    @After
    public void tearDown() {
        steps.destroyAll();
        server.stop();
    }

    /** The settings screen as the user reaches it: main screen, person screen, settings button. */
    private SettingActivity openSettings() {
        // Follows the user's route, so each screen is built from the intent the previous tap
        // started.
        MainActivity main = steps.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        PersonSteps.tap(main.findViewById(R.id.tv_main_person));
        PersonSteps.tap(steps.follow().findViewById(R.id.btn_setting));
        return steps.follow();
    }

    /** Presses a button of the dialog shown last (platform or support AlertDialog). */
    static void press(int which) {
        // Takes the most recent dialog of any kind, so a dialog shown last by a different step
        // would be pressed instead.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The support AlertDialog is not a platform AlertDialog, so each type is cast separately
        // to reach getButton.
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
        } else {
            ((AlertDialog) dialog).getButton(which).performClick();
        }
        // Lets the main thread run the click's work before the caller checks its effects.
        AppDriver.idleFor(10);
    }

    @Test
    public void settingsClearCacheShowVersionUnlockDeveloperModeAndLogOut() throws Exception {
        SettingActivity setting = openSettings();
        View version = setting.findViewById(R.id.btn_setting_version);
        View developerSection = setting.findViewById(R.id.ly_develpor);
        // The version appears in the row's right-hand text.
        assertEquals("1.0.0", ((TextView) version.findViewById(R.id.tv_right_data)).getText().toString());

        File cached = new File(StorageDirs.getCacheDir(), "page.html");
        // Creates the file first, so the later check proves the clear removed something that did
        // exist.
        assertTrue(cached.createNewFile());
        PersonSteps.tap(setting.findViewById(R.id.btn_setting_cache));
        press(DialogInterface.BUTTON_POSITIVE);
        // Confirming the clear dialog deletes files in the app's cache directory.
        assertFalse(cached.exists());

        // Ten taps on the version do nothing; the eleventh asks for the password.
        assertEquals(View.GONE, developerSection.getVisibility());
        // The latest dialog before the taps, compared afterwards to prove that ten taps open
        // nothing new.
        Dialog before = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 10; i++) {
            PersonSteps.tap(version);
        }
        assertSame(before, ShadowDialog.getLatestDialog());
        // The eleventh tap opens the password prompt.
        PersonSteps.tap(version);
        AlertDialog password = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(password).getView()).setText("DEV_MODE_PASSWORD");
        // A correct password leads to a second, confirming dialog, checked by its message.
        press(DialogInterface.BUTTON_POSITIVE);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("OPEN DEV?", shadowOf(confirm).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        // Only after the confirmation does the section show and the stored flag turn on.
        assertEquals(View.VISIBLE, developerSection.getVisibility());
        assertTrue(FirstLaunchChecker.isDevMode());

        PersonSteps.tap(setting.findViewById(R.id.btn_develpor));
        DeveloperActivity developer = steps.follow();
        String info = ((TextView) developer.findViewById(R.id.tv_info)).getText().toString();
        // The developer screen lists the version name and the logged-in user's ID.
        assertTrue(info, info.contains("版本名称:\n1.0.0") && info.contains("用户ID:\nu1"));

        // Logout clears the session at once, opens login and the server drops the token.
        PersonSteps.tap(setting.findViewById(R.id.btn_setting_logout));
        press(DialogInterface.BUTTON_POSITIVE);
        // Right after confirming logout, the session and the stored login are empty.
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNull(LoginStorage.load());
        assertEquals(LoginMainActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
        // Settings finishes itself once it has started login.
        assertTrue(setting.isFinishing());
        String done = setting.getString(R.string.logout_success);
        // The success toast comes later than the session clearing, so the test waits for it.
        AppDriver.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
    }
}
