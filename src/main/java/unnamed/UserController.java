/*
 * Acts as the app-wide login facade. One lazily created UserController reads the current user from
 * SessionController, opens the login screen and keeps a list of login observers. It also holds
 * per-login values such as the SMS-verified flag, OAuth result, callback URL and fallback token.
 * loginSuccess puts a user into the session and remembers the SMS flag, and a later
 * loginSuccessFromPassport queues a bind request carrying that flag. Passport logout and cancel
 * become LoginStatus notifications. Notification loops clear notifyingObservers, so removeObserver
 * calls made from inside an observer are queued and applied after the loop. Remembered account
 * names live in shared preferences as one string joined by '&'.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.meituan.passport.LoginActivity;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.meituan.takeoutnew.model.OauthResult;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;
import com.sankuai.meituan.takeoutnew.ui.user.account.MyAccountActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.LoginObserver.LoginChangeType;
import unnamed.LoginObserver.LoginStatus;

public class UserController {
    /**
     * Consulted by PatchProxy.isSupport at the top of most methods; while it routes a method, that
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Created on the first getInstance call and kept from then on; nothing here resets it.
     */
    private static UserController instance;
    /**
     * Created lazily by addObserver or addObserverAtHead; while it is null, notifyObservers and
     * notifyLoginChange do nothing.
     */
    private List<LoginObserver> loginObservers;
    // false while observers are being notified; removals are then deferred to pendingObservers
    private boolean notifyingObservers = true;
    private OauthResult oauthResult;
    private UserListener listener;
    private String callbackUrl;
    /**
     * Returned by getToken when there is no session user; starts empty, and bindUser empties it
     * again.
     */
    private String fallbackToken = "";
    private long timestamp;
    /**
     * Holds observers whose removal was requested mid-notification; removePendingObservers drains
     * it and sets it back to null.
     */
    private List<LoginObserver> pendingObservers;
    /**
     * Set by loginSuccess, then read and reset to false by loginSuccessFromPassport.
     */
    private boolean isSmsVerified;
    /**
     * Package-visible; while true, the next logoutFromPassport consumes it and sends no LOGOUT
     * notification.
     */
    boolean isBindFailedLogout;

    /**
     * Private, so getInstance is the only way to obtain a controller.
     */
    private UserController() {
    }

    /**
     * isSmsVerified is kept so that loginSuccessFromPassport can pass it to the bind request later. A null
     * user changes neither the flag nor the session.
     */
    public void loginSuccess(User user, boolean isSmsVerified) {
        if (PatchProxy.isSupport(new Object[]{user, new Byte(isSmsVerified ? (byte) 1 : (byte) 0)}, this, redirect, false, 10200, new Class[]{User.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user, new Byte(isSmsVerified ? (byte) 1 : (byte) 0)}, this, redirect, false, 10200, new Class[]{User.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        AppLogger.logErrorFormat("UserController", "loginSuccess, isSmsVerified = %s", new Object[]{Boolean.valueOf(isSmsVerified)});
        if (user != null) {
            this.isSmsVerified = isSmsVerified;
            SessionController.getInstance(AppApplication.instance).loginSuccess(user);
        }
    }

    /**
     * Plain holder; getOauthResult returns whatever was last set here, including null.
     */
    public void setOauthResult(OauthResult oauthResult) {
        this.oauthResult = oauthResult;
    }

    public void logoutFromAccount(MyAccountActivity myAccountActivity) {
        if (PatchProxy.isSupport(new Object[]{myAccountActivity}, this, redirect, false, 10197, new Class[]{MyAccountActivity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{myAccountActivity}, this, redirect, false, 10197, new Class[]{MyAccountActivity.class}, Void.TYPE);
            return;
        }
        // The IM helper is stopped whether or not anyone is logged in; only the steps below depend
        // on the session state.
        if (ImMessageHelper.isRunning()) {
            ImMessageHelper.stop();
        }
        if (isLoggedIn(myAccountActivity)) {
            myAccountActivity.showLoading();
            // The cart is synced first, and LogoutCallback runs after that sync with this
            // controller and the screen now showing its loading state.
            ShopCartManager3.getInstance().syncThen(new LogoutCallback(this, myAccountActivity));
        }
    }

    public static void startLoginWithSource(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, redirect, true, 10181, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, redirect, true, 10181, new Class[]{Context.class}, Void.TYPE);
        } else {
            // Same as startLogin, but the intent also carries the integer extra startWith = 2 for
            // the login screen to read.
            context.startActivity(new Intent(context, LoginActivity.class).putExtra("startWith", 2));
        }
    }

    public static void startLogin(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, redirect, true, 10182, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, redirect, true, 10182, new Class[]{Context.class}, Void.TYPE);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    void startMainActivity(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, redirect, false, 10199, new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, redirect, false, 10199, new Class[]{Activity.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("fragment_id", 2);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP); // the open main screen takes it
        activity.startActivity(intent);
    }

    public static void loginWithCallback(Context context, LoginCallback loginCallback) {
        if (PatchProxy.isSupport(new Object[]{context, loginCallback}, null, redirect, true, 10183, new Class[]{Context.class, LoginCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, loginCallback}, null, redirect, true, 10183, new Class[]{Context.class, LoginCallback.class}, Void.TYPE);
            return;
        }
        // Registering before startLogin puts the observer in the list before the login screen can
        // report a result; a null callback just opens the login screen.
        if (loginCallback != null) {
            getInstance().addObserver(loginCallback);
        }
        startLogin(context);
    }

    public static boolean runIfLoggedIn(Context context, @NonNull Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{context, runnable}, null, redirect, true, 10184, new Class[]{Context.class, Runnable.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, runnable}, null, redirect, true, 10184, new Class[]{Context.class, Runnable.class}, Boolean.TYPE)).booleanValue();
        }
        // Delegates with no second runnable.
        return runIfLoggedIn(context, runnable, null);
    }

    public static boolean runIfLoggedIn(Context context, @NonNull Runnable runnable, @Nullable Runnable runnable2) {
        if (PatchProxy.isSupport(new Object[]{context, runnable, runnable2}, null, redirect, true, 10185, new Class[]{Context.class, Runnable.class, Runnable.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, runnable, runnable2}, null, redirect, true, 10185, new Class[]{Context.class, Runnable.class, Runnable.class}, Boolean.TYPE)).booleanValue();
        }
        // When logged in, the action runs synchronously on the caller's thread and true is
        // returned. Otherwise a toast asks the user to log in first, and both runnables are
        // wrapped in a LoggedInCallback registered as an observer. The login screen then opens and
        // false is returned, so callers must not assume the action has run.
        if (getInstance().isLoggedIn(context)) {
            runnable.run();
            return true;
        }
        ToastUtils.show(context, "请先登录~");
        loginWithCallback(context, new LoggedInCallback(runnable, runnable2));
        return false;
    }

    public static UserController getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, redirect, true, 10180, new Class[0], UserController.class)) {
            return (UserController) PatchProxy.accessDispatch(new Object[0], null, redirect, true, 10180, new Class[0], UserController.class);
        }
        // Created on the first call; later calls return the same object. Every call logs the
        // process id and the instance hash code.
        if (instance == null) {
            instance = new UserController();
        }
        AppLogger.logErrorFormat("usercontroller", "pid: " + android.os.Process.myPid() + " usercontroller-instance-hascode: " + instance.hashCode(), new Object[0]);
        return instance;
    }

    public void notifyObservers(LoginStatus loginStatus) {
        if (PatchProxy.isSupport(new Object[]{loginStatus}, this, redirect, false, 10209, new Class[]{LoginStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginStatus}, this, redirect, false, 10209, new Class[]{LoginStatus.class}, Void.TYPE);
            return;
        }
        AppLogger.logErrorFormat("UserController", "updateObserver, status = %s", new Object[]{loginStatus});
        if (this.loginObservers != null) {
            // Runs before any observer is called, so observers are notified only after the IM and
            // encryption-info updates in handleStatusChange.
            handleStatusChange(loginStatus);
            for (LoginObserver loginObserver : this.loginObservers) {
                // Cleared before each callback so that a removeObserver made inside
                // onLoginStatusChanged is queued in pendingObservers. Removing from the ArrayList
                // directly would make its iterator throw ConcurrentModificationException on the
                // next step. Null entries are skipped.
                this.notifyingObservers = false;
                if (loginObserver != null) {
                    loginObserver.onLoginStatusChanged(loginStatus);
                }
            }
            // Restored only after the loop, and removePendingObservers then drops the queued
            // observers; with an empty list the loop never clears the flag.
            this.notifyingObservers = true;
            removePendingObservers();
        }
    }

    public User getUser() {
        // Returns null when the session holds no user.
        return PatchProxy.isSupport(new Object[0], this, redirect, false, 10187, new Class[0], User.class) ? (User) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 10187, new Class[0], User.class) : SessionController.getInstance(AppApplication.instance).getUser();
    }

    public boolean isLoggedIn(Context context) {
        // Unlike the other getters, this reads the session obtained through the given context
        // rather than AppApplication.instance.
        return PatchProxy.isSupport(new Object[]{context}, this, redirect, false, 10186, new Class[]{Context.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, 10186, new Class[]{Context.class}, Boolean.TYPE)).booleanValue() : SessionController.getInstance(context).isLoggedIn();
    }

    public long getUserId() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 10189, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 10189, new Class[0], Long.TYPE)).longValue();
        }
        // 0 is returned when there is no user.
        User user = SessionController.getInstance(AppApplication.instance).getUser();
        if (user != null) {
            return user.id;
        }
        return 0L;
    }

    public void logout(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, 10198, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, 10198, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // Clears the cart before the session logout, then sets the uid in AppInfo to 0; no
        // observer is notified from here.
        ShopCartManager3.getInstance().clearCart();
        SessionController.getInstance(context).logout();
        AppInfo.setUid(0L);
    }

    public boolean hasPassword() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 10190, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 10190, new Class[0], Boolean.TYPE)).booleanValue();
        }
        User user = SessionController.getInstance(AppApplication.instance).getUser();
        // Only the value 1 counts as having a password; any other value, or no user, gives false.
        return user != null && user.hasPassword == 1;
    }

    public String getToken() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 10191, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 10191, new Class[0], String.class);
        }
        User user = SessionController.getInstance(AppApplication.instance).getUser();
        // With no user, the fallback token is returned; it is empty unless setFallbackToken stored
        // something since the last bindUser.
        return user != null ? user.token : this.fallbackToken;
    }

    public String getMobile() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 10192, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 10192, new Class[0], String.class);
        }
        User user = SessionController.getInstance(AppApplication.instance).getUser();
        // Empty string only when there is no user; a user whose mobile is null still yields null.
        return user != null ? user.mobile : "";
    }

    public String getUsername() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 10194, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 10194, new Class[0], String.class);
        }
        User user = SessionController.getInstance(AppApplication.instance).getUser();
        // As in getMobile, a null username on an existing user is returned as null.
        return user != null ? user.username : "";
    }

    public void addObserver(LoginObserver loginObserver) {
        if (PatchProxy.isSupport(new Object[]{loginObserver}, this, redirect, false, 10204, new Class[]{LoginObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginObserver}, this, redirect, false, 10204, new Class[]{LoginObserver.class}, Void.TYPE);
            return;
        }
        // There is no duplicate check: adding the same observer twice notifies it twice, and each
        // removal takes out one occurrence.
        if (this.loginObservers == null) {
            this.loginObservers = new ArrayList();
        }
        this.loginObservers.add(loginObserver);
    }

    private void handleStatusChange(LoginStatus loginStatus) {
        if (PatchProxy.isSupport(new Object[]{loginStatus}, this, redirect, false, 10210, new Class[]{LoginStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginStatus}, this, redirect, false, 10210, new Class[]{LoginStatus.class}, Void.TYPE);
            return;
        }
        // LOGIN hands a new LoginEvent to the IM helper, and LOGOUT stops it and zeroes the uid in
        // AppInfo. Any other status, such as CANCEL, changes nothing in this method.
        if (loginStatus == LoginStatus.LOGIN) {
            ImMessageHelper.handleLoginEvent(new LoginEvent());
        } else if (loginStatus == LoginStatus.LOGOUT) {
            ImMessageHelper.stop();
            AppInfo.setUid(0L);
        }
        // LOGIN and LOGOUT run the same steps: both encrypt print infos are reset and
        // EncryptInfoManager refreshes with the application instance.
        if (loginStatus == LoginStatus.LOGIN) {
            AppInfo.resetWMEncryptPrintInfo();
            AppInfo.resetMTEncryptPrintInfo();
            EncryptInfoManager.refresh(AppApplication.instance);
        } else if (loginStatus == LoginStatus.LOGOUT) {
            AppInfo.resetWMEncryptPrintInfo();
            AppInfo.resetMTEncryptPrintInfo();
            EncryptInfoManager.refresh(AppApplication.instance);
        }
    }

    public void setListener(UserListener userListener) {
        // Writes the same field as launchLogin; getListener returns whichever was stored last.
        this.listener = userListener;
    }

    /**
     * Opens the login screen, remembering which screen asked for it.
     */
    public void launchLogin(Activity activity, UserListener userListener) {
        this.listener = userListener;
        startLogin(activity);
    }

    /**
     * A value set here is cleared again by the next bindUser.
     */
    public void setFallbackToken(String fallbackToken) {
        this.fallbackToken = fallbackToken;
    }

    public OauthResult getOauthResult() {
        return this.oauthResult;
    }

    private void addPendingObserver(LoginObserver loginObserver) {
        if (PatchProxy.isSupport(new Object[]{loginObserver}, this, redirect, false, 10206, new Class[]{LoginObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginObserver}, this, redirect, false, 10206, new Class[]{LoginObserver.class}, Void.TYPE);
            return;
        }
        // Created on first use; the same observer can be queued more than once.
        if (this.pendingObservers == null) {
            this.pendingObservers = new ArrayList();
        }
        this.pendingObservers.add(loginObserver);
    }

    public boolean updateUser(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, redirect, false, 10188, new Class[]{User.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{user}, this, redirect, false, 10188, new Class[]{User.class}, Boolean.TYPE)).booleanValue();
        }
        SessionController sessionController = SessionController.getInstance(AppApplication.instance);
        // The update applies only to an existing session; when nobody is logged in, the user is
        // ignored and false is returned.
        if (sessionController.isLoggedIn()) {
            sessionController.updateUser(user);
            return true;
        }
        return false;
    }

    private void removePendingObservers() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 10207, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 10207, new Class[0], Void.TYPE);
        } else if (this.notifyingObservers && this.pendingObservers != null) {
            for (LoginObserver loginObserver : this.pendingObservers) {
                this.loginObservers.remove(loginObserver);
            }
            this.pendingObservers = null;
        }
    }

    public long getTimestamp() {
        // Plain stored value; 0 until setTimestamp is called.
        return this.timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void saveAccountName(Context context, String accountName) {
        if (PatchProxy.isSupport(new Object[]{context, accountName}, this, redirect, false, 10214, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, accountName}, this, redirect, false, 10214, new Class[]{Context.class, String.class}, Void.TYPE);
        } else if (TextUtils.isEmpty(accountName)) {
        } else {
            String accounts = SharedPrefsUtil.getString(context, "accounts", "");
            // Duplicates are checked against the parsed list, so a stored '[bob]' also blocks
            // saving 'bob'.
            Iterator<String> it = getAccountList(context).iterator();
            while (it.hasNext()) {
                if (TextUtils.equals(it.next(), accountName)) {
                    return;
                }
            }
            // Appends to the raw string, so the first save turns '' into '&alice'; getAccountList
            // skips the empty leading piece.
            SharedPrefsUtil.putString(context, "accounts", accounts + "&" + accountName);
        }
    }

    public final List<String> getAccountList(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, redirect, false, 10213, new Class[]{Context.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{context}, this, redirect, false, 10213, new Class[]{Context.class}, List.class);
        }
        ArrayList arrayList = new ArrayList();
        String accounts = SharedPrefsUtil.getString(context, "accounts", "");
        if (TextUtils.isEmpty(accounts)) {
            return arrayList;
        }
        // Example: 'a&[b]&[]' splits into 'a', '[b]' and '[]'; '[]' is dropped and '[b]' becomes
        // 'b', giving [a, b].
        for (String account : accounts.split("&")) {
            if (account != null && account.length() != 0 && !"[]".equals(account)) {
                // strip the first pair of square brackets from the stored entry
                if (account.contains("[") && account.indexOf("]") > account.indexOf("[")) {
                    int open = account.indexOf("[");
                    int close = account.indexOf("]");
                    account = account.substring(0, open) + account.substring(open + 1, close) + account.substring(close + 1, account.length());
                }
                // An entry left empty after stripping is not added.
                if (!TextUtils.isEmpty(account)) {
                    arrayList.add(account);
                }
            }
        }
        return arrayList;
    }

    public String getCallbackUrl() {
        return this.callbackUrl;
    }

    public void setCallbackUrl(String callbackUrl) {
        this.callbackUrl = callbackUrl;
    }

    public void loginSuccessFromPassport(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, redirect, false, 10201, new Class[]{User.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, redirect, false, 10201, new Class[]{User.class}, Void.TYPE);
            return;
        }
        AppLogger.logErrorFormat("UserController", "loginSuccessFromPassport, mIsSmsVerified = %s", new Object[]{Boolean.valueOf(this.isSmsVerified)});
        // A null user leaves the flag untouched, so it still applies to a later call.
        if (user != null) {
            bindUser(user, this.isSmsVerified);
            // Reset after binding, so a later passport login without a new loginSuccess binds with
            // false.
            this.isSmsVerified = false;
        }
    }

    private void bindUser(@NonNull User user, boolean isSmsVerified) {
        if (PatchProxy.isSupport(new Object[]{user, new Byte(isSmsVerified ? (byte) 1 : (byte) 0)}, this, redirect, false, 10212, new Class[]{User.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user, new Byte(isSmsVerified ? (byte) 1 : (byte) 0)}, this, redirect, false, 10212, new Class[]{User.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        AppLogger.logErrorFormat("UserController", "bindUser, isSmsVerified = %s", new Object[]{Boolean.valueOf(isSmsVerified)});
        // The queued request carries the token and the SMS flag as 1 or 0; its result goes to
        // BindSuccessCallback or BindErrorCallback, both holding this controller.
        RequestQueueManager.addRequest(new LoginRequest(user.token, isSmsVerified ? 1 : 0, new BindSuccessCallback(this), new BindErrorCallback(this)), null);
        // Cleared right after queuing, without waiting for the request to finish.
        this.callbackUrl = "";
        this.fallbackToken = "";
    }

    public void addObserverAtHead(LoginObserver loginObserver) {
        if (PatchProxy.isSupport(new Object[]{loginObserver}, this, redirect, false, 10205, new Class[]{LoginObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginObserver}, this, redirect, false, 10205, new Class[]{LoginObserver.class}, Void.TYPE);
            return;
        }
        if (this.loginObservers == null) {
            this.loginObservers = new ArrayList();
        }
        // Inserted at index 0, so it is notified before every observer added earlier.
        this.loginObservers.add(0, loginObserver);
    }

    public UserListener getListener() {
        return this.listener;
    }

    public void notifyLoginChange(LoginChangeType loginChangeType) {
        if (PatchProxy.isSupport(new Object[]{loginChangeType}, this, redirect, false, 10211, new Class[]{LoginChangeType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginChangeType}, this, redirect, false, 10211, new Class[]{LoginChangeType.class}, Void.TYPE);
        } else if (this.loginObservers != null) {
            for (LoginObserver loginObserver : this.loginObservers) {
                this.notifyingObservers = false;
                loginObserver.onLoginChanged(loginChangeType);
            }
            this.notifyingObservers = true;
            removePendingObservers();
        }
    }

    public void logoutFromPassport(User user) {
        if (PatchProxy.isSupport(new Object[]{user}, this, redirect, false, 10202, new Class[]{User.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{user}, this, redirect, false, 10202, new Class[]{User.class}, Void.TYPE);
            return;
        }
        AppLogger.logErrorFormat("UserController", "logoutFromPassport, mIsBindFailedLogout = %s", new Object[]{Boolean.valueOf(this.isBindFailedLogout)});
        // The flag suppresses exactly one LOGOUT notification and is cleared by it.
        if (this.isBindFailedLogout) {
            this.isBindFailedLogout = false;
        } else {
            notifyObservers(LoginStatus.LOGOUT);
        }
    }

    public void removeObserver(LoginObserver loginObserver) {
        if (PatchProxy.isSupport(new Object[]{loginObserver}, this, redirect, false, 10208, new Class[]{LoginObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginObserver}, this, redirect, false, 10208, new Class[]{LoginObserver.class}, Void.TYPE);
        } else if (this.loginObservers != null) {
            // Outside a loop the observer is removed at once; during one it is queued and removed
            // when the loop ends. Nothing happens if no observer was ever added.
            if (this.notifyingObservers) {
                this.loginObservers.remove(loginObserver);
            } else {
                addPendingObserver(loginObserver);
            }
        }
    }

    public void cancelLoginFromPassport() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, 10203, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 10203, new Class[0], Void.TYPE);
            return;
        }
        AppLogger.logErrorFormat("UserController", "loginCancelFromPassport", new Object[0]);
        // CANCEL reaches the observers, while handleStatusChange takes no action for it.
        notifyObservers(LoginStatus.CANCEL);
    }
}
