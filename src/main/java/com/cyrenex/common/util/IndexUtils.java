/*
 * A linear search that compares a value read out of each list element by an Extractor against a
 * key.
 */
package com.cyrenex.common.util;

import com.cyrenex.common.util.extractor.Extractor;

import java.util.List;

public final class IndexUtils {
    private IndexUtils() {
    }

    /**
     * The position of the first element whose extracted value equals key, or -1.
     */
    @SuppressWarnings("unchecked")
    public static int indexOf(List<?> list, Extractor extractor, Object key) {
        for (int i = 0; i < list.size(); i++) {
            // Equality is null-safe, so a null key matches the first element whose extracted value
            // is null. The search returns at the first match, so later duplicates are never
            // reported.
            if (IdUtils.isEqual(extractor.extract(list.get(i)), key)) {
                return i;
            }
        }
        return -1;
    }
}
