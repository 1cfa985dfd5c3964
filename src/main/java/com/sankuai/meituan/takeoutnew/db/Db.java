package com.sankuai.meituan.takeoutnew.db;

import android.content.Context;

import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.db.dao.AccountDao;
import com.sankuai.meituan.takeoutnew.db.dao.DaoMaster;
import com.sankuai.meituan.takeoutnew.db.dao.DaoSession;
import com.sankuai.meituan.takeoutnew.db.dao.HistoryLocationInfoDao;
import com.sankuai.meituan.takeoutnew.db.dao.LogDataDao;

/**
 * Holds the app database's greenDAO session. Until init has run the session is null and the
 * account and location DAO getters return null.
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

    /**
     * The log table is written from the first screen on, so it opens the database on first use.
     */
    public static LogDataDao getLogDataDao() {
        init(AppApplication.instance);
        return daoSession.getLogDataDao();
    }

    public static HistoryLocationInfoDao getHistoryLocationInfoDao() {
        return daoSession == null ? null : daoSession.getHistoryLocationInfoDao();
    }
}
