package com.sankuai.meituan.takeoutnew.db;

import android.content.Context;

import com.sankuai.meituan.takeoutnew.db.dao.AccountDao;
import com.sankuai.meituan.takeoutnew.db.dao.DaoMaster;
import com.sankuai.meituan.takeoutnew.db.dao.DaoSession;
import com.sankuai.meituan.takeoutnew.db.dao.HistoryLocationInfoDao;
import com.sankuai.meituan.takeoutnew.db.dao.LogDataDao;

/**
 * Holds the app database's greenDAO session. Until init has run the session is null and every
 * DAO getter returns null.
 */
public class Db {
    private static final String DB_NAME = "takeout.db";
    private static DaoSession daoSession;

    /**
     * Opens (and on first use creates) the database. Later calls keep the open session.
     */
    public static synchronized void init(Context context) {
        if (daoSession == null) {
            DaoMaster.OpenHelper helper = new DaoMaster.OpenHelper(context.getApplicationContext(), DB_NAME, null);
            daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
        }
    }

    public static boolean isDbSessionNull() {
        return daoSession == null;
    }

    public static AccountDao getAccountDao() {
        return daoSession == null ? null : daoSession.getAccountDao();
    }

    public static LogDataDao getLogDataDao() {
        return daoSession == null ? null : daoSession.getLogDataDao();
    }

    public static HistoryLocationInfoDao getHistoryLocationInfoDao() {
        return daoSession == null ? null : daoSession.getHistoryLocationInfoDao();
    }
}
