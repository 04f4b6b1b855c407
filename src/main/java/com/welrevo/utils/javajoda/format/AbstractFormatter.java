package com.welrevo.utils.javajoda.format;

import com.welrevo.utils.javajoda.DateTimeStamp;
import com.welrevo.utils.javajoda.JDateTime;

/**
 * Template handling for formatters: at each place of a template the longest known pattern is
 * converted (or parsed); any other character stands for itself.
 */
public abstract class AbstractFormatter implements JdtFormatter {
    protected char[][] patterns;

    protected void preparePatterns(String[] spatterns) {
        patterns = new char[spatterns.length][];
        for (int i = 0; i < spatterns.length; i++) {
            patterns[i] = spatterns[i].toCharArray();
        }
    }

    protected abstract String convertPattern(int patternIndex, JDateTime jdt);

    protected abstract void parseValue(int patternIndex, String value, DateTimeStamp destination);

    /**
     * The index of the longest pattern at offset i of the template, or -1.
     */
    private int findPattern(String template, int i) {
        int found = -1;
        for (int p = 0; p < patterns.length; p++) {
            if (template.startsWith(new String(patterns[p]), i) && (found == -1 || patterns[p].length > patterns[found].length)) {
                found = p;
            }
        }
        return found;
    }

    @Override
    public String convert(JDateTime date, String template) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < template.length(); ) {
            int p = findPattern(template, i);
            if (p == -1) {
                result.append(template.charAt(i++));
            } else {
                result.append(convertPattern(p, date));
                i += patterns[p].length;
            }
        }
        return result.toString();
    }

    /**
     * A value ends at the template's next literal character; between two adjacent patterns it is
     * as long as its pattern, e.g. "20180621" with "YYYYMMDD".
     */
    @Override
    public DateTimeStamp parse(String text, String template) {
        DateTimeStamp stamp = new DateTimeStamp();
        for (int i = 0, j = 0; i < template.length() && j < text.length(); ) {
            int p = findPattern(template, i);
            if (p == -1) {
                i++;
                j++;
                continue;
            }
            i += patterns[p].length;
            int end;
            if (i == template.length()) {
                end = text.length();
            } else if (findPattern(template, i) != -1) {
                end = Math.min(j + patterns[p].length, text.length());
            } else {
                end = text.indexOf(template.charAt(i), j);
                end = end == -1 ? text.length() : end;
            }
            parseValue(p, text.substring(j, end), stamp);
            j = end;
        }
        return stamp;
    }

    protected String print2(int value) {
        return value < 10 ? "0" + value : Integer.toString(value);
    }

    protected String print3(int value) {
        return value < 10 ? "00" + value : value < 100 ? "0" + value : Integer.toString(value);
    }

    protected String printPad4(int value) {
        return value < 1000 ? "0" + print3(value) : Integer.toString(value);
    }
}
