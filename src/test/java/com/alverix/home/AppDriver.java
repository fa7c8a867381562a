package com.alverix.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alverix.home.model.remote.http.NetConstants;
import com.alverix.stubserver.StubApiServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Plays the device's part for the tests and the start: starts the stub API server, builds the
 * activities the app starts, waits for the app's asynchronous work, reads and pictures screens.
 */
public final class AppDriver {

    private AppDriver() {
    }

    /** Starts the stub API server on the port and points the app's base URL setting at it. */
    public static StubApiServer startServer(int port) throws IOException {
        StubApiServer server = StubApiServer.start(port);
        // Points the app at the server's URL, so screens launched afterwards talk to this stub.
        NetConstants.setBaseUrl(server.getBaseUrl());
        return server;
    }

    /** Runs the main looper, and lets real threads work, until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        // Uses a wall-clock limit, because background threads such as network calls run in real
        // time, not on the paused looper clock.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Idles before checking, so main-thread callbacks posted by finished background work
            // have run.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop here.
                fail("condition not reached in time");
            }
            try {
                // The short sleep gives background threads time between looper runs.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Lets delayed main-thread work due within the duration run. */
    public static void idleFor(long millis) {
        // Advances the paused looper clock. Delayed work due within it runs without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The intent the app started last, or null. */
    public static Intent nextStarted() {
        // Takes the intent off the queue. peekNextStartedActivity would leave it in place.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Builds the activity of the next started intent, as the device would. */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A followNext() {
        Intent intent = nextStarted();
        assertNotNull("no activity was started", intent);
        return (A) launch(intent);
    }

    public static Activity launch(Intent intent) {
        try {
            // The class comes from the intent's component, so the intent must name an explicit
            // class.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start, post-create, resume and visible, as a device does when it
            // shows a screen.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A view that is not visible hides its whole subtree, so its children are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are left out.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file (needs the NATIVE graphics mode). */
    public static void screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // At least 1 px each way, because createBitmap rejects a zero width or height, which a
        // root has before layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
