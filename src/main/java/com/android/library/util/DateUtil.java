package com.android.library.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    private static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * Formats a time in milliseconds (callers scale Unix seconds by 1000) as yyyy-MM-dd HH:mm:ss,
     * in the device's time zone.
     */
    public static String formatUnixTime(long timeMillis) {
        return formatUnixTime(timeMillis, DEFAULT_PATTERN);
    }

    /**
     * Formats a time in milliseconds with a SimpleDateFormat pattern, e.g. "yyyy.MM.dd".
     */
    public static String formatUnixTime(long timeMillis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(timeMillis));
    }
}
