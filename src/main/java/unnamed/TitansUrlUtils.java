/*
 * URL helpers for web pages: a scheme code telling http from https, a rewrite of http and https
 * URLs to the titansx scheme, and a static hook that forwards page-load reports to a Reporter
 * registered through setReporter. Until a Reporter is set, reportEvent drops every event. Every
 * method except setReporter can first be taken over by a Robust patch.
 */
package unnamed;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TitansUrlUtils {
    /**
     * One process-wide reporter; setReporter replaces it, and passing null turns reporting off.
     */
    private static Reporter reporter;

    public static int getSchemeCode(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 19708, new Class[]{String.class}, Integer.TYPE)){
            return (Integer) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 19708, new Class[]{String.class}, Integer.TYPE);
        }
        // Only https sets a bit, 1 << 3 = 8; http, any other scheme and a null url give 0.
        int schemeCode = 0;
        if (URLUtil.isHttpUrl(url)) {
            schemeCode = 0;
        } else if (URLUtil.isHttpsUrl(url)) {
            schemeCode = 1 << 3;
        }

        return schemeCode;
    }

    /**
     * Passes every argument unchanged to the registered Reporter.
     */
    public static void reportEvent(long webviewIdentify, String url, int statusCode, int loadTime, int reportType, int naTime, int locationChenges, int naType) {
        if (PatchProxy.isSupport(new Object[]{new Long(webviewIdentify), url, new Integer(statusCode), new Integer(loadTime), new Integer(reportType), new Integer(naTime), new Integer(locationChenges), new Integer(naType)}, null, changeQuickRedirect, true, 19707, new Class[]{Long.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Long(webviewIdentify), url, new Integer(statusCode), new Integer(loadTime), new Integer(reportType), new Integer(naTime), new Integer(locationChenges), new Integer(naType)}, null, changeQuickRedirect, true, 19707, new Class[]{Long.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (null != reporter) {
            reporter.report(webviewIdentify, url, statusCode, loadTime, reportType, naTime, locationChenges, naType);
        }
    }


    public static void setReporter(Reporter reporter) {
        TitansUrlUtils.reporter = reporter;
    }

    public interface Reporter {
        void report(long webviewIdentify, String url, int statusCode, int loadTime, int reportType, int naTime, int locationChenges, int naType);
    }

    public static String toTitansScheme(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 19709, new Class[]{String.class}, String.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 19709, new Class[]{String.class}, String.class);
        }
        if (!TextUtils.isEmpty(url)) {
            if (URLUtil.isHttpUrl(url)) {
                url = "titansx" + url.substring(4);
            } else if (URLUtil.isHttpsUrl(url)) {
                url = "titansx" + url.substring(5);
            }
        }
        return url;
    }

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

}
