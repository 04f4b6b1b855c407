package com.welrevo.utils.javajoda;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * Locale names of months (0-based), weekdays (1 = Sunday ... 7 = Saturday) and eras.
 */
public class DateFormatSymbolsEx {
    private final DateFormatSymbols symbols;

    public DateFormatSymbolsEx(Locale locale) {
        symbols = new DateFormatSymbols(locale);
    }

    public String getMonth(int index) {
        return symbols.getMonths()[index];
    }

    public String getShortMonth(int index) {
        return symbols.getShortMonths()[index];
    }

    public String getWeekday(int index) {
        return symbols.getWeekdays()[index];
    }

    public String getShortWeekday(int index) {
        return symbols.getShortWeekdays()[index];
    }

    public String getAdEra() {
        return symbols.getEras()[1];
    }

    public String getBcEra() {
        return symbols.getEras()[0];
    }
}
