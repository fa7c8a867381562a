package com.alverix.home.util.time;

import com.alverix.home.common.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns a point in time into a short relative text for lists: 刚刚, N分钟前, N小时前, or the date.
 */
public class TimeFormatter {

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * The server sends its *_time fields in seconds, while local file and package times are in
     * milliseconds; a value below 10^11 (a date in 1973 as milliseconds) is taken as seconds.
     */
    public static String formatTime(long time) {
        // For example, 1500000000 is taken as seconds and becomes 1500000000000 ms. 1500000000000
        // is already milliseconds and is kept.
        long millis = time < 100000000000L ? time * 1000 : time;
        long diff = TimeUtils.now() - millis;
        if (diff < MINUTE) {
            // Also covers a time slightly ahead of this device's clock.
            return "刚刚";
        } else if (diff < HOUR) {
            // Integer division rounds down, so 119 seconds gives 1分钟前 and 3599 seconds gives
            // 59分钟前.
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
        }
    }
}
