/*
 * Formats epoch-millisecond times for lists: format with an explicit pattern, and formatTime for
 * the relative "how long ago" text used for post, comment and last-online times. formatTime gives
 * minutes, hours or days ago for the last week, a date for anything older, and an empty string for
 * a time of 0 or less, which callers take as "no time known" and hide.
 */
package com.braletro.slide.baselib.utils;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils2 {

    public static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * Times less than a minute old read "0 minutes ago" (localized by the platform); times more
     * than a week away show the date alone, with the year when it is not the current one.
     */
    public static String formatTime(Context context, long time) {
        if (time <= 0) {
            return "";
        }
        long now = System.currentTimeMillis();
        if (Math.abs(now - time) < android.text.format.DateUtils.WEEK_IN_MILLIS) {
            return android.text.format.DateUtils.getRelativeTimeSpanString(time, now,
                    android.text.format.DateUtils.MINUTE_IN_MILLIS,
                    android.text.format.DateUtils.FORMAT_ABBREV_RELATIVE).toString();
        }
        int flags = android.text.format.DateUtils.FORMAT_SHOW_DATE | android.text.format.DateUtils.FORMAT_NUMERIC_DATE;
        flags |= isSameYear(now, time) ? android.text.format.DateUtils.FORMAT_NO_YEAR
                : android.text.format.DateUtils.FORMAT_SHOW_YEAR;
        return android.text.format.DateUtils.formatDateTime(context, time, flags);
    }

    private static boolean isSameYear(long a, long b) {
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(a);
        Calendar second = Calendar.getInstance();
        second.setTimeInMillis(b);
        return first.get(Calendar.YEAR) == second.get(Calendar.YEAR);
    }
}
