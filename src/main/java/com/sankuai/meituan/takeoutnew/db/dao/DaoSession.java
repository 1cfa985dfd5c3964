/*
 * Creates one DAO per table for a single session. Each DAO gets its own clone of the master's
 * config, so the identity scope of the chosen type belongs to this session alone. registerDao maps
 * each entity class to its DAO for the base session's generic methods.
 */
package com.sankuai.meituan.takeoutnew.db.dao;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO session over the app database: one DAO per entity.
 */
public class DaoSession extends AbstractDaoSession {

    private final AccountDao accountDao;
    private final LogDataDao logDataDao;
    private final HistoryLocationInfoDao historyLocationInfoDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // clone() comes before initIdentityScope so the scope is set on this session's copy and
        // the master's registered config stays unchanged for later sessions.
        DaoConfig accountDaoConfig = daoConfigMap.get(AccountDao.class).clone();
        accountDaoConfig.initIdentityScope(type);
        DaoConfig logDataDaoConfig = daoConfigMap.get(LogDataDao.class).clone();
        logDataDaoConfig.initIdentityScope(type);
        DaoConfig historyLocationInfoDaoConfig = daoConfigMap.get(HistoryLocationInfoDao.class).clone();
        historyLocationInfoDaoConfig.initIdentityScope(type);

        accountDao = new AccountDao(accountDaoConfig, this);
        logDataDao = new LogDataDao(logDataDaoConfig, this);
        historyLocationInfoDao = new HistoryLocationInfoDao(historyLocationInfoDaoConfig, this);

        // Lets the base session's generic insert, load and delete methods find the DAO from an
        // entity's class.
        registerDao(Account.class, accountDao);
        registerDao(LogData.class, logDataDao);
        registerDao(HistoryLocationInfo.class, historyLocationInfoDao);
    }

    public AccountDao getAccountDao() {
        return accountDao;
    }

    public LogDataDao getLogDataDao() {
        return logDataDao;
    }

    public HistoryLocationInfoDao getHistoryLocationInfoDao() {
        return historyLocationInfoDao;
    }
}
