/*
 * Date helpers built on SimpleDateFormat and Calendar. They convert a date string between
 * patterns, produce today shifted by days or months, give the first day of this month and name the
 * weekday of a date. They also compare a date with today or with another date. Each method builds
 * its own formatter per call, and only DateToWeek reads the shared Week_DAYS table. Parse
 * exceptions are caught inside each method and turned into a fallback result.
 */
package com.telterel.utils;

import com.welrevo.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间转换的工具类
 */
public class TimeUtils {
    /**
     * 获取相应时间格式标准输出
     *
     * @param timeStr
     * @return
     */
    public static String getDate(String timeStr, String oldFormat, String toFormat) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(oldFormat);
        SimpleDateFormat dateFormat = new SimpleDateFormat(toFormat);
        try {
            // On a parse failure timeStr keeps its input value, and the length check below then
            // tests that value.
            Date date = simpleDateFormat.parse(timeStr);
            timeStr = dateFormat.format(date);
        } catch (ParseException e) {
        }
        // The output is accepted when its length equals the pattern's length, as with a
        // 10-character pattern giving a 10-character string. Otherwise parsing with oldFormat is
        // tried once more on the current string, and whatever it then holds is returned.
        if (timeStr.length() == toFormat.length()) {
            return timeStr;
        } else {
            simpleDateFormat = new SimpleDateFormat(oldFormat);
            try {
                Date date = simpleDateFormat.parse(timeStr);
                timeStr = dateFormat.format(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return timeStr;
        }
    }

    /**
     * 获取当前时间前后若干天的时间
     * @param dateFormat
     * @param num
     * @return
     */
    public static String getNowDate(String dateFormat, int num) {

        Calendar calendar = Calendar.getInstance();
        // A negative num moves back. Calendar rolls over month and year ends, and the current time
        // of day is kept.
        calendar.add(Calendar.DAY_OF_MONTH, num);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(dateFormat);
        return simpleDateFormat.format(calendar.getTime());
    }
    /**
     * 指定时间跟当前时间（是否为同一天）
     **/
    public static boolean isToday(String timeSpecified, String timeFormat) {
        boolean isToday = false;
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date(System.currentTimeMillis()));

        Calendar specifiedCalendar = Calendar.getInstance();
        Date specified = null;
        try {
            specified = new SimpleDateFormat(timeFormat).parse(timeSpecified);
        } catch (ParseException e) {
            // Shows a toast and falls through, so an unparsable date counts as not today.
            ToastUtils.showLongToast("日期解析异常");
        }
        if (specified == null) {
            return false;
        }
        specifiedCalendar.setTime(specified);
        // Same year and same day of year means the same calendar day in the default time zone.
        if (specifiedCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
            int temp = specifiedCalendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR);
            if (temp == 0) {
                isToday = true;
            }
        }
        return isToday;
    }

    /**
     * 获取距当前时间n天后的时间
     * @param num
     * @param dateFormat
     */
    public static String getDateNDaysDelay(int num, String dateFormat) {
        Calendar cal = Calendar.getInstance();
        // Same computation as getNowDate, with the arguments in the other order.
        cal.add(Calendar.DAY_OF_MONTH, num);
        Date monday = cal.getTime();
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        return sdf.format(monday);
    }

    public static int getNumOfDays(String day1, String day2, String dateFormat) {
        SimpleDateFormat df = new SimpleDateFormat(dateFormat);
        boolean flag = true;
        try {
            Date date1 = df.parse(day1);
            Date date2 = df.parse(day2);
            // Returns 1 when day1 is not after day2, equal dates included. It returns -1 when day1
            // is later or either string fails to parse. No day count is computed.
            if (date1.after(date2)) {

                flag = false;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            flag = false;
        }
        if (!flag) {
            return -1;
        } else {
            return 1;
        }
    }

    /**
     * 返回距当前num个月的日期，格式由DateFormat指定
     *
     * @return
     */
    public static String beforeMothDate(int num, String DateFormat) {
        SimpleDateFormat format = new SimpleDateFormat(DateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // Adding months clamps to the last valid day, so the 31st minus one month in a 30-day
        // month lands on the 30th.
        calendar.add(Calendar.MONTH, num);
        Date date = calendar.getTime();
        return format.format(date);
    }

    /**
     * 返回这个月的第一天，格式由DateFormat指定
     * @return
     *
     */
    public static String theFirstDayOfMonth(String DateFormat) {
        SimpleDateFormat format = new SimpleDateFormat(DateFormat);
        Calendar calendar = Calendar.getInstance();
        // Adding zero months changes nothing. Only the day is reset to 1, while the time of day
        // stays at now.
        calendar.add(Calendar.MONTH, 0);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return format.format(calendar.getTime());
    }

    /**
     * The order follows Calendar.DAY_OF_WEEK, which runs from SUNDAY = 1 to SATURDAY = 7.
     */
    public static String[] Week_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六",};

    /**
     * 根据日期和日期格式判断该日期是星期几 返回星期几
     * dateString :当前日期
     * DateFormat：传进来的格式
     * @return
     */
    public static String DateToWeek(String dateString, String DateFormat) {
        SimpleDateFormat format = new SimpleDateFormat(DateFormat);
        Date date = null;
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        if (date == null) {
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // Sunday gives 1 and so maps to index 0, "周日". The range check guards the array before one
        // is subtracted.
        int weekIndex = c.get(Calendar.DAY_OF_WEEK);
        if (weekIndex < 1 || weekIndex > Week_DAYS.length) {
            return null;
        }
        return Week_DAYS[weekIndex - 1];
    }
}
