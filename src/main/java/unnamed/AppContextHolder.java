package unnamed;

import android.content.Context;

import com.sankuai.meituan.takeoutnew.AppApplication;

/**
 * The application context for code that has none at hand; null before the application is created.
 */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return AppApplication.instance;
    }
}
