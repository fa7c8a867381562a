/*
 * Stand-in for Tencent Bugly's entry point (com.tencent.bugly.Bugly), which is not served: only
 * the members the app calls.
 */
package com.tencent.bugly;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.CrashReport;

/**
 * init keeps the app id and strategy, and from then on an uncaught exception is written to the
 * log with the channel and the user data before the previous handler gets it.
 */
public class Bugly {

    static String appId;
    static CrashReport.UserStrategy strategy;
    private static boolean handlerInstalled;

    public static synchronized void init(Context context, String appId, boolean isDebug,
                                         CrashReport.UserStrategy strategy) {
        Bugly.appId = appId;
        Bugly.strategy = strategy;
        // Crashes are only logged, never sent to Bugly's server; isDebug is ignored.
        if (handlerInstalled) {
            return;
        }
        handlerInstalled = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable e) {
                Log.e("Bugly", "crash in app " + Bugly.appId + " channel "
                        + (Bugly.strategy == null ? null : Bugly.strategy.getAppChannel())
                        + " " + CrashReport.describeUser(), e);
                if (previous != null) {
                    previous.uncaughtException(thread, e);
                }
            }
        });
    }
}
