/*
 * Writes two fields into each analyse content map it is given: the active network type and the
 * default locale.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.android.common.analyse.mtanalyse.interfaces.AnalyseInterceptor;

import java.util.Locale;
import java.util.Map;

/**
 * Adds the app's request header fields to the analyse content: the network type and the locale.
 */
public class HeaderInterceptor implements AnalyseInterceptor {
    private final Context context;

    public HeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public void process(Map<String, Object> content) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and no active network both give "none"; otherwise the
        // network's type name is stored, for example "WIFI" or "MOBILE".
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        content.put("net", info == null ? "none" : info.getTypeName());
        // Read on each call, so a locale change shows up in the next content; the form is like
        // "zh_CN".
        content.put("locale", Locale.getDefault().toString());
    }
}
