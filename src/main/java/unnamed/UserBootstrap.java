/*
 * Connects the app's login state to the session layer at startup. init registers five listeners
 * with the AppEnvironment singleton, and initObservers subscribes a callback to the
 * SessionController login event stream. convertOldVersionUserInfo copies the first account in the
 * local database into SessionController after an upgrade from a version number below 50201. Every
 * method first asks PatchProxy whether the shared static redirect handles it; if so, it hands the
 * call over and skips its own body. Diagnostic output from every step goes through log under the
 * tag UserController.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.db.Db;
import com.sankuai.meituan.takeoutnew.db.dao.Account;
import com.sankuai.meituan.takeoutnew.db.dao.AccountDao;

import java.util.List;

public class UserBootstrap {
    /**
     * Shared by every method in this class; PatchProxy.isSupport consults it before any body runs,
     * and while it routes a method, the code below that check does not execute.
     */
    public static ChangeQuickRedirect redirect;

    public static void init() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, 10170, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, 10170, new Class[0], Void.TYPE);
            return;
        }
        log("init");
        // Five new listener objects are created on each call, so calling init again creates and
        // registers five more.
        AppEnvironment.getInstance().register(new LoginEventListener());
        AppEnvironment.getInstance().register(new LogoutEventListener());
        AppEnvironment.getInstance().register(new AccountEventListener());
        AppEnvironment.getInstance().register(new PassportEventListener());
        AppEnvironment.getInstance().register(new UserStoreListener());
    }

    /**
     * Only oldVersion decides whether migration runs; newVersion is only logged.
     */
    public static void convertOldVersionUserInfo(int oldVersion, int newVersion) {
        if (PatchProxy.isSupport(new Object[]{new Integer(oldVersion), new Integer(newVersion)}, null, redirect, true, 10171, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(oldVersion), new Integer(newVersion)}, null, redirect, true, 10171, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        log("convertOldVersionUserInfo: " + oldVersion + " --> " + newVersion);
        // Versions below 50201 kept the account in the local database; copy it into the session if nobody is logged in
        if (oldVersion < 50201) {
            try {
                // Migration goes ahead only when Db reports a non-null database session and
                // SessionController has no logged-in user, so this path never replaces an existing
                // login.
                boolean dbSessionNull = Db.isDbSessionNull();
                log("dbSessionNull = " + dbSessionNull);
                if (!dbSessionNull && !SessionController.getInstance(AppApplication.instance).isLoggedIn()) {
                    log("isNotLogin");
                    AccountDao accountDao = Db.getAccountDao();
                    if (accountDao == null) {
                        return;
                    }
                    // Only the first loaded row is migrated; a missing DAO, an empty list or a
                    // null first row ends the method without touching the session.
                    List loadAll = accountDao.loadAll();
                    if (!CollectionUtils.isCollectionNotEmpty(loadAll)) {
                        return;
                    }
                    Account account = (Account) loadAll.get(0);
                    if (account == null) {
                        return;
                    }
                    log("read account success, username = " + account.getUserName());
                    User user = new User();
                    String token = account.getToken();
                    // An account with a null or empty token is dropped here, before any session
                    // change.
                    if (TextUtils.isEmpty(token)) {
                        return;
                    }
                    user.token = token;
                    // Each boxed column may be null; it is copied only when present, otherwise the
                    // User field keeps whatever new User() gave it.
                    Long userId = account.getUserId();
                    if (userId != null) {
                        user.id = userId.longValue();
                    }
                    user.mobile = account.getPhone();
                    user.email = account.getEmail();
                    user.username = account.getUserName();
                    Integer hasPassword = account.getHasPassword();
                    if (hasPassword != null) {
                        user.hasPassword = hasPassword.intValue();
                    }
                    Float value = account.getValue();
                    if (value != null) {
                        user.value = value.floatValue();
                    }
                    Integer hasPayPassword = account.getHasPayPassword();
                    if (hasPayPassword != null) {
                        user.hasPaymentPassword = hasPayPassword.intValue();
                    }
                    Integer isBindBankCard = account.getIsBindBankCard();
                    if (isBindBankCard != null) {
                        user.isBindedBankCard = isBindBankCard.intValue();
                    }
                    user.avatarurl = account.getAvatarUrl();
                    // The rebuilt user reaches the session only after every check above has
                    // passed.
                    SessionController.getInstance(AppApplication.instance).loginSuccess(user);
                }
            } catch (Throwable th) {
                log(th.getMessage());
            }
        }
    }

    public static void initObservers() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, 10172, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, redirect, true, 10172, new Class[0], Void.TYPE);
            return;
        }
        log("initObservers");
        // Each call adds another subscription; InitObserversCallback receives every later item
        // from getLoginEvents.
        SessionController.getInstance(AppApplication.instance).getLoginEvents().subscribe(new InitObserversCallback());
    }

    /**
     * Logs first, then sends the event as a broadcast through BroadcastSender, with the
     * application instance as context.
     */
    private static void sendLoginEvent(SessionController.UserStoreEvent userStoreEvent) {
        if (PatchProxy.isSupport(new Object[]{userStoreEvent}, null, redirect, true, 10173, new Class[]{SessionController.UserStoreEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{userStoreEvent}, null, redirect, true, 10173, new Class[]{SessionController.UserStoreEvent.class}, Void.TYPE);
            return;
        }
        AppLogger.logErrorFormat("UserController", "send a loginevent broadcast", new Object[0]);
        BroadcastSender.send(AppApplication.instance, userStoreEvent);
    }

    /**
     * When the redirect does not route it, every message from this class goes to
     * AppLogger.logErrorFormat under the tag UserController with an empty argument array.
     */
    private static void log(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, null, redirect, true, 10174, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, null, redirect, true, 10174, new Class[]{String.class}, Void.TYPE);
        } else {
            AppLogger.logErrorFormat("UserController", message, new Object[0]);
        }
    }
}
