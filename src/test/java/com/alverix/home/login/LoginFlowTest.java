/*
 * Drives the app's login screens under Robolectric against a stub API server, tapping and typing
 * as a user would. It then checks the toasts, the UserSession singleton and what LoginStorage
 * saved. setUp gives each test its own server. The static helpers chain screens by waiting for the
 * intent the app starts and launching it through AppDriver, so moving to a new screen goes click,
 * waitStarted, launch. The registration test also answers the image picker and the crop screen
 * itself by writing real JPEG bytes where the app expects them.
 */
package com.alverix.home.login;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.alverix.home.AppDriver;
import com.alverix.home.R;
import com.alverix.home.account.UserSession;
import com.alverix.home.model.local.storage.LoginStorage;
import com.alverix.home.model.vo.data.LoginedUserBean;
import com.alverix.home.module.login.ui.activity.LoginMainActivity;
import com.alverix.home.module.login.ui.activity.PasswordEditActivity;
import com.alverix.home.module.login.ui.activity.PasswordForgetActivity;
import com.alverix.home.module.login.ui.activity.RegisterActivity;
import com.alverix.home.module.login.ui.activity.RegisterEditProfileActivity;
import com.alverix.home.module.login.ui.activity.ToLoginWithPhoneActivity;
import com.alverix.home.module.main.ui.activity.MainActivity;
import com.alverix.stubserver.StubApiServer;
import com.yalantis.ucrop.UCrop;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login jobs as a person does them: phone login, WeChat login, registration with SMS code and
 * avatar, and a forgotten password, each through the screens the app opens itself.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        // Port 0 here, unlike AppStart's fixed port; startServer also points the app's base URL at
        // this server, so each test talks to a new server that tearDown stops again.
        server = AppDriver.startServer(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Waits until the app starts an activity and checks it is the expected screen. */
    static Intent waitStarted(Class<? extends Activity> type) {
        // peekNextStartedActivity only looks and leaves the intent queued for nextStarted below.
        // waitFor keeps running the main looper so the app's asynchronous reply can start the
        // screen, and fails after 10 s.
        AppDriver.waitFor(() -> shadowOf(app()).peekNextStartedActivity() != null);
        Intent next = AppDriver.nextStarted();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Taps the view; a person can only tap it while it is clickable. */
    static void click(Activity activity, int id) {
        // performClick is true only when a click listener ran, so a view without one fails here
        // instead of doing nothing.
        assertTrue(activity.findViewById(id).isClickable());
        assertTrue(activity.findViewById(id).performClick());
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Asks for an SMS code for the phone on a captcha screen and types the code the server sent. */
    static void enterSmsCode(StubApiServer server, Activity screen, String phone) {
        type(screen, R.id.et_phone, phone);
        // Cleared first so a matching toast from an earlier step cannot end the wait below at
        // once.
        ShadowToast.reset();
        click(screen, R.id.btn_captcha);
        AppDriver.waitFor(() -> "获取验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stub server records the code it sends for each phone; lastSmsCode hands it back as
        // if read from the SMS.
        type(screen, R.id.et_captcha, server.lastSmsCode(phone));
    }

    /** Logs in on the phone login screen; returns it. */
    static Activity phoneLogin(String phone, String password) {
        // Does not wait for the result; callers follow it with waitStarted(MainActivity.class).
        Activity login = phoneLoginScreen();
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_psw, password);
        click(login, R.id.btn_login);
        return login;
    }

    @Test
    public void phoneLoginSavesSessionAndOpensMain() {
        Activity login = phoneLoginScreen();
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_psw, "123456");
        click(login, R.id.btn_login);

        waitStarted(MainActivity.class);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        UserSession session = UserSession.getInstance();
        assertTrue(session.isLoggedIn());
        // u1 is the account behind 13800000001; the stored login must agree with the live session
        // on id and token.
        assertEquals("u1", session.getUserId());
        LoginedUserBean stored = LoginStorage.load();
        assertEquals("u1", stored.getId());
        assertEquals(session.getUserToken(), stored.getUser_token());
        assertEquals("林小满", stored.getNickname());
    }

    @Test
    public void wechatLoginLogsTheInstallOpenidIn() {
        Activity entry = AppDriver.launch(new Intent(app(), LoginMainActivity.class));
        click(entry, R.id.tv_tologin_wechat);

        waitStarted(MainActivity.class);
        String openid = app().getSharedPreferences("sharesdk_stub", Context.MODE_PRIVATE).getString("openid", null);
        LoginedUserBean stored = LoginStorage.load();
        // The openid comes from the sharesdk_stub preferences, and the expected nickname is 微信用户
        // plus its last four characters, e.g. an openid ending in 7f3a gives 微信用户7f3a.
        assertEquals("微信用户" + openid.substring(openid.length() - 4), stored.getNickname());
        assertEquals("wechat", stored.getLogin_type());
        assertEquals(UserSession.getInstance().getUserToken(), stored.getUser_token());
        String firstId = stored.getId();
        String firstToken = stored.getUser_token();

        // The same install's openid logs the same user in again.
        click(entry, R.id.tv_tologin_wechat);
        waitStarted(MainActivity.class);
        assertEquals(firstId, UserSession.getInstance().getUserId());
        // Same user again, but each login must hand out a new token, so an unchanged token fails
        // here.
        assertNotEquals(firstToken, UserSession.getInstance().getUserToken());
    }

    @Test
    public void registrationWithSmsCodeAndAvatarCreatesAccount() throws Exception {
        Activity login = phoneLoginScreen();
        click(login, R.id.tv_toregister);
        Activity register = AppDriver.launch(waitStarted(RegisterActivity.class));
        enterSmsCode(server, register, "13900000009");
        click(register, R.id.btn_next);
        Activity profile = AppDriver.launch(waitStarted(RegisterEditProfileActivity.class));

        // The avatar: permissions already granted, an image picked, then cropped to a real file.
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // With both permissions granted, the tap starts the ACTION_GET_CONTENT picker for a
        // result, as checked below.
        click(profile, R.id.iv_avatar);
        ShadowActivity shadow = shadowOf(profile);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File picked = new File(app().getCacheDir(), "picked.jpg");
        byte[] image = jpeg();
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(image);
        }
        // Answers the picker with a file Uri to a real JPEG, as a gallery would.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The app then starts UCrop; the test plays UCrop by writing the same bytes to the output
        // Uri the app chose and returning that Uri.
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        assertEquals(UCrop.REQUEST_CROP, crop.requestCode);
        Uri output = crop.intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            out.write(image);
        }
        shadow.receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output));
        // Waits until the latest dialog, shown while the crop result is handled, is no longer
        // showing.
        AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        // Each nextStarted call takes one queued intent off, and emptying the queue keeps these
        // intents from being read as the next screen by waitStarted.
        while (AppDriver.nextStarted() != null) {
            // The picker and the crop were answered above.
        }

        type(profile, R.id.et_nickname, "小新");
        type(profile, R.id.et_password, "abc123");
        type(profile, R.id.et_intro, "刚来");
        click(profile, R.id.btn_next);

        waitStarted(MainActivity.class);
        LoginedUserBean stored = LoginStorage.load();
        assertEquals("小新", stored.getNickname());
        assertEquals("刚来", stored.getOne_line_intro());
        assertEquals(UserSession.getInstance().getUserId(), stored.getId());
        assertTrue(UserSession.getInstance().isLoggedIn());
        // The avatar is the uploaded crop, served back by the server.
        assertTrue(stored.getAvatar().startsWith(server.getBaseUrl() + "files/"));
        // read downloads the avatar URL; equal bytes show the server kept the cropped file
        // unchanged.
        assertArrayEquals(image, read(stored.getAvatar()));
        // The new account logs in with its password.
        phoneLogin("13900000009", "abc123");
        waitStarted(MainActivity.class);
        // The password set on the profile screen must log in to the same account.
        assertEquals(stored.getId(), UserSession.getInstance().getUserId());
    }

    @Test
    public void forgottenPasswordIsReplacedAndTheNewOneLogsIn() {
        Activity login = phoneLoginScreen();
        click(login, R.id.tv_forgetpsw);
        Activity forget = AppDriver.launch(waitStarted(PasswordForgetActivity.class));
        enterSmsCode(server, forget, "13800000002");
        click(forget, R.id.btn_next);
        Activity edit = AppDriver.launch(waitStarted(PasswordEditActivity.class));
        // The forget screen closes itself once it opens the edit screen.
        assertTrue(forget.isFinishing());
        type(edit, R.id.et_password, "secret99");
        click(edit, R.id.btn_next);
        // The edit screen finishes after the change goes through, so its finishing marks success
        // before the toast is checked.
        AppDriver.waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        phoneLogin("13800000002", "secret99");
        waitStarted(MainActivity.class);
        // u2 is the account behind 13800000002, so the new password reached that account.
        assertEquals("u2", UserSession.getInstance().getUserId());
    }

    /** The login screen (as UserSession.requireLogin opens it), then its phone login. */
    static Activity phoneLoginScreen() {
        Activity entry = AppDriver.launch(new Intent(app(), LoginMainActivity.class));
        click(entry, R.id.tv_tologin_phone);
        return AppDriver.launch(waitStarted(ToLoginWithPhoneActivity.class));
    }

    /** A small real JPEG. */
    static byte[] jpeg() throws Exception {
        // 8×8 pixels with one set, enough for an image that decodes; the same bytes serve as both
        // the picked and the cropped file.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, 0x3366CC);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ImageIO.write returns false when no writer exists for the format, which would otherwise
        // leave the array empty.
        assertTrue(ImageIO.write(image, "jpg", out));
        return out.toByteArray();
    }

    static byte[] read(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream, and with a 4096-byte buffer it never returns 0
            // before that, so the loop stops only at the end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
