package com.welrevo.utils.javajoda;

import java.util.Locale;

public class LocaleUtil {
    public static DateFormatSymbolsEx getDateFormatSymbols(Locale locale) {
        return new DateFormatSymbolsEx(locale);
    }
}
