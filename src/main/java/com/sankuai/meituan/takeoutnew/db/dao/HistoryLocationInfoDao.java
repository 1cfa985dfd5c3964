/*
 * Maps HistoryLocationInfo objects to the HISTORY_LOCATION_INFO table through greenDAO. The
 * five-column order is shared by the Properties ordinals, CREATE TABLE, the 1-based indexes in
 * bindValues and the offsets in readEntity, so a change to one must be made in all of them.
 * DaoMaster creates and drops the table. The library calls bindValues before writes, and calls
 * readEntity, readKey and updateKeyAfterInsert on reads and inserts.
 */
package com.sankuai.meituan.takeoutnew.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * greenDAO DAO for table HISTORY_LOCATION_INFO.
 */
public class HistoryLocationInfoDao extends AbstractDao<HistoryLocationInfo, Long> {

    public static final String TABLENAME = "HISTORY_LOCATION_INFO";

    /**
     * Properties of entity HistoryLocationInfo, used to build queries.
     */
    public static class Properties {
        /**
         * The key column is named _id, unlike the other upper-case column names; raw SQL must use
         * that name.
         */
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        public static final Property Lat = new Property(1, String.class, "lat", false, "LAT");
        public static final Property Lng = new Property(2, String.class, "lng", false, "LNG");
        public static final Property Desc = new Property(3, String.class, "desc", false, "DESC");
        public static final Property Timestamp = new Property(4, String.class, "timestamp", false, "TIMESTAMP");
    }

    public HistoryLocationInfoDao(DaoConfig config) {
        super(config);
    }

    public HistoryLocationInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT makes SQLite hand out ids larger than any used before, so an id freed by a
        // delete is never given to a new row.
        db.execSQL("CREATE TABLE " + constraint + "'HISTORY_LOCATION_INFO' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "'LAT' TEXT,"
                + "'LNG' TEXT,"
                + "'DESC' TEXT,"
                + "'TIMESTAMP' TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'HISTORY_LOCATION_INFO'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, HistoryLocationInfo entity) {
        // Clearing first leaves any field that is not bound below as NULL, instead of a value from
        // the last entity bound to this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, and SQLite assigns the next _id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Index n holds Property ordinal n-1: LAT 2, LNG 3, DESC 4, TIMESTAMP 5. Every field,
        // coordinates included, is stored as the unchanged string.
        bindText(stmt, 2, entity.getLat());
        bindText(stmt, 3, entity.getLng());
        bindText(stmt, 4, entity.getDesc());
        bindText(stmt, 5, entity.getTimestamp());
    }

    /**
     * Null is skipped because bindString rejects it; the parameter stays NULL from clearBindings.
     */
    private static void bindText(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // isNull is checked first because getLong cannot give null and would turn a NULL key into
        // 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected HistoryLocationInfo readEntity(Cursor cursor, int offset) {
        HistoryLocationInfo entity = new HistoryLocationInfo();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, HistoryLocationInfo entity, int offset) {
        // Columns follow Properties order from offset: offset 0 reads _id from column 0 and
        // TIMESTAMP from column 4; each NULL column stays null.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setLat(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLng(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setTimestamp(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
    }

    @Override
    protected Long updateKeyAfterInsert(HistoryLocationInfo entity, long rowId) {
        // Writes the _id SQLite assigned back into the entity, so later updates and deletes by key
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(HistoryLocationInfo entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
