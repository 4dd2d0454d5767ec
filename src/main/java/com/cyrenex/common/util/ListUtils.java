/*
 * A null-or-empty check for any collection, the same test that CollectionUtils.isEmpty makes.
 */
package com.cyrenex.common.util;

import java.util.Collection;

public final class ListUtils {
    private ListUtils() {
    }

    /**
     * True for null and for an empty list or set.
     */
    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }
}
