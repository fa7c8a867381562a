package com.alverix.home.common.util;

/**
 * Clock access in one place.
 */
public class TimeUtils {

    /**
     * The current wall-clock time in milliseconds.
     */
    public static long now() {
        // Wall-clock time, so it can jump when the device clock is changed.
        return System.currentTimeMillis();
    }
}
