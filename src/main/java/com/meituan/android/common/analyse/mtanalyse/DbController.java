/*
 * Wraps the events table of one DbOpenHelper with insert, count, oldest-first query and delete by
 * id. Every method is synchronized on the controller, so calls through one instance run one at a
 * time. The database is fetched from the helper on each call rather than held in a field.
 */
package com.meituan.android.common.analyse.mtanalyse;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import com.meituan.android.common.analyse.mtanalyse.dao.Event;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads and writes events in the table of a DbOpenHelper.
 */
public class DbController {
    private final DbOpenHelper helper;

    public DbController(DbOpenHelper helper) {
        this.helper = helper;
    }

    /** Stores the event and gives it the row id. */
    public synchronized void insert(Event event) {
        ContentValues values = new ContentValues();
        values.put("nm", event.getNm());
        values.put("tm", event.getTm());
        values.put("val", event.getVal());
        // SQLiteDatabase.insert returns the new row id, or -1 when the insert fails, and that
        // value becomes the event's id.
        event.setId(helper.getWritableDatabase().insert(DbOpenHelper.TABLE, null, values));
    }

    public synchronized long count() {
        return DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), DbOpenHelper.TABLE);
    }

    /** The oldest events first, at most limit of them. */
    public synchronized List<Event> query(int limit) {
        List<Event> events = new ArrayList<>();
        // Ordering by _id, which rises with each insert, yields the oldest rows first; the limit
        // goes in as text, e.g. 50 becomes "50".
        Cursor cursor = helper.getReadableDatabase().query(DbOpenHelper.TABLE, new String[]{"_id", "nm", "tm", "val"},
                null, null, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                Event event = new Event();
                event.setId(cursor.getLong(0));
                event.setNm(cursor.getString(1));
                event.setTm(cursor.getInt(2));
                event.setVal(cursor.getString(3));
                events.add(event);
            }
        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            cursor.close();
        }
        return events;
    }

    public synchronized void delete(List<Long> ids) {
        // One delete statement per id; an empty list deletes nothing, and an id with no matching
        // row removes nothing.
        for (Long id : ids) {
            helper.getWritableDatabase().delete(DbOpenHelper.TABLE, "_id = ?", new String[]{String.valueOf(id)});
        }
    }
}
