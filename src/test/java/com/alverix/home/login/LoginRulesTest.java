/*
 * Drives the login, registration, profile and password screens under Robolectric against a stub
 * API server, and checks the rules those screens enforce. Screens are launched and clicked through
 * AppDriver and the helpers shared from LoginFlowTest. refusal() pairs a click with reading its
 * toast and checking that no activity was started. Requests that do reach the server are awaited
 * by the closing of the screen's loading dialog; the test then checks that nothing opened and no
 * session or stored login appeared. The last two tests act directly on the phone field's editable
 * text and on LoginedUserBean.
 */
package com.alverix.home.login;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alverix.home.AppDriver;
import com.alverix.home.R;
import com.alverix.home.account.UserSession;
import com.alverix.home.model.local.storage.LoginStorage;
import com.alverix.home.model.remote.api.LogoutApi;
import com.alverix.home.model.remote.http.ApiClient;
import com.alverix.home.model.vo.data.LoginResultBean;
import com.alverix.home.model.vo.data.LoginedUserBean;
import com.alverix.home.model.vo.requestbody.LoginRequestBody;
import com.alverix.home.module.login.ui.activity.LoginMainActivity;
import com.alverix.home.module.login.ui.activity.PasswordEditActivity;
import com.alverix.home.module.login.ui.activity.PasswordForgetActivity;
import com.alverix.home.module.login.ui.activity.RegisterActivity;
import com.alverix.home.module.login.ui.activity.RegisterEditProfileActivity;
import com.alverix.home.module.login.ui.widget.PhoneEditText;
import com.alverix.stubserver.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.alverix.home.login.LoginFlowTest.app;
import static com.alverix.home.login.LoginFlowTest.click;
import static com.alverix.home.login.LoginFlowTest.enterSmsCode;
import static com.alverix.home.login.LoginFlowTest.phoneLoginScreen;
import static com.alverix.home.login.LoginFlowTest.type;
import static com.alverix.home.login.LoginFlowTest.waitStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules the login jobs rest on: input checks that refuse with a toast, refusals from the
 * server reaching the error path, the phone field's formatting and the session bean's update.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    private StubApiServer server;

    @Before
    public void setUp() throws Exception {
        // Started before every test and stopped in tearDown, so each test talks to a server it
        // started itself.
        server = AppDriver.startServer(0);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Clicks and returns the toast it showed; checks no screen was opened. */
    private static String refusal(Activity screen, int id) {
        // Cleared first so the toast read at the end is the one this click raised, or null if it
        // raised none.
        ShadowToast.reset();
        click(screen, id);
        // Gives posted work 100 ms of idle time before checking, so a screen started by the click
        // would already be queued.
        AppDriver.idleFor(100);
        assertNull(AppDriver.nextStarted());
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits until the screen's request ended (its loading dialog closed). */
    private static void waitRequestEnded() {
        // Reads the latest dialog, so the click must have shown the loading dialog; once it
        // closes, the server's reply has been handled, whether it succeeded or failed.
        AppDriver.waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
    }

    private static Activity host() {
        // A login screen used only as the context from which the static start methods open other
        // screens.
        return AppDriver.launch(new Intent(app(), LoginMainActivity.class));
    }

    @Test
    public void phoneLoginRefusesIncompleteInputAndWrongPassword() {
        Activity login = phoneLoginScreen();
        type(login, R.id.et_phone, "1380000");
        type(login, R.id.et_psw, "123456");
        // A 7-digit number is refused on the device, before any request; the empty password is
        // checked only once the number has its full 11 digits.
        assertEquals("请输入正确的手机号", refusal(login, R.id.btn_login));
        type(login, R.id.et_phone, "13800000001");
        type(login, R.id.et_psw, "");
        assertEquals("请输入密码", refusal(login, R.id.btn_login));

        type(login, R.id.et_psw, "654321");
        // The wrong password does reach the server; after its refusal no screen opens, the session
        // stays logged out and nothing is stored.
        click(login, R.id.btn_login);
        waitRequestEnded();
        AppDriver.idleFor(100);
        assertNull(AppDriver.nextStarted());
        assertFalse(UserSession.getInstance().isLoggedIn());
        assertNull(LoginStorage.load());
    }

    @Test
    public void registrationRefusesWithoutVerifiedCode() {
        Activity register = AppDriver.launch(new Intent(app(), RegisterActivity.class));
        // The field drops the space, which is why the SMS check below asks the server about
        // 1390000.
        type(register, R.id.et_phone, "139 0000");
        assertEquals("请输入正确的手机号", refusal(register, R.id.btn_captcha));
        assertNull(server.lastSmsCode("1390000"));
        // A typed code is refused until a code was requested for the phone.
        type(register, R.id.et_phone, "13900000007");
        type(register, R.id.et_captcha, "1234");
        // The same toast as for the short number, even though the number is now complete.
        assertEquals("请输入正确的手机号", refusal(register, R.id.btn_next));

        enterSmsCode(server, register, "13900000007");
        String code = server.lastSmsCode("13900000007");
        // Picks a code that cannot match: if the server sent 1000, the test types 1001; otherwise
        // it types 1000.
        type(register, R.id.et_captcha, code.equals("1000") ? "1001" : "1000");
        click(register, R.id.btn_next);
        waitRequestEnded();
        AppDriver.idleFor(100);
        assertNull(AppDriver.nextStarted());
        // Emptying the code makes next untappable.
        type(register, R.id.et_captcha, "");
        assertFalse(register.findViewById(R.id.btn_next).isClickable());

        // A closed screen no longer hears the SMS service: its captcha button is left as it was.
        ActivityController<RegisterActivity> closed = Robolectric.buildActivity(RegisterActivity.class).setup();
        View closedCaptcha = closed.get().findViewById(R.id.btn_captcha);
        closed.destroy();

        // A registered phone with its right code is sent to login instead.
        register = AppDriver.launch(new Intent(app(), RegisterActivity.class));
        enterSmsCode(server, register, "13800000003");
        ShadowToast.reset();
        click(register, R.id.btn_next);
        // Waited for rather than read once, because this toast comes only after the server's
        // reply.
        AppDriver.waitFor(() -> "该手机号已注册，请直接登录".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(AppDriver.nextStarted());
        // Checked only now, after a code was sent for the new screen's phone, so the closed screen
        // had its chance to react.
        assertTrue(closedCaptcha.isClickable());
    }

    @Test
    public void profileNeedsPhoneLongPasswordAndAvatar() {
        Activity host = host();
        // An empty phone makes the profile screen finish itself at once.
        RegisterEditProfileActivity.start(host, "");
        assertTrue(AppDriver.followNext().isFinishing());
        RegisterEditProfileActivity.start(host, "13900000006");
        Activity profile = AppDriver.followNext();
        TextView next = profile.findViewById(R.id.btn_next);
        type(profile, R.id.et_nickname, "小新");
        type(profile, R.id.et_password, "abc12");
        // With only the nickname and password filled, next is not tappable; the intro enables it
        // even with a 5-character password, whose length is refused only on the click.
        assertFalse(next.isClickable());
        type(profile, R.id.et_intro, "刚来");
        assertTrue(next.isClickable());
        assertEquals("密码至少需要6位", refusal(profile, R.id.btn_next));
        type(profile, R.id.et_password, "abc123");
        assertEquals("请先上传头像", refusal(profile, R.id.btn_next));
        // No loading dialog was ever created, so both refusals came before any request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void newPasswordNeedsLengthAndAVerifiedCode() {
        Activity host = host();
        // A null phone finishes the password screen at once, as the empty one did for the profile
        // screen.
        PasswordEditActivity.start(host, null);
        assertTrue(AppDriver.followNext().isFinishing());

        // A wrong code does not open the password screen.
        PasswordForgetActivity.start(host);
        Activity forget = AppDriver.followNext();
        enterSmsCode(server, forget, "13800000004");
        String code = server.lastSmsCode("13800000004");
        type(forget, R.id.et_captcha, code.equals("1000") ? "1001" : "1000");
        click(forget, R.id.btn_next);
        waitRequestEnded();
        AppDriver.idleFor(100);
        assertNull(AppDriver.nextStarted());
        // The forget screen stays open after the rejected code.
        assertFalse(forget.isFinishing());

        // Opened directly with the phone, without the code check the forget screen would have
        // passed.
        PasswordEditActivity.start(host, "13800000004");
        Activity edit = AppDriver.followNext();
        type(edit, R.id.et_password, "12345");
        assertEquals("密码至少需要6位", refusal(edit, R.id.btn_next));
        // The server refuses a new password for a phone whose code was not verified.
        type(edit, R.id.et_password, "123456789");
        click(edit, R.id.btn_next);
        waitRequestEnded();
        assertFalse(edit.isFinishing());
    }

    @Test
    public void phoneFieldFormatsAsTheUserTypes() {
        Activity login = phoneLoginScreen();
        PhoneEditText phone = login.findViewById(R.id.et_phone);
        phone.requestFocus();
        // The text after each added digit: a space goes in after the 3rd and 7th digits, giving
        // the 3-4-4 grouping.
        String expected = "1 13 138 138 0 138 00 138 000 138 0000 138 0000 0 138 0000 00 138 0000 000 138 0000 0001";
        StringBuilder shown = new StringBuilder();
        for (char digit : "13800000001".toCharArray()) {
            assertFalse(phone.hasText());
            // Inserts at the cursor, as a keystroke does, so the formatting runs on every digit.
            phone.getText().insert(phone.getSelectionEnd(), String.valueOf(digit));
            shown.append(shown.length() == 0 ? "" : " ").append(phone.getText());
            // The cursor ends at the end of the text even when a space was added before the new
            // digit.
            assertEquals(phone.length(), phone.getSelectionEnd());
        }
        assertEquals(expected, shown.toString());
        assertTrue(phone.hasText());
        // getPhone gives the digits without the spaces.
        assertEquals("13800000001", phone.getPhone());
        // Complete only with the cursor at the end.
        phone.setSelection(5);
        assertFalse(phone.hasText());

        // Deleting a digit moves the later ones up; a paste is grouped at once.
        phone.getText().delete(4, 5);
        assertEquals("138 0000 001", phone.getText().toString());
        assertEquals(4, phone.getSelectionEnd());
        phone.setText("");
        phone.getText().insert(0, "13812345678");
        assertEquals("138 1234 5678", phone.getText().toString());
        // A stray space is dropped.
        phone.setText("138 1");
        phone.getText().insert(5, " ");
        assertEquals("138 1", phone.getText().toString());
        // The cursor stays at 5, the end of the unchanged text.
        assertEquals(5, phone.getSelectionEnd());
    }

    @Test
    public void loginedUserTakesTheLoginResult() {
        // A login reply from the stub server for a known account, fetched synchronously through
        // RxJava's toBlocking().first().
        LoginResultBean result = ApiClient.create(LogoutApi.class)
                .requestLogin(new LoginRequestBody.Builder().setPhonecode("13800000002").setPassword("123456").build().toRequestBody())
                .toBlocking().first();
        // Set here so the later check can see the login type copied into the user.
        result.setLogin_type("phone");
        LoginedUserBean user = new LoginedUserBean();
        user.setNickname("旧名");
        // A null result leaves the user unchanged, so the old nickname stays.
        user.updateWithLoginResultBean(null);
        assertEquals("旧名", user.getNickname());

        user.updateWithLoginResultBean(result);
        assertEquals("u2", user.getId());
        assertEquals("阿澈", user.getNickname());
        assertEquals("周末在厨房里度过", user.getOne_line_intro());
        // The avatar is a path joined to the stub server's base url, so the expected value depends
        // on where that server was started.
        assertEquals(server.getBaseUrl() + "img/avatar/u2.png", user.getAvatar());
        assertEquals(result.getUser_token(), user.getUser_token());
        assertEquals("phone", user.getLogin_type());
        assertTrue(user.isStatus());
        assertTrue(user.isIs_register());
        assertTrue(user.isIs_bind_phonecode());
    }
}
