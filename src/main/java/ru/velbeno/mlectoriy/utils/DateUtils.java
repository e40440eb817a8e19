package ru.velbeno.mlectoriy.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * API and database dates: "yyyy-MM-dd HH:mm:ss" and "yyyy-MM-dd" in UTC. Null or unparsable
 * input gives null.
 */
public class DateUtils {
    private static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT = "yyyy-MM-dd";

    public static Date dateTimeFromApiString(String date) {
        return parse(DATE_TIME_FORMAT, date);
    }

    /**
     * Reads the date prefix, so a date-time string parses too.
     */
    public static Date dateFromApiString(String date) {
        return parse(DATE_FORMAT, date);
    }

    public static String dateToApiString(Date date) {
        return format(DATE_TIME_FORMAT).format(date);
    }

    private static Date parse(String pattern, String date) {
        if (date == null) {
            return null;
        }
        try {
            return format(pattern).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.setLenient(false);
        return format;
    }
}
