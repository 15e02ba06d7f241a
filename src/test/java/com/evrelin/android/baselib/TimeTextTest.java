/*
 * Checks the two time formatters against times built from the local calendar, by at() and
 * otherDayThisYear(), so the expectations hold on any day the test runs. Relative texts use
 * offsets from System.currentTimeMillis(); dates use the Calendar fields read back from the same
 * millis that are formatted.
 */
package com.evrelin.android.baselib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.format.DateUtils;

import com.braletro.slide.baselib.utils.DateUtils2;
import com.braletro.slide.baselib.utils.TimeFormatter;
import com.evrelin.android.AppDriver;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

/**
 * The times of the lists: DateUtils2.formatTime (last online, post and comment times: how long
 * ago within a week, a date beyond it, nothing for an unknown time) and TimeFormatter's Default
 * (conversation rows: the time of day today, month and day this year, the full date before).
 */
@RunWith(RobolectricTestRunner.class)
public class TimeTextTest {
    @BeforeClass
    public static void backend() {
        AppDriver.startBackend();
    }

    @Test
    public void howLongAgo() {
        Context context = RuntimeEnvironment.getApplication();
        long now = System.currentTimeMillis();
        // Zero and negative times are both treated as unknown and give an empty text.
        assertEquals("", DateUtils2.formatTime(context, 0));
        assertEquals("", DateUtils2.formatTime(context, -5));
        // Each offset is one second past a whole unit, e.g. 300 000 + 1 000 ms before now for 5
        // minutes, so the elapsed time is never just under that unit.
        assertEquals("5 min. ago", DateUtils2.formatTime(context, now - 5 * DateUtils.MINUTE_IN_MILLIS - 1000));
        assertEquals("3 hr. ago", DateUtils2.formatTime(context, now - 3 * DateUtils.HOUR_IN_MILLIS - 1000));
        // Six days is still inside the week, so it is shown as a count of days.
        assertEquals("6 days ago", DateUtils2.formatTime(context, now - 6 * DateUtils.DAY_IN_MILLIS - 1000));

        String older = DateUtils2.formatTime(context, at(2020, Calendar.MARCH, 21, 10, 0));
        // Only the parts are checked, not their order or separators, so any locale's date layout
        // passes.
        assertTrue(older, older.contains("3") && older.contains("21") && older.contains("2020"));
        Calendar thisYear = Calendar.getInstance();
        // At least 8 days away puts the time outside the week window, so a date comes back; being
        // in the current year, it has no year.
        long sameYear = otherDayThisYear(8);
        thisYear.setTimeInMillis(sameYear);
        String date = DateUtils2.formatTime(context, sameYear);
        assertTrue(date, date.contains(String.valueOf(thisYear.get(Calendar.DAY_OF_MONTH))));
        assertFalse(date, date.contains(String.valueOf(thisYear.get(Calendar.YEAR))));
    }

    @Test
    public void conversationTimes() {
        Calendar today = Calendar.getInstance();
        long morning = at(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH), 9, 5);
        // A time today comes back as the zero-padded 24-hour time of day.
        assertEquals("09:05", TimeFormatter.Formats.Default.formatTime(morning));
        // A day in an earlier year comes back as the full yyyy-MM-dd date.
        assertEquals("2023-11-30", TimeFormatter.Formats.Default.formatTime(at(2023, Calendar.NOVEMBER, 30, 14, 5)));
        Calendar other = Calendar.getInstance();
        other.setTimeInMillis(otherDayThisYear(1));
        // Calendar months are zero-based, hence the +1; January 1 gives "01-01".
        String expected = String.format("%02d-%02d", other.get(Calendar.MONTH) + 1, other.get(Calendar.DAY_OF_MONTH));
        assertEquals(expected, TimeFormatter.Formats.Default.formatTime(other.getTimeInMillis()));
    }

    private static long at(int year, int month, int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds, so the result lies exactly on the minute;
        // month is a zero-based Calendar constant.
        calendar.clear();
        calendar.set(year, month, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    /** Noon of a day of this year at least the given number of days away from today. */
    private static long otherDayThisYear(int days) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // With days 8, day-of-year 10 gives 10 > 9, so January 1 is chosen, 9 days back;
        // day-of-year 5 gives December 31 instead.
        boolean early = calendar.get(Calendar.DAY_OF_YEAR) > days + 1;
        return early ? at(year, Calendar.JANUARY, 1, 12, 0) : at(year, Calendar.DECEMBER, 31, 12, 0);
    }
}
