package com.welrevo.utils.javajoda;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * A moment (by default now) in the default time zone and locale, read in ISO terms: months 1-12,
 * weeks start on Monday, day of week 1 = Monday ... 7 = Sunday.
 */
public class JDateTime {
    private final Calendar calendar = Calendar.getInstance();

    public JDateTime() {
        calendar.setFirstDayOfWeek(Calendar.MONDAY);
        calendar.setMinimalDaysInFirstWeek(4);
    }

    public Locale getLocale() {
        return Locale.getDefault();
    }

    public int getYear() {
        return calendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        return calendar.get(Calendar.MONTH) + 1;
    }

    public int getDay() {
        return calendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getDayOfWeek() {
        return (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
    }

    public int getHour() {
        return calendar.get(Calendar.HOUR_OF_DAY);
    }

    public int getMinute() {
        return calendar.get(Calendar.MINUTE);
    }

    public int getSecond() {
        return calendar.get(Calendar.SECOND);
    }

    public int getMillisecond() {
        return calendar.get(Calendar.MILLISECOND);
    }

    public int getDayOfYear() {
        return calendar.get(Calendar.DAY_OF_YEAR);
    }

    public int getWeekOfYear() {
        return calendar.get(Calendar.WEEK_OF_YEAR);
    }

    public int getWeekOfMonth() {
        return calendar.get(Calendar.WEEK_OF_MONTH);
    }

    /**
     * 1 = AD, 0 = BC.
     */
    public int getEra() {
        return calendar.get(Calendar.ERA);
    }

    public TimeZone getTimeZone() {
        return calendar.getTimeZone();
    }

    public boolean isInDaylightTime() {
        return calendar.getTimeZone().inDaylightTime(calendar.getTime());
    }
}
