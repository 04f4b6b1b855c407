package com.welrevo.utils.javajoda.format;

import com.welrevo.utils.javajoda.DateFormatSymbolsEx;
import com.welrevo.utils.javajoda.DateTimeStamp;
import com.welrevo.utils.javajoda.JDateTime;
import com.welrevo.utils.javajoda.LocaleUtil;

import java.util.TimeZone;

/**
 * 编号规则
 * 1-YYYY: 四位数年份
 * 2-MM: 两位数月份
 * 3-DD: 两位日期
 * 4-D: 周几
 * 5-MML: 月份长格式
 * 6-MMS: 月份短格式
 * 7-DL: 星期长格式
 * 8-DS: 星期短格式
 * 9-hh: 小时
 * 10-mm: 分种
 * 11-ss: 秒
 * 12-mss: 毫秒
 * 13-DDD: 一年中的第几天
 * 14-WW: 日历周
 * 15-WWW: W+第几周
 * 16-W: 月的第几周
 * 17-E: 纪元
 * 18-TZL: 时区长格式
 * 19-TZS: 时区短格式
 * 
 */
public class Iso8601JdtFormatter extends AbstractFormatter
{
	// ---------------------------------------------------------------------------------------------
	// Constructor
	// ---------------------------------------------------------------------------------------------
	
    public Iso8601JdtFormatter()
    {
        // Array position is the index passed to convertPattern and parseValue, so reordering or
        // inserting a pattern shifts every case below.
        preparePatterns(new String[] {
                "YYYY", "MM", "DD", "D", "MML", "MMS", "DL", "DS",
                "hh", "mm", "ss", "mss", "DDD", "WW", "WWW", "W", "E", "TZL", "TZS"
        });
    }
    
	// ---------------------------------------------------------------------------------------------
	// AbstractFormatter
	// ---------------------------------------------------------------------------------------------
	
	/*
	 * see JdtFormatter.convert(JDateTime, String)
	 */

    @Override
    protected String convertPattern(int index, JDateTime date)
    {
        // Names for months, weekdays and eras follow the date's own locale.
        DateFormatSymbolsEx symbols = LocaleUtil.getDateFormatSymbols(date.getLocale());

        switch (index)
        {
            case 0: // YYYY - four digits year
                return printPad4(date.getYear());
            case 1: // MM - two digits month
                return print2(date.getMonth());
            case 2: // DD - ISO two digit day of the month
                return print2(date.getDay());
            case 3: // D - ISO day of week eq. 1=Mon,...,7=Sun
                return Integer.toString(date.getDayOfWeek());
            case 4: // MML - month name long
                // Month is 1-based here while the symbol table is indexed from 0, e.g. March (3)
                // reads entry 2.
                return symbols.getMonth(date.getMonth() - 1);
            case 5: // MMS - month name short
                return symbols.getShortMonth(date.getMonth() - 1);
            case 6: // DL - day of week name long; [1-Sun,.., 7-Sat]
                // Maps ISO 1=Mon..7=Sun onto 1=Sun..7=Sat: Monday 1 gives 2, Saturday 6 gives 7,
                // Sunday 7 gives 0+1 = 1.
                return symbols.getWeekday(date.getDayOfWeek() % 7 + 1);
            case 7: // DS - day of week name short; [1-Sun,.., 7-Sat]
                return symbols.getShortWeekday(date.getDayOfWeek() % 7 + 1);
            case 8: // hh - hour, 2 digits;
                return print2(date.getHour());
            case 9: // mm - minute, 2 digits;
                return print2(date.getMinute());
            case 10: // ss - second, 2 digits;
                return print2(date.getSecond());
            case 11: // mss - millisecond, 3 digits;
                return print3(date.getMillisecond());
            case 12: // DDD - day of the year, 3 digits
                return print3(date.getDayOfYear());
            case 13: // WW - ISO 2-digit week of the year
                return print2(date.getWeekOfYear());
            case 14: // WWW - week of the year
                // Week 5 prints as "W05".
                return "W" + print2(date.getWeekOfYear());
            case 15: // W - ISO week of the month
                return Integer.toString(date.getWeekOfMonth());
            case 16: // E - era, 1 = AD
                return date.getEra() == 1 ? 
                        symbols.getAdEra() :
                        symbols.getBcEra();
            // The daylight flag selects the summer-time name when the date falls in it.
            case 17: // TZL - time zone, long, with daylight saving info.
                return date.getTimeZone().getDisplayName(
                        date.isInDaylightTime(),
                        TimeZone.LONG,
                        date.getLocale());
            case 18: // TZS - time zone, short, with daylight saving info.
                return date.getTimeZone().getDisplayName(
                        date.isInDaylightTime(),
                        TimeZone.SHORT,
                        date.getLocale());
            default:
                return new String(patterns[index]);
        }
    }

    @Override
    protected void parseValue(int index, String word, DateTimeStamp dts)
    {
        // Every word is parsed as an integer first, so a non-numeric word such as a month name
        // throws NumberFormatException before the switch is reached.
        int val = Integer.parseInt(word);

        switch (index)
        {
            case 0: // YYYY - four digits year
                dts.year = val;
                break;
            case 1: // MM - two digits month
                dts.month = val;
                break;
            case 2: // DD - two digits day of the month
                dts.day = val;
                break;
            case 8: // hh - hour, 2 digits;
                dts.hour = val;
                break;
            case 9: // mm - minute, 2 digits;
                dts.minute = val;
                break;
            case 10: // ss - second, 2 digits;
                dts.second = val;
                break;
            case 11: // mss - millisecond, 3 digits;
                dts.millisecond = val;
                break;
            // Only the numeric date and time fields can be parsed; any other pattern is rejected.
            default: // undefined parsing
                throw new IllegalArgumentException("Invalid template: " + new String(patterns[index]));
        }
    }
}
