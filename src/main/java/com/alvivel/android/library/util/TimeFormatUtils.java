package com.alvivel.android.library.util;

import android.content.Context;

import app.util.DateUtil;

/**
 * The relative day formatting of {@link DateUtil} under the name these callers use.
 */
public abstract class TimeFormatUtils {

    /**
     * "Today", "Yesterday", "Tomorrow" or the date of an ISO date-time, with the time when asked;
     * "" when it can't be read.
     */
    public static String formatTime(Context context, String isoDatetime, boolean withTime) {
        return DateUtil.formatRelativeDay(context, isoDatetime, withTime);
    }
}
