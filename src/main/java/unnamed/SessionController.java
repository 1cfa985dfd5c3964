/*
 * Keeps the signed-in passport user in memory and in private preferences as Gson JSON, loaded once
 * when the singleton is built. loginSuccess, updateUser and logout each save through store, then
 * publish a UserStoreEvent; login and logout also tell AppEnvironment. store and the getters lock
 * on the instance, but events are published outside that lock.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.meituan.passport.pojo.User;

import rx.subjects.PublishSubject;

/**
 * The passport session: the signed-in user, kept in preferences across starts. Each change is
 * published on {@link #getLoginEvents()}.
 */
public class SessionController {
    private static final String PREFS = "passport_session";
    private static final String KEY_USER = "user";
    private static SessionController instance;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private final PublishSubject<UserStoreEvent> events = PublishSubject.create();
    private User user;

    private SessionController(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // With nothing saved, getString gives null and Gson.fromJson of a null string gives null,
        // so the session starts logged out.
        user = gson.fromJson(prefs.getString(KEY_USER, null), User.class);
    }

    /**
     * Only the first caller's context is used; later contexts are ignored once the instance
     * exists.
     */
    public static synchronized SessionController getInstance(Context context) {
        if (instance == null) {
            instance = new SessionController(context);
        }
        return instance;
    }

    public synchronized User getUser() {
        return user;
    }

    public synchronized boolean isLoggedIn() {
        // A stored user whose token is null or empty still counts as logged out.
        return user != null && user.token != null && !user.token.isEmpty();
    }

    public void loginSuccess(User user) {
        store(user);
        events.onNext(new UserStoreEvent(UserStoreEvent.Type.LOGIN, user));
        AppEnvironment.getInstance().fireLogin(user);
    }

    public void updateUser(User user) {
        store(user);
        events.onNext(new UserStoreEvent(UserStoreEvent.Type.UPDATE, user));
    }

    public void logout() {
        User old;
        // The old user is read before store clears it, so the LOGOUT event and fireLogout carry
        // the user who left rather than null.
        synchronized (this) {
            old = user;
        }
        store(null);
        events.onNext(new UserStoreEvent(UserStoreEvent.Type.LOGOUT, old));
        AppEnvironment.getInstance().fireLogout(old);
    }

    /**
     * Login, update and logout events from now on.
     */
    public ActivityInput<UserStoreEvent> getLoginEvents() {
        return new ActivityInput<UserStoreEvent>(events.asObservable());
    }

    /**
     * Runs the operation against this session and hands its result to the subscriber.
     */
    public void subscribeOperation(Operation operation, Subscriber subscriber) {
        Object result;
        try {
            result = operation.run(this);
        } catch (RuntimeException e) {
            subscriber.onError(e);
            return;
        }
        subscriber.onNext(result);
        subscriber.onCompleted();
    }

    private synchronized void store(User user) {
        this.user = user;
        if (user == null) {
            // apply writes to disk in the background, while the in-memory user has already
            // changed.
            prefs.edit().remove(KEY_USER).apply();
        } else {
            prefs.edit().putString(KEY_USER, gson.toJson(user)).apply();
        }
    }

    /**
     * A step run against the session, e.g. reading or refreshing the user.
     */
    public interface Operation {
        Object run(SessionController session);
    }

    /**
     * One change of the session: its kind and the user concerned.
     */
    public static class UserStoreEvent {
        public enum Type {
            LOGIN, UPDATE, LOGOUT
        }

        public final Type type;
        public final User user;

        public UserStoreEvent(Type type, User user) {
            this.type = type;
            this.user = user;
        }
    }
}
