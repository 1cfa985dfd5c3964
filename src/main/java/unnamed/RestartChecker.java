package unnamed;

import android.app.Activity;
import android.content.Context;

import com.sankuai.meituan.takeoutnew.AppApplication;

/**
 * Tells whether a screen is being created in a process that did not start through the welcome
 * page, as happens when the system kills the app in the background and later restores its last
 * screen directly. Such a screen may lack what the welcome page sets up (permissions, init), so
 * BaseActivity restarts the app through its launcher when it also lacks the permissions.
 */
public class RestartChecker {
    public static final int STATE_LAUNCHED = 0;
    public static final int STATE_RESTORED = 1;

    public static int getState(Context context) {
        return AppApplication.welcomeShown ? STATE_LAUNCHED : STATE_RESTORED;
    }

    /**
     * True when the state says the process was restored and the activity is not already closing.
     */
    public static boolean check(int state, Activity activity, Object extra) {
        return state == STATE_RESTORED && activity != null && !activity.isFinishing();
    }
}
