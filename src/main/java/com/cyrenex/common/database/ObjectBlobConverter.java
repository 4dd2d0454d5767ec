/*
 * Cupboard converter factory that stores non-simple fields as Gson JSON in BLOB columns. Simple
 * types are primitives, their wrappers, String and Date. Any parameterized type, such as a
 * `List<String>` field, is always treated as a blob. Returning null for simple types and other
 * `Type` kinds lets Cupboard fall back to its built-in converters. Reading a null column, or JSON
 * that fails to parse, yields null instead of an exception.
 */
package com.cyrenex.common.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.support.v4.util.ArrayMap;

import com.cyrenex.common.json.GsonHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.Map;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.convert.EntityConverter;
import nl.qbusict.cupboard.convert.FieldConverter;
import nl.qbusict.cupboard.convert.FieldConverterFactory;

public final class ObjectBlobConverter implements FieldConverterFactory {
    private static final Object marker = new Object();
    /**
     * Used as a set: the constant marker is stored only so `containsKey` can test membership.
     */
    private static Map<Class<?>, Object> simpleTypes = new ArrayMap<>();
    
    private static void register(Class<?> clazz) {
        simpleTypes.put(clazz, marker);
    }

    static {
        register(String.class);
        register(Date.class);
    }


    @Override
    public FieldConverter<?> create(Cupboard cupboard, Type type) {
        if(type instanceof Class) {

            Class<?> clazz = (Class<?>) type;
            // Example: `int.class` and `Integer.class` count as simple and return null, while a
            // custom class such as `Foo.class` gets a `BlobConverter`.
            final boolean simpleClass =
                    PrimitiveWrappers.isWrapper(clazz) ||
                    PrimitiveWrappers.getPrimitiveTypes().contains(clazz) ||
                    simpleTypes.containsKey(clazz);

            if(!simpleClass) {
                return new BlobConverter(type);
            }
        }
        else if(type instanceof ParameterizedType) {
            return new BlobConverter(type);
        }

        return null;
    }

    public static final class BlobConverter implements FieldConverter<Object> {
        /**
         * The full generic type is kept so Gson can rebuild parameterized values like `Map<String,
         * Integer>` with the right element types.
         */
        private final Type type;

        public BlobConverter(Type type) {
            this.type = type;
        }

        @Override
        public Object fromCursorValue(Cursor cursor, int columnIndex) {
            Object object = null;
            String json = cursor.getString(columnIndex);
            if(json != null) {
                try {
                    // Any parse exception is swallowed, so a malformed value reads back as null.
                    object = GsonHolder.getGson().fromJson(json, type);
                }
                catch (Exception ignored) {
                }
            }

            return object;
        }

        @Override
        public void toContentValue(Object o, String columnName, ContentValues values) {
            values.put(columnName, GsonHolder.getGson().toJson(o));
        }

        @Override
        public EntityConverter.ColumnType getColumnType() {
            return EntityConverter.ColumnType.BLOB;
        }
    }
}
