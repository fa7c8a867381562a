/*
 * Launches the app as the home-screen launcher would and follows the screens it opens, with a stub
 * server started for each test. The first launch must pass through the guide, whose enter button
 * leads to the main screen. A second launch within the same test must skip the guide, so the test
 * relies on the first run leaving that step recorded.
 */
package com.alverix.home.main;

import android.app.Activity;
import android.content.Intent;

import com.alverix.home.AppDriver;
import com.alverix.home.R;
import com.alverix.home.module.main.ui.activity.GuideActivity;
import com.alverix.home.module.main.ui.activity.MainActivity;
import com.alverix.home.module.main.ui.activity.SplashActivity;
import com.alverix.stubserver.StubApiServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The launcher's start: the splash routes a first launch to the guide and the guide to the main
 * screen; a later launch goes from the splash straight to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    private StubApiServer server;
    /**
     * Main screens reached in the test, kept so tearDown can unregister them from the default
     * EventBus. That bus is shared across the process and would otherwise still hold them after
     * the test.
     */
    private final List<Activity> mains = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppDriver.startServer(0);
    }

    @After
    public void tearDown() {
        for (Activity main : mains) {
            EventBus.getDefault().unregister(main);
        }
        server.stop();
    }

    private static Activity launchFromLauncher() {
        // Built with ACTION_MAIN and CATEGORY_LAUNCHER so the splash gets the same intent a tap on
        // the launcher icon sends.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
        return AppDriver.launch(launcher);
    }

    @Test
    public void firstLaunchShowsTheGuideLaterLaunchesGoStraightToMain() {
        Activity splash = launchFromLauncher();
        // The splash stays for its delay before routing on.
        AppDriver.idleFor(500);
        assertNull(AppDriver.nextStarted());
        // 1100 ms in all, so the splash's routing delay lies between 500 and 1100 ms.
        AppDriver.idleFor(600);
        assertTrue(splash.isFinishing());
        Activity guide = AppDriver.followNext();
        assertEquals(GuideActivity.class, guide.getClass());

        guide.findViewById(R.id.btn_guide_enter).performClick();
        assertTrue(guide.isFinishing());
        Activity main = AppDriver.followNext();
        mains.add(main);
        assertEquals(MainActivity.class, main.getClass());

        // The next launch skips the guide.
        splash = launchFromLauncher();
        // The same 1100 ms wait covers the splash delay on the later launch too.
        AppDriver.idleFor(1100);
        assertTrue(splash.isFinishing());
        main = AppDriver.followNext();
        mains.add(main);
        assertEquals(MainActivity.class, main.getClass());
    }
}
