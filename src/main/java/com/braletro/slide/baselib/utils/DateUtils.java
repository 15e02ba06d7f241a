/*
 * Calendar helpers that format dates, compute an age in whole years, and build string lists of
 * days, months and years. Each call creates its own SimpleDateFormat, so no formatter is shared
 * between calls.
 */
package com.braletro.slide.baselib.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class DateUtils {

    /**
     * 根据format的格式转换时间
     */
    public static String formatDate(String format, Date date) {
        SimpleDateFormat dateFormat = null;

        // A null or empty pattern falls back to yyyy-MM-dd HH:mm:ss.
        if (format == null || "".equals(format)) {
            dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        } else {
            dateFormat = new SimpleDateFormat(format);
        }
        return dateFormat.format(date);
    }

    public static int getAge(String birthDay) {
        // An unparsable birthDay comes back null from parseDate and becomes an
        // IllegalArgumentException here.
        Date d = parseDate("yyyy-MM-dd", birthDay);
        if (d == null) {
            throw new IllegalArgumentException("The birthDay is error!");
        }
        Calendar now = Calendar.getInstance();
        if (now.getTime().before(d)) {
            throw new IllegalArgumentException("The birthDay is before Now.It's unbelievable!");
        }

        int nowYear = now.get(Calendar.YEAR);
        int nowMonth = now.get(Calendar.MONTH);
        int nowDate = now.get(Calendar.DAY_OF_MONTH);
        now.setTime(d);
        int year = now.get(Calendar.YEAR);
        int month = now.get(Calendar.MONTH);
        int date = now.get(Calendar.DAY_OF_MONTH);

        // The age starts from the year difference and drops by one if this year's birthday has not
        // come yet. Birth month 5 day 10 against current month 5 day 9 with a 24-year gap gives
        // 23, while on the birthday itself it stays 24.
        int age = nowYear - year;

        if (nowMonth <= month) {
            if (nowMonth == month) {
                if (nowDate < date) {
                    age--;
                }
            } else {
                age--;
            }
        }
        return age;
    }

    /**
     * 获取某年某月的每一天
     *
     * @param year  年
     * @param month 月
     * @return 该月各天的列表
     */
    public static List<String> getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // month is 1-based here while Calendar is 0-based. roll moves day 1 back to the month's
        // last day without changing the month, so that day is the month length; month 2 of a leap
        // year gives "1" through "29".
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DAY_OF_MONTH, -1);
        int maxDays = calendar.get(Calendar.DAY_OF_MONTH);

        List<String> days = new ArrayList<>();
        for (int day = 1; day <= maxDays; day++) {
            days.add(String.valueOf(day));
        }

        return days;
    }

    public static List<String> getMonths() {
        List<String> list = new ArrayList<>();
        for (int i = 1; i <= 12; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    public static String getCurrentYear() {
        return formatDate("yyyy", new Date());
    }

    public static List<String> getYearRange(int year, int year2) {
        List<String> list = new ArrayList<>();
        // year and year2 are offsets back from the current year cy, and the list runs upward from
        // cy - year2 to cy - year. For example, year 18 and year2 60 give 43 entries, and a year
        // greater than year2 gives an empty list.
        int cy = Integer.parseInt(getCurrentYear());
        int e = cy - year;
        int s = cy - year2;
        for (int i = s; i <= e; i++) {
            list.add(String.valueOf(i));
        }
        return list;
    }

    public static Date parseDate(String format, String time) {
        DateFormat df = new SimpleDateFormat(format);
        try {
            return df.parse(time);
        } catch (ParseException e) {
            // Parse failures are printed and returned to the caller as null.
            e.printStackTrace();
        }
        return null;
    }
}
