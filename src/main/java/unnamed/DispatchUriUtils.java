/*
 * Resolves parameters from Intents and URIs for in-app navigation, and passes navigation requests
 * on to the router. Each getter reads the query of the Intent's data URI when isDispatchIntent
 * accepts that Intent. The WithFallback variants read a named Intent extra when it does not, and
 * every path ends at the caller's default if nothing usable is found. URI checks compare scheme,
 * host and optionally path against string resources read from AppApplication.instance, so that
 * instance must be set before any of them run. Navigation goes through UriRouter, either directly
 * or through a UriNavigator made by builder(). Every method first offers its call to PatchProxy
 * under its own index and, if that reports support, returns the dispatched result instead of
 * running its body.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.R;

import java.util.Map;

/**
 * Holds only static members, so the typed keys below and quickRedirect are the only class-level
 * state shared between callers.
 */
public final class DispatchUriUtils implements UriHandler {
    /**
     * Each key pairs an extra name with the class of its value, giving callers fixed names for the
     * title, the parameter map and the trace flag.
     */
    public static final ExtraKey<String> extraTitle = new ExtraKey<>("browser_extra_title", String.class);
    public static final ExtraKey<Map> extraParams = new ExtraKey<>("browser_extra_params", Map.class);
    public static final ExtraKey<Boolean> appendTraceTag = new ExtraKey<>("append_trace_tag", Boolean.class);
    /**
     * Passed to PatchProxy.isSupport by every method. When that call reports support for a
     * method's index, the method returns PatchProxy.accessDispatch's result and its own logic does
     * not run.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * A null key or a non-dispatch intent (a null intent included) returns defaultValue without
     * touching the URI. Otherwise parsing falls to getIntQueryParam, so "?count=5" read with key
     * "count" yields 5.
     */
    public static int getIntParam(Intent intent, String queryKey, int defaultValue) {
        Object[] objArr = {intent, queryKey, new Integer(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Class[] clsArr = {Intent.class, String.class, Integer.TYPE};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, 9358, clsArr, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, queryKey, new Integer(defaultValue)}, null, quickRedirect, true, 9358, new Class[]{Intent.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        return (queryKey == null || !isDispatchIntent(intent)) ? defaultValue : getIntQueryParam(intent, queryKey, defaultValue);
    }

    /**
     * A null intent returns the default. A dispatch intent reads the query through getIntParam,
     * and any other intent reads the int extra named extraKey, so one call never consults both the
     * query and the extras.
     */
    public static int getIntParamWithFallback(Intent intent, String queryKey, String extraKey, int defaultValue) {
        Object[] objArr = {intent, queryKey, extraKey, new Integer(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Class[] clsArr = {Intent.class, String.class, String.class, Integer.TYPE};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, 9354, clsArr, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, queryKey, extraKey, new Integer(defaultValue)}, null, quickRedirect, true, 9354, new Class[]{Intent.class, String.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        return intent == null ? defaultValue : isDispatchIntent(intent) ? getIntParam(intent, queryKey, defaultValue) : IntentExtras.getIntExtra(intent, extraKey, defaultValue);
    }

    /**
     * Follows the same path as getIntParam, with parsing done by getLongQueryParam.
     */
    public static long getLongParam(Intent intent, String queryKey, long defaultValue) {
        Object[] objArr = {intent, queryKey, new Long(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Class[] clsArr = {Intent.class, String.class, Long.TYPE};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, 9360, clsArr, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{intent, queryKey, new Long(defaultValue)}, null, quickRedirect, true, 9360, new Class[]{Intent.class, String.class, Long.TYPE}, Long.TYPE)).longValue();
        }
        return (queryKey == null || !isDispatchIntent(intent)) ? defaultValue : getLongQueryParam(intent, queryKey, defaultValue);
    }

    /**
     * A dispatch intent goes straight to getLongQueryParam rather than through getLongParam's
     * null-key check. Any other intent reads the long extra named extraKey.
     */
    public static long getLongParamWithFallback(Intent intent, String queryKey, String extraKey, long defaultValue) {
        Object[] objArr = {intent, queryKey, extraKey, new Long(defaultValue)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Class[] clsArr = {Intent.class, String.class, String.class, Long.TYPE};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, 9355, clsArr, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{intent, queryKey, extraKey, new Long(defaultValue)}, null, quickRedirect, true, 9355, new Class[]{Intent.class, String.class, String.class, Long.TYPE}, Long.TYPE)).longValue();
        }
        return intent == null ? defaultValue : isDispatchIntent(intent) ? getLongQueryParam(intent, queryKey, defaultValue) : IntentExtras.getLongExtra(intent, extraKey, defaultValue);
    }

    /**
     * Returns a fresh UriNavigator on each call, so a title or params set on one chain do not
     * carry over to the next navigation.
     */
    public static UriNavigator builder() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 9332, new Class[0], UriNavigator.class)) {
            return (UriNavigator) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 9332, new Class[0], UriNavigator.class);
        }
        return new UriNavigator();
    }

    /**
     * A missing parameter and an empty one are treated alike: "?title=" and a URI with no title
     * both give defaultValue, as does an intent without a data URI. The intent must be non-null,
     * because getData is called on it directly.
     */
    private static String getStringQueryParam(Intent intent, String queryKey, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, queryKey, defaultValue}, null, quickRedirect, true, 9357, new Class[]{Intent.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{intent, queryKey, defaultValue}, null, quickRedirect, true, 9357, new Class[]{Intent.class, String.class, String.class}, String.class);
        }
        Uri data = intent.getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter(queryKey);
            return !TextUtils.isEmpty(queryParameter) ? queryParameter : defaultValue;
        }
        return defaultValue;
    }

    /**
     * Only dispatch intents have their query read. For any other URI the default comes back even
     * when the key is present.
     */
    public static String getStringParam(Intent intent, String queryKey, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, queryKey, defaultValue}, null, quickRedirect, true, 9356, new Class[]{Intent.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{intent, queryKey, defaultValue}, null, quickRedirect, true, 9356, new Class[]{Intent.class, String.class, String.class}, String.class);
        }
        return (queryKey == null || !isDispatchIntent(intent)) ? defaultValue : getStringQueryParam(intent, queryKey, defaultValue);
    }

    // The query key comes second here and the extra key first.
    public static String getStringParamWithFallback(Intent intent, String extraKey, String queryKey, String defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, extraKey, queryKey, defaultValue}, null, quickRedirect, true, 9353, new Class[]{Intent.class, String.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{intent, extraKey, queryKey, defaultValue}, null, quickRedirect, true, 9353, new Class[]{Intent.class, String.class, String.class, String.class}, String.class);
        }
        // A null intent returns defaultValue. Otherwise the kind of intent decides whether
        // queryKey or extraKey is read, never both.
        return intent == null ? defaultValue : isDispatchIntent(intent) ? getStringParam(intent, queryKey, defaultValue) : IntentExtras.getStringExtra(intent, extraKey, defaultValue);
    }

    /**
     * Hands the context to UriRouter.init. The open calls below go through the same UriRouter.
     */
    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, 9339, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, 9339, new Class[]{Context.class}, Void.TYPE);
        } else {
            UriRouter.init(context);
        }
    }

    /**
     * Reads the int under the shown key, defaulting to 2, and reports true only when it equals 4.
     * A null bundle or a bundle without the key gives false.
     */
    public static boolean isCeresBundle(Bundle bundle) {
        return PatchProxy.isSupport(new Object[]{bundle}, null, quickRedirect, true, 9346, new Class[]{Bundle.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{bundle}, null, quickRedirect, true, 9346, new Class[]{Bundle.class}, Boolean.TYPE)).booleanValue() : bundle != null && bundle.getInt("com.sankuai.waimai.ceres.uri.from", 2) == 4;
    }

    /**
     * An intent that is null or has no data URI is not a dispatch intent, because isDispatchUri
     * rejects a null URI.
     */
    public static boolean isDispatchIntent(@Nullable Intent intent) {
        if (PatchProxy.isSupport(new Object[]{intent}, null, quickRedirect, true, 9340, new Class[]{Intent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{intent}, null, quickRedirect, true, 9340, new Class[]{Intent.class}, Boolean.TYPE)).booleanValue();
        }
        return intent != null && isDispatchUri(intent.getData());
    }

    public static boolean isDispatchUri(@Nullable Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, quickRedirect, true, 9342, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, quickRedirect, true, 9342, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        // The scheme and host must both equal the app's string resources exactly. This reads
        // AppApplication.instance, so it must already be set.
        return uri != null && TextUtils.equals(uri.getScheme(), AppApplication.instance.getString(R.string.scheme)) && TextUtils.equals(uri.getHost(), AppApplication.instance.getString(R.string.scheme_host));
    }

    /**
     * Adds an exact path comparison to the isDispatchUri test. TextUtils.equals does no
     * normalizing, so a resource string that lacks the leading slash kept by getPath would never
     * match.
     */
    public static boolean isDispatchUriWithPath(@Nullable Uri uri, @StringRes int pathRes) {
        if (PatchProxy.isSupport(new Object[]{uri, new Integer(pathRes)}, null, quickRedirect, true, 9344, new Class[]{Uri.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri, new Integer(pathRes)}, null, quickRedirect, true, 9344, new Class[]{Uri.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return uri != null && TextUtils.equals(uri.getScheme(), AppApplication.instance.getString(R.string.scheme)) && TextUtils.equals(uri.getHost(), AppApplication.instance.getString(R.string.scheme_host)) && TextUtils.equals(uri.getPath(), AppApplication.instance.getString(pathRes));
    }

    /**
     * An empty or null string returns false before any parsing. Any other string is parsed and
     * tested as a URI.
     */
    public static boolean isDispatchUrl(@Nullable String url) {
        return PatchProxy.isSupport(new Object[]{url}, null, quickRedirect, true, 9341, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{url}, null, quickRedirect, true, 9341, new Class[]{String.class}, Boolean.TYPE)).booleanValue() : !TextUtils.isEmpty(url) && isDispatchUri(Uri.parse(url));
    }

    /**
     * Applies the same empty-string guard as isDispatchUrl, then the path-aware check.
     */
    public static boolean isDispatchUrlWithPath(@Nullable String url, @StringRes int pathRes) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(pathRes)}, null, quickRedirect, true, 9343, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{url, new Integer(pathRes)}, null, quickRedirect, true, 9343, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return !TextUtils.isEmpty(url) && isDispatchUriWithPath(Uri.parse(url), pathRes);
    }

    /**
     * Runs the same test as isCeresBundle, with the value read from the intent's extras through
     * IntentExtras.
     */
    public static boolean isCeresIntent(Intent intent) {
        return PatchProxy.isSupport(new Object[]{intent}, null, quickRedirect, true, 9345, new Class[]{Intent.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{intent}, null, quickRedirect, true, 9345, new Class[]{Intent.class}, Boolean.TYPE)).booleanValue() : IntentExtras.getIntExtra(intent, "com.sankuai.waimai.ceres.uri.from", 2) == 4;
    }

    public static boolean isHttpUri(Uri uri) {
        return PatchProxy.isSupport(new Object[]{uri}, null, quickRedirect, true, 9347, new Class[]{Uri.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, quickRedirect, true, 9347, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue() : uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()));
    }

    /**
     * The host must match the whole pattern: one of the listed labels followed by ".example" at
     * the end, optionally preceded by any subdomain. So "m.alpha.example" matches, while
     * "alpha.example.org" and "xalpha.example" do not.
     */
    public static boolean isTrustedHost(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, quickRedirect, true, 9348, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, quickRedirect, true, 9348, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        if (uri != null) {
            String host = uri.getHost();
            return !TextUtils.isEmpty(host) && host.matches("(.*\\.)?(alpha|bravo|charlie|delta|echo|foxtrot)\\.example$");
        }
        return false;
    }

    /**
     * Tries "url", then "inner_url", then "web_url", and the first non-empty value wins. The last
     * lookup is returned as it is, so when all three are absent or empty the result is null or an
     * empty string. With "?inner_url=a&web_url=b" the result is "a".
     */
    public static String getTargetUrl(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, quickRedirect, true, 9350, new Class[]{Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri}, null, quickRedirect, true, 9350, new Class[]{Uri.class}, String.class);
        }
        if (uri == null) {
            return null;
        }
        String queryParameter = uri.getQueryParameter("url");
        if (TextUtils.isEmpty(queryParameter)) {
            queryParameter = uri.getQueryParameter("inner_url");
        }
        return TextUtils.isEmpty(queryParameter) ? uri.getQueryParameter("web_url") : queryParameter;
    }

    /**
     * Only the exact value "1" counts. "true", "01" or a missing parameter all give false.
     */
    public static boolean needsLogin(Uri uri) {
        return PatchProxy.isSupport(new Object[]{uri}, null, quickRedirect, true, 9351, new Class[]{Uri.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, quickRedirect, true, 9351, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue() : uri != null && "1".equals(uri.getQueryParameter("need_login"));
    }

    /**
     * A null URI and Uri.EMPTY are both reported as empty; any other URI is not.
     */
    public static boolean isEmptyUri(Uri uri) {
        return PatchProxy.isSupport(new Object[]{uri}, null, quickRedirect, true, 9352, new Class[]{Uri.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, quickRedirect, true, 9352, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue() : uri == null || Uri.EMPTY.equals(uri);
    }

    /**
     * Routes with a fixed origin value of 2 and a null final argument, whereas openUriForResult
     * takes the origin from the caller.
     */
    public static void openUri(Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, quickRedirect, true, 9333, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, null, quickRedirect, true, 9333, new Class[]{Context.class, String.class}, Void.TYPE);
        } else {
            UriRouter.open(context, url, 2, null);
        }
    }

    public static void openUriForResult(Context context, String url, int from) {
        if (PatchProxy.isSupport(new Object[]{context, url, new Integer(from)}, null, quickRedirect, true, 9334, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url, new Integer(from)}, null, quickRedirect, true, 9334, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            UriRouter.open(context, url, from, null);
        }
    }

    /**
     * The url argument is not used; the toast text is fixed.
     */
    public static void showUnsupportedToast(@NonNull Context context, String url) {
        if (PatchProxy.isSupport(new Object[]{context, url}, null, quickRedirect, true, 9349, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url}, null, quickRedirect, true, 9349, new Class[]{Context.class, String.class}, Void.TYPE);
        } else {
            ToastUtils.show(context, "不支持的跳转链接");
        }
    }

    /**
     * Does nothing if either argument is null. Entries are appended in the map's iteration order,
     * and an existing parameter of the same name is not replaced. A builder already holding "a"
     * plus {"a": "2"} therefore ends with two "a" entries.
     */
    public static void appendQueryParams(Uri.Builder builder, Map<String, String> params) {
        if (!PatchProxy.isSupport(new Object[]{builder, params}, null, quickRedirect, true, 9362, new Class[]{Uri.Builder.class, Map.class}, Void.TYPE)) {
            if (builder == null || params == null) {
                return;
            }
            for (String key : params.keySet()) {
                builder.appendQueryParameter(key, params.get(key));
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{builder, params}, null, quickRedirect, true, 9362, new Class[]{Uri.Builder.class, Map.class}, Void.TYPE);
    }

    /**
     * Returns true as soon as open returns, so the result does not show whether the target could
     * be handled.
     */
    public static boolean navigateTo(Context context, String url, @Nullable String title) {
        if (PatchProxy.isSupport(new Object[]{context, url, title}, null, quickRedirect, true, 9336, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, url, title}, null, quickRedirect, true, 9336, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        builder().title(title).open(context, url);
        return true;
    }

    /**
     * Works like navigateTo, but also gives params to the navigator before opening.
     */
    public static boolean navigateToWithParams(Context context, String url, @Nullable String title, @Nullable Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{context, url, title, params}, null, quickRedirect, true, 9338, new Class[]{Context.class, String.class, String.class, Map.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, url, title, params}, null, quickRedirect, true, 9338, new Class[]{Context.class, String.class, String.class, Map.class}, Boolean.TYPE)).booleanValue();
        }
        builder().title(title).params(params).open(context, url);
        return true;
    }

    /**
     * Works like navigateToWithParams, but without a title.
     */
    public static boolean navigateToWithMap(Context context, String url, @Nullable Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{context, url, params}, null, quickRedirect, true, 9337, new Class[]{Context.class, String.class, Map.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, url, params}, null, quickRedirect, true, 9337, new Class[]{Context.class, String.class, Map.class}, Boolean.TYPE)).booleanValue();
        }
        builder().params(params).open(context, url);
        return true;
    }

    /**
     * Any parse failure is logged under "DispatchUri" and falls through to defaultValue. "12"
     * gives 12, while "12a" or "3000000000" (beyond int range) give the default. The intent must
     * be non-null; getIntParam ensures this through isDispatchIntent.
     */
    private static int getIntQueryParam(Intent intent, String queryKey, int defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, queryKey, new Integer(defaultValue)}, null, quickRedirect, true, 9359, new Class[]{Intent.class, String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, queryKey, new Integer(defaultValue)}, null, quickRedirect, true, 9359, new Class[]{Intent.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        Uri data = intent.getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter(queryKey);
            if (!TextUtils.isEmpty(queryParameter)) {
                try {
                    return Integer.parseInt(queryParameter);
                } catch (Exception e) {
                    AppLogger.logThrowable("DispatchUri", e);
                }
            }
        }
        return defaultValue;
    }

    /**
     * Works like getIntQueryParam but uses Long.parseLong, so "3000000000" parses here.
     * Non-numeric text or values beyond long range are logged and return the default.
     */
    private static long getLongQueryParam(@NonNull Intent intent, String queryKey, long defaultValue) {
        if (PatchProxy.isSupport(new Object[]{intent, queryKey, new Long(defaultValue)}, null, quickRedirect, true, 9361, new Class[]{Intent.class, String.class, Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{intent, queryKey, new Long(defaultValue)}, null, quickRedirect, true, 9361, new Class[]{Intent.class, String.class, Long.TYPE}, Long.TYPE)).longValue();
        }
        Uri data = intent.getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter(queryKey);
            if (!TextUtils.isEmpty(queryParameter)) {
                try {
                    return Long.parseLong(queryParameter);
                } catch (Exception e) {
                    AppLogger.logThrowable("DispatchUri", e);
                }
            }
        }
        return defaultValue;
    }
}
