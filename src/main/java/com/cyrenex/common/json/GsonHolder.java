package com.cyrenex.common.json;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.e;
import com.google.gson.f;
import com.google.gson.i;
import com.google.gson.j;
import com.google.gson.m;
import com.google.gson.n;

import java.lang.reflect.Type;

public final class GsonHolder {
    private static e gson;

    static {
        BooleanAdapter adapter = new BooleanAdapter();
        // Boolean.class and boolean.class are separate Class objects, so the one adapter is passed
        // for each.
        gson = new f()
                .a(FieldNamingPolicy.IDENTITY)
                .a(Boolean.class, adapter)
                .a(boolean.class, adapter).a();
    }

    public static e getGson() {
        return gson;
    }

    // Writes booleans as 1/0 and reads 1 as true, anything else as false
    public static final class BooleanAdapter implements i, n {
        /**
         * A null or non-Boolean arg throws on the cast or the unboxing.
         */
        @Override
        public final j a(Object arg) {
            Integer integer = ((Boolean) arg) ? 1 : 0;
            return new m(integer);
        }

        @Override
        public final Object a(j content, Type type) {
            return content.e() == 1;
        }
    }
}
