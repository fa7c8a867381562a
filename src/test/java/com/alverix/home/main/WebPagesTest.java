/*
 * Checks that the protocol links on the login screen and the privacy and terms entries in settings
 * open WebActivity with the right title and url. A main screen is built before each test and
 * destroyed after it. Each page is checked by following the intent AppDriver reports, launching
 * it, and reading the title view and the WebView shadow's last loaded url. Links inside the
 * protocol text are hit with real touch events placed on their characters, which needs measured
 * text layout from NATIVE graphics.
 */
package com.alverix.home.main;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Layout;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.TextView;

import com.alverix.home.AppDriver;
import com.alverix.home.R;
import com.alverix.home.module.login.ui.activity.LoginMainActivity;
import com.alverix.home.module.main.ui.activity.MainActivity;
import com.alverix.home.module.main.ui.activity.WebActivity;
import com.alverix.home.module.person.ui.activity.SettingActivity;
import com.alverix.stubserver.StubApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * The terms and privacy pages: the login screen's protocol links and the settings entries open
 * WebActivity, which shows the page's title and loads its url. NATIVE graphics, so the taps land
 * on the characters they aim at.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPagesTest {

    private StubApiServer server;
    private ActivityController<MainActivity> main;

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(0);
        // Built fresh for each test: the login test starts from its person entry, and the settings
        // test uses it as the context that opens settings.
        main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
    }

    @After
    public void tearDown() {
        main.destroy();
        server.stop();
    }

    /** Follows the started intent to WebActivity and checks the page it shows. */
    private static void assertWebPage(String url, String title) {
        Intent intent = AppDriver.nextStarted();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        // The intent is launched so the checks read what WebActivity itself shows.
        Activity web = AppDriver.launch(intent);
        assertEquals(title, ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(url, shadowOf((WebView) web.findViewById(R.id.wv_content)).getLastLoadedUrl());
    }

    /** A finger's tap on the character at the offset of the text view's text. */
    private static void tapText(TextView view, int offset) {
        Layout layout = view.getLayout();
        int line = layout.getLineForOffset(offset);
        // x is the midpoint between this character's start and the next one's, shifted by the left
        // padding. For a character starting at 40 px whose neighbour starts at 56 px, with 8 px of
        // padding, x is 8 + 48 = 56.
        float x = view.getTotalPaddingLeft() + (layout.getPrimaryHorizontal(offset) + layout.getPrimaryHorizontal(offset + 1)) / 2f;
        // y is the middle of the character's line, measured from the top padding.
        float y = view.getTotalPaddingTop() + (layout.getLineTop(line) + layout.getLineBottom(line)) / 2f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, read as a single short tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void loginScreenLinksOpenTermsAndPrivacy() {
        // Logged out, the person entry of the main screen opens the login screen.
        main.get().findViewById(R.id.tv_main_person).performClick();
        Intent login = AppDriver.nextStarted();
        assertEquals(LoginMainActivity.class.getName(), login.getComponent().getClassName());
        Activity screen = AppDriver.launch(login);
        TextView protocol = (TextView) screen.findViewById(R.id.tv_protocol);
        String text = protocol.getText().toString();

        // indexOf gives the offset of the link's first character, so the tap lands inside that
        // link.
        tapText(protocol, text.indexOf("用户协议"));
        assertWebPage("http://home.example:8000/static/html/terms.html", screen.getString(R.string.system_protocol_terims));
        tapText(protocol, text.indexOf("隐私政策"));
        assertWebPage("http://home.example:8000/static/html/privacy.html", screen.getString(R.string.system_protocol_privacy));
        // The text before the links opens nothing.
        tapText(protocol, text.indexOf("同意"));
        assertNull(AppDriver.nextStarted());
    }

    @Test
    public void settingsEntriesOpenPrivacyAndTerms() {
        SettingActivity.launch(main.get());
        Activity settings = AppDriver.followNext();
        settings.findViewById(R.id.btn_setting_privacy).performClick();
        // Settings pages use a different host from the login screen's links, so the two tests
        // expect different urls for the same pages.
        assertWebPage("http://app-host.example:8000/static/html/privacy.html", settings.getString(R.string.system_protocol_privacy));
        settings.findViewById(R.id.btn_setting_protocol).performClick();
        assertWebPage("http://app-host.example:8000/static/html/terms.html", settings.getString(R.string.system_protocol_terims));
    }
}
