package com.sankuai.common.utils;

import java.util.Calendar;

/**
 * Date helpers of the network tasks.
 */
public final class Utils {

    private Utils() {
    }

    /** The start of today (local time). */
    public static Calendar getToday() {
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        return today;
    }
}
