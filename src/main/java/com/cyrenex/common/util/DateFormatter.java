/*
 * Turns an epoch-millisecond timestamp into a short relative label, or into a calendar day once
 * the time is a day old, by comparing it against the current clock.
 */
package com.cyrenex.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Question, answer and notification times, given in milliseconds since the epoch.
 */
public final class DateFormatter {
    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;

    private DateFormatter() {
    }

    /**
     * "just now" under a minute ago (or in the future), "5 min ago", "3 h ago" under a day, else
     * the day as "MM-dd".
     */
    public static String format(long time) {
        long age = System.currentTimeMillis() - time;
        // A negative age, from a time in the future, is also below MINUTE, so it lands here.
        if (age < MINUTE) {
            return "just now";
        } else if (age < HOUR) {
            // Integer division truncates: an age of 150000 ms gives 150000 / 60000 = 2, so "2 min
            // ago".
            return age / MINUTE + " min ago";
        } else if (age < 24 * HOUR) {
            // For an age of 7 200 000 ms (two hours), 7200000 / 3600000 gives "2 h ago". The last
            // branch takes over at 24 * 3600000 ms.
            return age / HOUR + " h ago";
        }
        // A new formatter on each call means no instance is shared between threads. Locale.US
        // keeps the digits ASCII, and the default time zone picks the day.
        return new SimpleDateFormat("MM-dd", Locale.US).format(new Date(time));
    }
}
