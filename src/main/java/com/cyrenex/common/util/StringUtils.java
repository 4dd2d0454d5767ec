/*
 * Small string helpers: an emptiness check, a null-safe equality under two names, and a join that
 * delegates to Android's TextUtils.
 */
package com.cyrenex.common.util;

import android.text.TextUtils;

public final class StringUtils {
    private StringUtils() {
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(CharSequence text) {
        // Only a zero length counts as empty, so a string of spaces is not empty.
        return text == null || text.length() == 0;
    }

    /**
     * Null-safe: two nulls are equal.
     */
    public static boolean equals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEqual(String a, String b) {
        // Has exactly the same result as equals.
        return equals(a, b);
    }

    /**
     * join(",", "a", "b") gives "a,b".
     */
    public static String join(String separator, String... parts) {
        // A part array with no elements gives an empty string, and each separator goes only
        // between parts.
        return TextUtils.join(separator, parts);
    }
}
