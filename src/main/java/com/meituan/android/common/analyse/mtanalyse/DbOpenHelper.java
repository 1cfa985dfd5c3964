/*
 * Keeps one SQLiteOpenHelper per database name in a static map and creates, at schema version 1,
 * the table the event controller reads and writes.
 */
package com.meituan.android.common.analyse.mtanalyse;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * One helper per database name, holding the "events" table.
 */
public class DbOpenHelper extends SQLiteOpenHelper {
    static final String TABLE = "events";
    /**
     * Read and written only inside the synchronized getInstance.
     */
    private static final Map<String, DbOpenHelper> sInstances = new HashMap<>();

    private DbOpenHelper(Context context, String name) {
        super(context, name, null, 1);
    }

    public static synchronized DbOpenHelper getInstance(Context context, String name) {
        DbOpenHelper helper = sInstances.get(name);
        if (helper == null) {
            // The application context is stored, so a helper held in the static map does not keep
            // the caller's own context alive.
            helper = new DbOpenHelper(context.getApplicationContext(), name);
            sInstances.put(name, helper);
        }
        return helper;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // AUTOINCREMENT keeps ids rising and never reuses deleted ones, which the oldest-first
        // query by _id relies on.
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, nm TEXT, tm INTEGER, val TEXT)");
    }

    /**
     * Nothing to migrate while the schema version stays 1.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
