package com.fenrorix.nme_os.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /**
     * The date of a time in milliseconds, e.g. 2016-05-01.
     */
    public static String formatTime(long ms) {
        // A new format is made per call because SimpleDateFormat is not thread-safe. The device's
        // time zone applies.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(ms));
    }

    /**
     * The clock now, e.g. 09:05.
     */
    public static String getHourAndMin() {
        // 24-hour clock: 9:05 in the evening shows 21:05.
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }
}
