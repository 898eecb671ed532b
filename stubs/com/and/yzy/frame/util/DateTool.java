// Stand-in for the app framework's date formatting helper (not served by any registry).
package com.and.yzy.frame.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateTool {

    /** Pattern used when a caller passes null or "". */
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /** Formats a Unix time in seconds (as text); "" when it is missing or not a number. */
    public static String timestampToStrTime(String seconds, String pattern) {
        if (seconds == null || seconds.trim().isEmpty()) {
            return "";
        }
        try {
            long time = Long.parseLong(seconds.trim()) * 1000L;
            return dateToStr(new Date(time), pattern);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    public static String dateToStr(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        if (pattern == null || pattern.isEmpty()) {
            pattern = DEFAULT_PATTERN;
        }
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
