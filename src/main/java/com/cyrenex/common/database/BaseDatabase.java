/*
 * Base for Cupboard-backed SQLite databases at schema version 1. The Cupboard instance is built in
 * a field initializer, so it exists before the constructor calls `configure()`. Subclasses must
 * register their entities there before `getWritableDatabase()` can trigger `onCreate`, which
 * creates tables and then calls `onDatabaseCreated`. Non-simple field types are stored as JSON
 * through `ObjectBlobConverter`. `close()` closes the single writable database.
 */
package com.cyrenex.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.Closeable;

import nl.qbusict.cupboard.Cupboard;
import nl.qbusict.cupboard.CupboardBuilder;
import nl.qbusict.cupboard.DatabaseCompartment;

public abstract class BaseDatabase implements Closeable {

    private Cupboard cupboard = new CupboardBuilder().useAnnotations().registerFieldConverterFactory(new ObjectBlobConverter()).build();


    public BaseDatabase(Context context) {
        // `configure` runs from the base constructor, before a subclass's own field initializers,
        // so an override can only rely on state set up earlier.
        configure(cupboard);
        DatabaseHelper databaseHelper = new DatabaseHelper(context, getDatabaseName());
        database = databaseHelper.getWritableDatabase();
    }

    private final class DatabaseHelper extends SQLiteOpenHelper {
        public DatabaseHelper(Context context, String name) {
            // Version 1 is fixed. `onUpgrade` runs only if an existing file records a different
            // version.
            super(context, name, null, 1);
        }

        @Override
        public final void onCreate(SQLiteDatabase db) {
            cupboard.withDatabase(db).createTables();
            onDatabaseCreated(db);
        }

        @Override
        public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // `upgradeTables` adjusts tables to the entities currently registered. It does not
            // migrate data itself.
            cupboard.withDatabase(db).upgradeTables();
        }
    }


    protected void configure(Cupboard c) {}

    protected abstract String getDatabaseName();

    public void onDatabaseCreated(SQLiteDatabase db) {
    }


    public final Cupboard getCupboard() {
        return cupboard;
    }

    protected final DatabaseCompartment getCompartment() {
        return cupboard.withDatabase(database);
    }

    protected SQLiteDatabase database;
    protected final SQLiteDatabase getDatabase() {
        return database;
    }

    public void close() {
        database.close();
    }
}
