/*
 * greenDAO session for the local database that creates and registers the only DAO, the one for
 * User.
 */
package com.dalririo.zcmj.widget.search;

import com.dalririo.zcmj.db.User;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The DAOs of the app's local database.
 */
public class DaoSession extends AbstractDaoSession {

    private final UserDao userDao;

    public DaoSession(Database db) {
        super(db);
        DaoConfig userDaoConfig = new DaoConfig(db, UserDao.class);
        // With no identity scope the DAO keeps no cache of entities, so each load builds new User
        // objects from the rows.
        userDaoConfig.initIdentityScope(IdentityScopeType.None);
        userDao = new UserDao(userDaoConfig, this);
        // Registering maps User to this DAO, so the session's generic entity calls reach it.
        registerDao(User.class, userDao);
    }

    public UserDao getUserDao() {
        return userDao;
    }
}
