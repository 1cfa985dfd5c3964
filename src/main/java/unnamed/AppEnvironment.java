package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The sign-in hub: the sources that every sign-in request flow combines (FlowUtils.combineFlows),
 * the device's uuid and its fingerprint, and the sign-in config.
 */
public final class AppEnvironment {

    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private StringSource stringSource;
    private CachedStringSource cachedSource;
    private final Config config = new Config();
    private final List<SessionListener> listeners = new CopyOnWriteArrayList<SessionListener>();

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    /**
     * The listener hears every login and logout of the passport session from now on.
     */
    public void register(SessionListener listener) {
        listeners.add(listener);
    }

    /**
     * Called by SessionController when a user has logged in.
     */
    void fireLogin(User user) {
        for (SessionListener listener : listeners) {
            listener.onLogin(user);
        }
    }

    /**
     * Called by SessionController when the user has logged out; user is the one who left.
     */
    void fireLogout(User user) {
        for (SessionListener listener : listeners) {
            listener.onLogout(user);
        }
    }

    public Config getConfig() {
        return config;
    }

    /**
     * The device's uuid: made once and kept in the passport preferences.
     */
    public synchronized StringSource getStringSource() {
        if (stringSource == null) {
            final String uuid = uuid(AppApplication.instance);
            stringSource = new StringSource() {
                @Override
                public ActivityInput<String> observe() {
                    return PayloadSource.just(uuid);
                }
            };
        }
        return stringSource;
    }

    /**
     * The device's fingerprint, a digest of the build and the uuid, worked out once off the main
     * thread.
     */
    public synchronized CachedStringSource getCachedSource() {
        if (cachedSource == null) {
            final String uuid = uuid(AppApplication.instance);
            cachedSource = new CachedStringSource() {
                @Override
                public String fetchValue() {
                    try {
                        byte[] digest = MessageDigest.getInstance("SHA-1").digest(
                                (Build.FINGERPRINT + "|" + Build.MODEL + "|" + uuid).getBytes());
                        StringBuilder hex = new StringBuilder();
                        for (byte b : digest) {
                            hex.append(String.format("%02x", b));
                        }
                        return hex.toString();
                    } catch (NoSuchAlgorithmException e) {
                        throw new IllegalStateException(e);
                    }
                }
            };
        }
        return cachedSource;
    }

    private static String uuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("passport_env", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /**
     * How the login screen signs in: 1 SMS-up login, 2 nick signup, any other value signup and the
     * login with a code.
     */
    public static final class Config {
        private volatile int loginType;

        public int getLoginType() {
            return loginType;
        }

        public void setLoginType(int loginType) {
            this.loginType = loginType;
        }
    }

    /**
     * Hears the passport session's logins and logouts.
     */
    public interface SessionListener {
        void onLogin(User user);

        void onLogout(User user);
    }
}
