/*
 * Maps LogData objects to the LOG_DATA table, which holds log rows until upload.
 * LogDataIntentService loads all rows through this DAO and deletes them one by one after a
 * successful post. The nine-column order is shared by the Properties ordinals, CREATE TABLE, the
 * 1-based bind indexes and the cursor offsets in readEntity, so a change to one must be made in
 * all of them. DaoMaster creates and drops the table, and DaoSession builds the DAO.
 */
package com.sankuai.meituan.takeoutnew.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * greenDAO DAO for table LOG_DATA.
 */
public class LogDataDao extends AbstractDao<LogData, Long> {

    public static final String TABLENAME = "LOG_DATA";

    /**
     * Properties of entity LogData, used to build queries.
     */
    public static class Properties {
        public static final Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Integer in Java, INTEGER in SQL; bindValues widens it with bindLong and readEntity reads
         * it back with getInt.
         */
        public static final Property Code = new Property(1, Integer.class, "code", false, "CODE");
        public static final Property Info = new Property(2, String.class, "info", false, "INFO");
        public static final Property Category = new Property(3, String.class, "category", false, "CATEGORY");
        public static final Property Action = new Property(4, String.class, "action", false, "ACTION");
        /**
         * Long milliseconds in an INTEGER column; SQLite integers are 64-bit, so any long value
         * fits.
         */
        public static final Property Time = new Property(5, Long.class, "time", false, "TIME");
        public static final Property Result = new Property(6, String.class, "result", false, "RESULT");
        public static final Property AppCode = new Property(7, String.class, "appCode", false, "APP_CODE");
        public static final Property AppVersion = new Property(8, String.class, "appVersion", false, "APP_VERSION");
    }

    public LogDataDao(DaoConfig config) {
        super(config);
    }

    public LogDataDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT keeps ids rising across deleted batches: once rows 1 to 50 are uploaded
        // and deleted, the next row gets 51, not 1.
        db.execSQL("CREATE TABLE " + constraint + "'LOG_DATA' ("
                + "'_id' INTEGER PRIMARY KEY AUTOINCREMENT ,"
                + "'CODE' INTEGER,"
                + "'INFO' TEXT,"
                + "'CATEGORY' TEXT,"
                + "'ACTION' TEXT,"
                + "'TIME' INTEGER,"
                + "'RESULT' TEXT,"
                + "'APP_CODE' TEXT,"
                + "'APP_VERSION' TEXT);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'LOG_DATA'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, LogData entity) {
        // Clearing first leaves any field not bound below as NULL, instead of a value from the
        // last entity bound to this statement.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The Integer widens to long for bindLong; a null leaves CODE NULL.
        Integer code = entity.getCode();
        if (code != null) {
            stmt.bindLong(2, code);
        }
        // Index n holds Property ordinal n-1, so the text columns INFO, CATEGORY, ACTION sit at 3
        // to 5 and RESULT, APP_CODE, APP_VERSION at 7 to 9.
        bindText(stmt, 3, entity.getInfo());
        bindText(stmt, 4, entity.getCategory());
        bindText(stmt, 5, entity.getAction());
        // A null time leaves TIME NULL rather than 0.
        Long time = entity.getTime();
        if (time != null) {
            stmt.bindLong(6, time);
        }
        bindText(stmt, 7, entity.getResult());
        bindText(stmt, 8, entity.getAppCode());
        bindText(stmt, 9, entity.getAppVersion());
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
    protected LogData readEntity(Cursor cursor, int offset) {
        LogData entity = new LogData();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, LogData entity, int offset) {
        // Columns follow Properties order from offset: offset 0 reads _id from column 0 and
        // APP_VERSION from column 8. The isNull checks keep a NULL CODE or TIME null instead of 0.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setCode(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setInfo(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCategory(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setAction(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTime(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setResult(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setAppCode(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAppVersion(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
    }

    @Override
    protected Long updateKeyAfterInsert(LogData entity, long rowId) {
        // Gives the entity its new _id, which dao.delete(row) in LogDataIntentService needs to
        // find the row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(LogData entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returns true, telling greenDAO that loaded LogData objects can be changed; readEntity
        // refills them through their setters.
        return true;
    }
}
