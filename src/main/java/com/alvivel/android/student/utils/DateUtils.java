package com.alvivel.android.student.utils;

import org.joda.time.DateTime;

import java.util.Locale;

/**
 * Date helpers for the student screens.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /**
     * The short name of the date's day of the week in the device language, e.g. "Mon".
     */
    public static String getDayOfWeekName(DateTime dateTime) {
        return dateTime.dayOfWeek().getAsShortText(Locale.getDefault());
    }
}
