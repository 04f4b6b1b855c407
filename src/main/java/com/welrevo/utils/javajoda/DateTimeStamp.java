package com.welrevo.utils.javajoda;

/**
 * Date and time fields as parsed from text; month and day are 1-based.
 */
public class DateTimeStamp {
    public int year;
    public int month;
    public int day;
    public int hour;
    public int minute;
    public int second;
    public int millisecond;
}
