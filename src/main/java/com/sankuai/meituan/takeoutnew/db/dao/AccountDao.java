/*
 * Maps Account objects to rows of the ACCOUNT table through greenDAO. The Properties ordinals, the
 * CREATE TABLE column order, the 1-based bind indexes in bindValues and the cursor offsets in
 * readEntity all follow one ten-column order, so a column that is added or moved must be changed
 * in all four places. DaoMaster calls createTable and dropTable when the database is created or
 * upgraded, and DaoSession builds this DAO from a cloned config. The library calls bindValues
 * before writes, readEntity and readKey on reads, and updateKeyAfterInsert after an insert to copy
 * the row id into the entity.
 */
package com.sankuai.meituan.takeoutnew.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * greenDAO DAO for table ACCOUNT, keyed by the user id.
 */
public class AccountDao extends AbstractDao<Account, Long> {

    /**
     * The SQL in createTable and dropTable spells the table name out rather than using this
     * constant, so a rename must touch those places too.
     */
    public static final String TABLENAME = "ACCOUNT";

    /**
     * Properties of entity Account, used to build queries.
     */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag set: USER_ID is the key behind the DAO's Long key
         * type.
         */
        public static final Property UserId = new Property(0, Long.class, "userId", true, "USER_ID");
        public static final Property UserName = new Property(1, String.class, "userName", false, "USER_NAME");
        public static final Property Phone = new Property(2, String.class, "phone", false, "PHONE");
        public static final Property Email = new Property(3, String.class, "email", false, "EMAIL");
        public static final Property Token = new Property(4, String.class, "token", false, "TOKEN");
        public static final Property AvatarUrl = new Property(5, String.class, "avatarUrl", false, "AVATAR_URL");
        /**
         * This flag and those at ordinals 8 and 9 are Integer rather than Boolean and are stored
         * as INTEGER, so a null stays distinct from 0.
         */
        public static final Property HasPassword = new Property(6, Integer.class, "hasPassword", false, "HAS_PASSWORD");
        /**
         * Float in Java but REAL (a double) in SQLite; bindValues widens it and readEntity narrows
         * it back.
         */
        public static final Property Value = new Property(7, Float.class, "value", false, "VALUE");
        public static final Property HasPayPassword = new Property(8, Integer.class, "hasPayPassword", false, "HAS_PAY_PASSWORD");
        public static final Property IsBindBankCard = new Property(9, Integer.class, "isBindBankCard", false, "IS_BIND_BANK_CARD");
    }

    public AccountDao(DaoConfig config) {
        super(config);
    }

    public AccountDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists false, execSQL throws if ACCOUNT already exists;
        // DaoMaster.OpenHelper.onCreate passes false because the database is new at that point.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY without AUTOINCREMENT makes USER_ID the SQLite rowid: an insert with
        // a null key gets a fresh rowid, an insert with a given id stores that id, and ids freed
        // by deletes can be handed out again.
        db.execSQL("CREATE TABLE " + constraint + "'ACCOUNT' ("
                + "'USER_ID' INTEGER PRIMARY KEY ,"
                + "'USER_NAME' TEXT,"
                + "'PHONE' TEXT,"
                + "'EMAIL' TEXT,"
                + "'TOKEN' TEXT,"
                + "'AVATAR_URL' TEXT,"
                + "'HAS_PASSWORD' INTEGER,"
                + "'VALUE' REAL,"
                + "'HAS_PAY_PASSWORD' INTEGER,"
                + "'IS_BIND_BANK_CARD' INTEGER);");
    }

    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'ACCOUNT'");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Account entity) {
        // Clearing first makes every parameter not bound below NULL, so a null field is stored as
        // NULL and not as a value left over from the last entity bound to this statement.
        stmt.clearBindings();
        Long userId = entity.getUserId();
        // A null userId leaves parameter 1 NULL, so SQLite picks the rowid, and
        // updateKeyAfterInsert writes it back into the entity.
        if (userId != null) {
            stmt.bindLong(1, userId);
        }
        // Parameters are 1-based: index n holds the column of Property ordinal n-1, so USER_NAME
        // (ordinal 1) goes to index 2 and IS_BIND_BANK_CARD (ordinal 9) to index 10.
        bindText(stmt, 2, entity.getUserName());
        bindText(stmt, 3, entity.getPhone());
        bindText(stmt, 4, entity.getEmail());
        bindText(stmt, 5, entity.getToken());
        bindText(stmt, 6, entity.getAvatarUrl());
        if (entity.getHasPassword() != null) {
            stmt.bindLong(7, entity.getHasPassword());
        }
        if (entity.getValue() != null) {
            // The Float widens to double for the REAL column, so 0.1f is stored as
            // 0.10000000149011612; readEntity's getFloat narrows it back to 0.1f.
            stmt.bindDouble(8, entity.getValue());
        }
        if (entity.getHasPayPassword() != null) {
            stmt.bindLong(9, entity.getHasPayPassword());
        }
        if (entity.getIsBindBankCard() != null) {
            stmt.bindLong(10, entity.getIsBindBankCard());
        }
    }

    /**
     * Null is skipped because SQLiteStatement.bindString rejects a null value; the parameter then
     * stays NULL from clearBindings.
     */
    private static void bindText(SQLiteStatement stmt, int index, String value) {
        if (value != null) {
            stmt.bindString(index, value);
        }
    }

    @Override
    protected Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at offset; isNull is checked first because getLong cannot
        // return null and would turn a NULL key into 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    protected Account readEntity(Cursor cursor, int offset) {
        // Builds an empty Account and fills it through the three-argument overload, so both read
        // paths share one column mapping.
        Account entity = new Account();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    protected void readEntity(Cursor cursor, Account entity, int offset) {
        // Columns are read relative to offset in Properties order: with offset 0, USER_ID is
        // column 0 and IS_BIND_BANK_CARD column 9; with offset 3 they are columns 3 and 12. Each
        // isNull check keeps a NULL column null in the entity instead of 0 or an empty value.
        entity.setUserId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setUserName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPhone(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setEmail(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setToken(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setAvatarUrl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setHasPassword(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setValue(cursor.isNull(offset + 7) ? null : cursor.getFloat(offset + 7));
        entity.setHasPayPassword(cursor.isNull(offset + 8) ? null : cursor.getInt(offset + 8));
        entity.setIsBindBankCard(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
    }

    @Override
    protected Long updateKeyAfterInsert(Account entity, long rowId) {
        // For ACCOUNT the row id is USER_ID itself, so an entity inserted with a null userId gets
        // its assigned key here.
        entity.setUserId(rowId);
        return rowId;
    }

    @Override
    protected Long getKey(Account entity) {
        // A null entity gives a null key instead of throwing.
        return entity != null ? entity.getUserId() : null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        // Returns true, telling greenDAO that loaded Account objects can be changed; readEntity
        // refills them through their setters.
        return true;
    }
}
