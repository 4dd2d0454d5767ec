/*
 * Gives a number for a Class object taken from its identity, through System.identityHashCode,
 * rather than from its name.
 */
package com.cyrenex.common.util;

public final class ClassUtils {
    private ClassUtils() {
    }

    /**
     * Tells apart classes of the same name, e.g. from two class loaders.
     */
    public static int getIdentity(Class<?> clz) {
        return System.identityHashCode(clz);
    }
}
