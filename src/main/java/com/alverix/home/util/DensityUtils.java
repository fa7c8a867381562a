/*
 * Converts dp values to pixels using the display density of the given Context.
 */
package com.alverix.home.util;

import android.content.Context;

public class DensityUtils {

    private static int sizeCacheA = 0;
    private static int sizeCacheB = 0;

    /**
     * 将dp转换为px
     * @param dpValue
     * @return
     */
    public static int dpToPx(Context mContext, float dpValue) {
        if (mContext == null) {
            return 0;
        }
        final float scale = mContext.getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.0, cast to 28. A
        // null Context yields 0.
        return (int) (dpValue * scale + 0.5f);
    }
}
