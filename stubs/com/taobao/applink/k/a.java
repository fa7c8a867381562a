/*
 * Stand-in for the Taobao AppLink part of the Baichuan trade bundle (com.taobao.applink.k.a,
 * seen only in this one-letter form), which is not served: only the members the app calls.
 */
package com.taobao.applink.k;

import android.content.Context;

/**
 * Holds the application context the trade SDK was set up with (AlibcTradeSDK.asyncInit).
 */
public class a {

    private static Context context;

    public static void a(Context appContext) {
        context = appContext.getApplicationContext();
    }

    /** The application context, or null before the trade SDK is set up. */
    public static Context a() {
        return context;
    }
}
