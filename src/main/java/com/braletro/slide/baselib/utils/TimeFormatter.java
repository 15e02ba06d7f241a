/*
 * Short list timestamps from epoch milliseconds. Formats.Default shows the time of day for today,
 * month and day for earlier dates this year, and the full date for other years, for example
 * "14:05", "03-21" and "2023-11-30".
 */
package com.braletro.slide.baselib.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeFormatter {

    public enum Formats {
        Default;

        public String formatTime(long time) {
            Calendar now = Calendar.getInstance();
            Calendar then = Calendar.getInstance();
            then.setTimeInMillis(time);
            String pattern;
            if (now.get(Calendar.YEAR) != then.get(Calendar.YEAR)) {
                pattern = "yyyy-MM-dd";
            } else if (now.get(Calendar.DAY_OF_YEAR) != then.get(Calendar.DAY_OF_YEAR)) {
                pattern = "MM-dd";
            } else {
                pattern = "HH:mm";
            }
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
        }
    }
}
