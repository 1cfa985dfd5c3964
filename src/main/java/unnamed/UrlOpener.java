/*
 * Opens a URL as a VIEW Intent limited to this app's own package, either as a plain start or for a
 * result. On any exception it shows an alert dialog, which is optional only in openUrlWithAlert.
 * It also reports an MGE event through MgeReporter carrying the URL, the alert text, the exception
 * message and its full stack trace, with the Activity's simple class name as the category id.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.android.paybase.R;
import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public final class UrlOpener {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 在本应用内打开 Url
     *
     * @param activity 宿主Activity
     * @param url Url
     */
    public static void openUrl(Activity activity, String url) {
        if (PatchProxy.isSupport(new Object[]{activity, url}, null, patchRedirect, true, 29463, new Class[]{Activity.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, url}, null, patchRedirect, true, 29463, new Class[]{Activity.class, String.class}, void.class);
            return;
        }
        // Plain opening always shows the alert on failure.
        openUrlWithAlert(activity, url, true);
    }

    public static void openUrlForResult(Activity activity, String url, int requestCode) {
        if (PatchProxy.isSupport(new Object[]{activity, url, new Integer(requestCode)}, null, patchRedirect, true, 29464, new Class[]{Activity.class, String.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, url, new Integer(requestCode)}, null, patchRedirect, true, 29464, new Class[]{Activity.class, String.class, Integer.TYPE}, void.class);
            return;
        }
        // A null Activity or a null or empty URL returns without starting anything, alerting or
        // reporting.
        if (activity == null || TextUtils.isEmpty(url)) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // setPackage restricts resolution to this app's activities, so a URL that no in-app
            // activity handles throws instead of opening another app.
            intent.setPackage(activity.getPackageName());
            activity.startActivityForResult(intent, requestCode);
        } catch (Exception e) {
            // Unlike openUrlWithAlert, this method always shows the alert.
            String alertMsg = activity.getString(R.string.paybase__start_activity_exception_alert);
            final String msg = alertMsg;
            new BasePayDialog.Builder(activity).setMessage(msg).create().show();
            String errorMsg = e.getMessage();
            StringWriter sw = new StringWriter();
            // Writes the stack trace into a string so it can travel as one label value.
            e.printStackTrace(new PrintWriter(sw));
            String errorDetail = sw.toString();

            // Label keys match those in openUrlWithAlert, so both failures report in the same
            // form.
            Map<String, Object> lab = new HashMap<String, Object>();
            lab.put("url", url);
            lab.put("alertMsg", alertMsg);
            lab.put("errorMsg", errorMsg);
            lab.put("errorDetail", errorDetail);

            // Uses the same fixed business id and "open" action as openUrlWithAlert.
            MgeReporter.reportEvent("b_zaxog", activity.getClass().getSimpleName(), "open", lab);
        }

    }

    /**
     * 在本应用内打开 Url，允许传入是否需要弹出错误提示的开关
     *
     * @param activity 宿主Activity
     * @param url Url
     * @param needAlert 是否需要弹出提示
     */
    public static void openUrlWithAlert(Activity activity, String url, boolean needAlert) {
        if (PatchProxy.isSupport(new Object[]{activity, url, new Byte(needAlert ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 29462, new Class[]{Activity.class, String.class, Boolean.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, url, new Byte(needAlert ? (byte) 1 : (byte) 0)}, null, patchRedirect, true, 29462, new Class[]{Activity.class, String.class, Boolean.TYPE}, void.class);
            return;
        }
        // Same guard as openUrlForResult.
        if (activity == null || TextUtils.isEmpty(url)) return;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setPackage(activity.getPackageName());
            // Only the start differs from openUrlForResult: there is no request code, so no result
            // comes back.
            activity.startActivity(intent);
        } catch (Exception e) {
            String alertMsg = activity.getString(R.string.paybase__start_activity_exception_alert);
            // needAlert controls only the dialog; the event below is reported either way.
            if(needAlert){
                final String msg = alertMsg;
                new BasePayDialog.Builder(activity).setMessage(msg).create().show();
            }
            // getMessage may be null, and the map stores it as given.
            String errorMsg = e.getMessage();
            StringWriter sw = new StringWriter();
            e.printStackTrace(new PrintWriter(sw));
            String errorDetail = sw.toString();

            Map<String, Object> lab = new HashMap<String, Object>();
            lab.put("url", url);
            lab.put("alertMsg", alertMsg);
            lab.put("errorMsg", errorMsg);
            lab.put("errorDetail", errorDetail);

            MgeReporter.reportEvent("b_zaxog",activity.getClass().getSimpleName(), "open", lab);
        }

    }
}
