/*
 * Stand-in for Tencent Bugly's CrashReport (com.tencent.bugly.crashreport), which is not served:
 * only the members the app calls.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the user data and user id it is given; Bugly.init writes them into the log with each
 * crash.
 */
public class CrashReport {

    static final Map<String, String> userData = new LinkedHashMap<>();
    static String userId;

    public static class UserStrategy {
        private String appChannel;

        /** The stand-in's strategy needs nothing from the context. */
        public UserStrategy(Context context) {
        }

        public String getAppChannel() {
            return appChannel;
        }

        public void setAppChannel(String appChannel) {
            this.appChannel = appChannel;
        }
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    public static synchronized void setUserId(Context context, String id) {
        userId = id;
    }

    /** What a crash report carries besides the stack: the user id and the user data. */
    public static synchronized String describeUser() {
        return "userId=" + userId + " userData=" + userData;
    }
}
