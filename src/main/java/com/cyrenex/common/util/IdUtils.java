/*
 * Two comparisons: a general null-safe equality, and a stricter one that treats an empty id as
 * matching nothing.
 */
package com.cyrenex.common.util;

public final class IdUtils {
    private IdUtils() {
    }

    /**
     * Null-safe equals: two nulls are equal.
     */
    public static boolean isEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Two ids name the same user only when both are present and equal; two missing ids do not.
     */
    public static boolean isSameId(String a, String b) {
        // isSameId("", "") and isSameId(null, null) are both false, while isEqual(null, null) is
        // true.
        return !StringUtils.isEmpty(a) && a.equals(b);
    }
}
