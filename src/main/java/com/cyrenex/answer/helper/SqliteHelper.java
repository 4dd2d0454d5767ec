/*
 * Provides a mapper that reads a cursor's column 0 and a wrapper that runs work inside a SQLite
 * transaction.
 */
package com.cyrenex.answer.helper;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.cyrenex.common.util.function.Mapper;

/**
 * 统一管理数据库事务的样板代码
 */

public final class SqliteHelper {
   /**
    * Reads the first column of the cursor's current row, so the caller must position the cursor on
    * a row first.
    */
   public static final Mapper<Cursor, String> cursorToString = new Mapper<Cursor, String>() {
       @Override
       public String map(Cursor cursor) {
           return cursor.getString(0);
       }
   };

    /**
     * The transaction commits only if the runnable returns normally. If it throws,
     * setTransactionSuccessful is skipped, endTransaction in the finally block rolls back, and the
     * exception propagates.
     */
    public static void runInTransaction(SQLiteDatabase db, Runnable runnable) {
        db.beginTransaction();
        try {
            runnable.run();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
