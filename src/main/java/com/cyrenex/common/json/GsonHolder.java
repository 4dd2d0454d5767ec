/*
 * Builds one shared Gson in a static initializer. It keeps Java field names as JSON names and
 * sends both Boolean and primitive boolean through BooleanAdapter, and getGson hands out that
 * single instance.
 */
package com.cyrenex.common.json;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class GsonHolder {
    private static Gson gson;

    static {
        // One adapter instance serves both the boxed and the primitive registration.
        BooleanAdapter adapter = new BooleanAdapter();
        gson = new GsonBuilder()
                .setFieldNamingPolicy(FieldNamingPolicy.IDENTITY)
                .registerTypeAdapter(Boolean.class, adapter)
                .registerTypeAdapter(boolean.class, adapter).create();
    }

    public static Gson getGson() {
        return gson;
    }

    // Writes booleans as 1/0 and reads 1 as true, anything else as false
    public static final class BooleanAdapter implements JsonSerializer<Object>, JsonDeserializer<Object> {
        @Override
        public final JsonElement serialize(Object arg, Type type, JsonSerializationContext context) {
            // Example: true is written as 1 and false as 0.
            return new JsonPrimitive(((Boolean) arg) ? 1 : 0);
        }

        @Override
        public final Object deserialize(JsonElement content, Type type, JsonDeserializationContext context) {
            // Example: 1 reads as true, while 0, 2 or -1 read as false, and a string "1" also
            // reads as true through getAsInt.
            return content.getAsInt() == 1;
        }
    }
}
