/*
 * Records which build last ran and keeps two boolean flags in TakeoutPrefs. checkVersion compares
 * the version_code stored in preferences with VERSION_CODE, logs whether a newer or an older build
 * replaced the stored one, and then saves VERSION_CODE. getSavedVersionCode and needsUpgrade
 * report the value read before that save. The static flag accessors read and write preferences
 * directly and need no instance. Most methods first ask PatchProxy.isSupport whether
 * changeRedirect redirects them, and run PatchProxy.accessDispatch instead when it does.
 */
package unnamed;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;

public class InstallManager {
    public static ChangeQuickRedirect changeRedirect;

    private static final String KEY_LOCATE_MANUAL_CHOOSE_CITY = "locate_manual_choose_city"; // 手动选择城市
    private static final String KEY_FIRST_INPUT_BOARD_TIP = "first_input_board_tip"; // 首次输入框提示

    /**
     * Build number compared with the stored version_code; changing it makes the next checkVersion
     * log and rewrite the stored value.
     */
    private static final int VERSION_CODE = 51103;
    private static InstallManager instance;
    /**
     * Read from AppApplication.instance once, when the object is built, not at each use.
     */
    private Context appContext = AppApplication.instance;
    /**
     * -1 means checkVersion has not run on this instance; it is also the value read when nothing
     * is stored.
     */
    private int versionCode = -1;

    public InstallManager() {
    }

    /**
     * Double-checked creation: the unlocked null test skips the lock once the instance exists, and
     * the second test inside the lock stops two threads that both saw null from each creating one.
     */
    public static InstallManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 9735, new Class[0], InstallManager.class)) {
            return (InstallManager) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 9735, new Class[0], InstallManager.class);
        }
        if (instance == null) {
            synchronized (InstallManager.class) {
                if (instance == null) {
                    instance = new InstallManager();
                }
            }
        }
        return instance;
    }

    private void migrate(int from, int to) {
    }

    public void checkVersion() {
        if (!PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 9736, new Class[0], Void.TYPE)) {
            // On a first install nothing is stored, so versionCode becomes -1 and takes the
            // lower-than-current branch below.
            this.versionCode = TakeoutPrefs.getInt2(this.appContext, "version_code", -1);
            // Equal codes mean this build has run before, so nothing is logged or written.
            if (this.versionCode != VERSION_CODE) {
                if (this.versionCode < VERSION_CODE) { // 高版本覆盖低版本
                    AppLogger.logErrorFormat("InstallManager", "HighCoverLow", new Object[0]);
                    migrate(this.versionCode, VERSION_CODE);
                } else if (this.versionCode > VERSION_CODE) { // 低版本覆盖高版本
                    AppLogger.logErrorFormat("InstallManager", "LowCoverHigh", new Object[0]);
                }
                // Written after either branch, so a log line appears only on the first run after a
                // version change; the in-memory versionCode keeps the old value.
                TakeoutPrefs.putInt2(this.appContext, "version_code", VERSION_CODE);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 9736, new Class[0], Void.TYPE);
    }

    public int getSavedVersionCode() {
        return this.versionCode;
    }

    public int getCurrentVersionCode() {
        return VERSION_CODE;
    }

    /**
     * True before checkVersion runs (-1 < VERSION_CODE) and, after it, only when the stored code
     * was lower. Example: a stored 51000 gives true on this instance even though preferences now
     * hold 51103, and the next launch reads 51103 and gets false.
     */
    public boolean needsUpgrade() {
        return (!PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 9737, new Class[0], Boolean.TYPE)) ? getSavedVersionCode() < getCurrentVersionCode() : ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 9737, new Class[0], Boolean.TYPE)).booleanValue();
    }

    public static void setManualChooseCity(Context context, boolean isManualChoose) {
        // The boolean is boxed as a Byte of 1 or 0 only for the PatchProxy argument array;
        // preferences receive the boolean itself.
        if (!PatchProxy.isSupport(new Object[]{context, new Byte(isManualChoose ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, 9743, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            TakeoutPrefs.putBoolean2(context, KEY_LOCATE_MANUAL_CHOOSE_CITY, isManualChoose);
        } else {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(isManualChoose ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, 9743, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
        }
    }

    public static boolean isManualChooseCity(Context context) {
        // False when the flag was never written.
        return (!PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, 9742, new Class[]{Context.class}, Boolean.TYPE)) ? TakeoutPrefs.getBoolean2(context, KEY_LOCATE_MANUAL_CHOOSE_CITY, false) : ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, 9742, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
    }

    public static void setFirstInputBoardTip(Context context, boolean isFirstInputBoardTip) {
        // Same storage pattern as setManualChooseCity, under the input-board key.
        if (!PatchProxy.isSupport(new Object[]{context, new Byte(isFirstInputBoardTip ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, 9745, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            TakeoutPrefs.putBoolean2(context, KEY_FIRST_INPUT_BOARD_TIP, isFirstInputBoardTip);
        } else {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(isFirstInputBoardTip ? (byte) 1 : (byte) 0)}, null, changeRedirect, true, 9745, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
        }
    }

    public static boolean isFirstInputBoardTip(Context context) {
        // Like isManualChooseCity, false until the flag is set.
        return (!PatchProxy.isSupport(new Object[]{context}, null, changeRedirect, true, 9744, new Class[]{Context.class}, Boolean.TYPE)) ? TakeoutPrefs.getBoolean2(context, KEY_FIRST_INPUT_BOARD_TIP, false) : ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect, true, 9744, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
    }
}
