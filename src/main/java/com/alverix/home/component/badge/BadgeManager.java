package com.alverix.home.component.badge;

import android.content.Context;
import android.content.Intent;

/**
 * Sets the number on the app's launcher icon through the badge broadcast that launchers listen
 * for; launchers without badge support ignore it.
 */
public class BadgeManager {

    private static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";

    /**
     * The broadcast names the package and its launcher activity, as the launcher keys badges by
     * icon; 0 clears the badge.
     */
    public static void setCount(Context context, int count) {
        // Null when the package has no launcher activity.
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The component is checked as well, because its class name goes into the broadcast.
        if (launchIntent == null || launchIntent.getComponent() == null) {
            // No launcher icon to put the number on.
            return;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launchIntent.getComponent().getClassName());
        // An implicit broadcast with no reply, so nothing confirms that a launcher showed the
        // number.
        context.sendBroadcast(intent);
    }
}
