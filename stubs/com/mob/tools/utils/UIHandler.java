/*
 * Stand-in for Mob's UIHandler (com.mob.tools.utils), which is not served: only the members the
 * app calls.
 */
package com.mob.tools.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Hands messages to a Handler.Callback on the main thread.
 */
public class UIHandler {

    /** Sends an empty message with the given what to the callback on the main thread. */
    public static boolean sendEmptyMessage(int what, Handler.Callback callback) {
        return new Handler(Looper.getMainLooper(), callback).sendEmptyMessage(what);
    }
}
