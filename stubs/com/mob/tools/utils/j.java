/*
 * Stand-in for Mob's UI handler (com.mob.tools.utils.j, seen only in this one-letter form), which
 * is not served: only the members the app calls.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands messages to a Handler.Callback on the main thread.
 */
public class j {

    /** Sends an empty message with the given what to the callback on the main thread. */
    public static boolean a(int what, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
    }
}
