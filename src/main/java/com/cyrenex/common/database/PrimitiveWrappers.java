/*
 * Lookup tables between Java's nine primitive classes, including void, and their wrapper classes.
 * `putPair` fills both directions together, so the two maps always hold matching entries. Both are
 * exposed only as unmodifiable views. `isWrapper` checks the wrapper-keyed map.
 * `getPrimitiveTypes` returns the primitive-keyed map's key set. For example,
 * `isWrapper(Integer.class)` is true and `isWrapper(int.class)` is false.
 */
package com.cyrenex.common.database;

import android.support.v4.util.ArrayMap;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class PrimitiveWrappers {

    private static void putPair(Map<Class<?>, Class<?>> forward, Map<Class<?>, Class<?>> backward,
                                Class<?> key, Class<?> value) {
        forward.put(key, value);
        backward.put(value, key);
    }

    private static final Map<Class<?>, Class<?>> primitiveToWrapper;
    private static final Map<Class<?>, Class<?>> wrapperToPrimitive;
    static {
        // A capacity of 16 holds all nine pairs without growing.
        ArrayMap<Class<?>, Class<?>> forward = new ArrayMap<>(16);
        ArrayMap<Class<?>, Class<?>> backward = new ArrayMap<>(16);

        putPair(forward, backward, boolean.class, Boolean.class);
        putPair(forward, backward, byte.class, Byte.class);
        putPair(forward, backward, char.class, Character.class);
        putPair(forward, backward, double.class, Double.class);
        putPair(forward, backward, float.class, Float.class);
        putPair(forward, backward, int.class, Integer.class);
        putPair(forward, backward, long.class, Long.class);
        putPair(forward, backward, short.class, Short.class);
        putPair(forward, backward, void.class, Void.class);

        // The unmodifiable wrappers stop callers from changing the maps, including through the
        // returned key set.
        primitiveToWrapper = Collections.unmodifiableMap(forward);
        wrapperToPrimitive = Collections.unmodifiableMap(backward);
    }


    public static Set<Class<?>> getPrimitiveTypes() {
        return primitiveToWrapper.keySet();
    }

    public static boolean isWrapper(Class<?> clazz) {
        return wrapperToPrimitive.containsKey(clazz);
    }
}
