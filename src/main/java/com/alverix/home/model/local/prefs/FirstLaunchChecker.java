package com.alverix.home.model.local.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.alverix.home.JApplication;

/**
 * Launch flags kept in SharedPreferences: whether the guide has been left once, and whether
 * developer mode is on.
 */
public class FirstLaunchChecker {

    private static final String PREFS_NAME = "launch_prefs";
    private static final String KEY_LAUNCHED = "launched";
    private static final String KEY_DEV_MODE = "dev_mode";

    private static SharedPreferences prefs() {
        // Private mode, so only this app reads these flags.
        return JApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * True until markLaunched has been called on this install.
     */
    public static boolean isFirstLaunch() {
        // The flag defaults to false when absent, so a new install or cleared data counts as a
        // first launch.
        return !prefs().getBoolean(KEY_LAUNCHED, false);
    }

    /**
     * Called when the guide is left, so later launches go straight to the main screen.
     */
    public static void markLaunched() {
        // apply writes to disk in the background, so a crash right after it can lose the flag.
        prefs().edit().putBoolean(KEY_LAUNCHED, true).apply();
    }

    public static boolean isDevMode() {
        // Off unless setDevMode(true) has been called.
        return prefs().getBoolean(KEY_DEV_MODE, false);
    }

    public static void setDevMode(boolean devMode) {
        prefs().edit().putBoolean(KEY_DEV_MODE, devMode).apply();
    }
}
