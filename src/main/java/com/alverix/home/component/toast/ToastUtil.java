package com.alverix.home.component.toast;

import android.widget.Toast;

import com.alverix.home.JApplication;

/**
 * Shows a short toast on the application context, so it can be called without an activity.
 */
public class ToastUtil {

    public static void show(String message) {
        // Must run on the main thread, because Toast needs a Looper.
        Toast.makeText(JApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }
}
