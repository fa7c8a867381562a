/*
 * Colors the status bar. API 21+ sets the window's status bar color. API 19–20 appends a colored
 * view of status-bar height to the content container. Lower levels do nothing. A color of -1 means
 * use the default: on 21+ the bar is left unchanged, and on 19–20 the translucent default tint is
 * used.
 */
package com.alverix.home.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * 状态栏设置
 */

public class StatusBarUtil {

    /**
     * Black at alpha 0x20, a faint dark tint.
     */
    private static final int defaultTint = Color.parseColor("#20000000");

    @TargetApi(21)
    public static void setTint(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            // -1 is also opaque white (0xFFFFFFFF), so white cannot be requested through this
            // parameter.
            if (color != -1) {
                Window window = activity.getWindow();
                window.setStatusBarColor(color);
            }
        } else if(Build.VERSION.SDK_INT >= 19 && Build.VERSION.SDK_INT < 21) {
            int statusColor = defaultTint;
            ViewGroup contentView = ((ViewGroup) activity.findViewById(android.R.id.content));
            int statusBarHeight = getStatusBarHeight(activity);
            if (color == -1) {
                statusColor = statusColor;
            } else {
                statusColor = color;
            }
            View statusView = new View(activity);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
            statusView.setBackgroundColor(statusColor);
            // Each call appends one more view to the content container, so repeated calls stack
            // views.
            contentView.addView(statusView, layoutParams);
        }
    }

    public static int getStatusBarHeight(Context context) {
        int result = 0;
        // Returns 0 when the platform has no status_bar_height dimen.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen",
                "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

}
