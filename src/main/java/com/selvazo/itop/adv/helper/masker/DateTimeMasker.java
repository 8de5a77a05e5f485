/*
 * Formats raw API dates for display by parsing them with one fixed pattern and printing them with
 * another.
 */
package com.selvazo.itop.adv.helper.masker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Turns the API's raw dates ("yyyy-MM-dd", a time after them is ignored) into what the screens
 * show. A value that does not parse is returned as it came.
 */
public class DateTimeMasker {
    private static final String RAW = "yyyy-MM-dd";

    /**
     * "2026-03-05" gives "05 Mar 2026".
     */
    public static String rawSimpleDate(String raw) {
        return format(raw, "dd MMM yyyy");
    }

    /**
     * "2026-03-05" gives "03", the month number.
     */
    public static String rawSimpleMonth(String raw) {
        return format(raw, "MM");
    }

    /**
     * "2026-03-05" gives "2026".
     */
    public static String rawSimpleYear(String raw) {
        return format(raw, "yyyy");
    }

    /**
     * Null gives an empty string. Parsing reads only the leading yyyy-MM-dd part, so a value with
     * a time after it still gives a date; text that does not start with a date, such as "n/a",
     * comes back unchanged.
     */
    private static String format(String raw, String pattern) {
        if (raw == null) {
            return "";
        }
        try {
            // Locale.US keeps month names and digits the same on every device; new formatters are
            // built on each call, so no mutable SimpleDateFormat is shared between threads.
            Date date = new SimpleDateFormat(RAW, Locale.US).parse(raw);
            return new SimpleDateFormat(pattern, Locale.US).format(date);
        } catch (ParseException e) {
            return raw;
        }
    }
}
