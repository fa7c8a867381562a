package com.alverix.home;

import android.app.Activity;
import android.content.Intent;

import com.alverix.home.module.main.ui.activity.MainActivity;
import com.alverix.home.module.main.ui.activity.SplashActivity;
import com.alverix.stubserver.StubApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The README's start (not a test: surefire runs it only when named with -Dtest=AppStart). Starts
 * the stub API server on this machine, launches SplashActivity as the launcher would, follows the
 * app's own routing to the main screen, prints its visible texts and writes target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The port comes from the system property port and defaults to 8900, for example
        // -Dport=9000.
        StubApiServer server = AppDriver.startServer(Integer.getInteger("port", 8900));
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), SplashActivity.class.getName());
            Activity screen = AppDriver.launch(launcher);
            // Follows each started screen until the main one. Every step first lets two seconds of
            // delayed work run.
            while (!(screen instanceof MainActivity)) {
                AppDriver.idleFor(2000);
                Intent next = AppDriver.nextStarted();
                if (next == null) {
                    // The guide waits for the user: leave it as a person would.
                    screen.findViewById(R.id.btn_guide_enter).performClick();
                    next = AppDriver.nextStarted();
                }
                screen = AppDriver.launch(next);
            }
            final Activity main = screen;
            // More than five visible texts is taken as the main screen's content having arrived
            // from the server.
            AppDriver.waitFor(() -> AppDriver.texts(main.getWindow().getDecorView()).size() > 5);
            System.out.println("=== " + main.getClass().getSimpleName());
            for (String text : AppDriver.texts(main.getWindow().getDecorView())) {
                System.out.println(text);
            }
            File png = new File("target/screen.png");
            AppDriver.screenshot(main, png);
            System.out.println("=== picture: " + png.getAbsolutePath());
        } finally {
            // Stops the server even when a step fails, freeing the port for the next run.
            server.stop();
        }
    }
}
