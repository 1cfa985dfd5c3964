/*
 * Owns the database schema. createAllTables and dropAllTables run each DAO's table SQL, OpenHelper
 * applies them when the database is created or its version changes, and the constructor registers
 * the three DAO classes whose configs every DaoSession clones. All sessions from one master share
 * its database.
 */
package com.sankuai.meituan.takeoutnew.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/**
 * greenDAO master of the app database: the schema (one table per DAO) and the sessions over it.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to SQLiteOpenHelper; raising it makes onUpgrade drop every table, losing the stored
     * account, unsent log rows and location history.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * The three tables do not reference each other, so their order here does not matter.
     */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        AccountDao.createTable(db, ifNotExists);
        LogDataDao.createTable(db, ifNotExists);
        HistoryLocationInfoDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        AccountDao.dropTable(db, ifExists);
        LogDataDao.dropTable(db, ifExists);
        HistoryLocationInfoDao.dropTable(db, ifExists);
    }

    /**
     * Creates the tables on first open; an upgrade drops and recreates them.
     */
    public static class OpenHelper extends SQLiteOpenHelper {

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // ifExists is true so that an upgrade does not fail when a table is missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // registerDaoClass fills daoConfigMap. A DAO left out here makes daoConfigMap.get return
        // null in the DaoSession constructor, and its clone() call then throws
        // NullPointerException.
        registerDaoClass(AccountDao.class);
        registerDaoClass(LogDataDao.class);
        registerDaoClass(HistoryLocationInfoDao.class);
    }

    public DaoSession newSession() {
        // Session scope: within one session, loading the same key twice returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
}
