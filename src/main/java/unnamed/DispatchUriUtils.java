/*
 * Static helpers for in-app links: they tell whether a Uri or URL string uses the app's own scheme
 * and host, read typed query parameters from such intents with defaults, and fall back to plain
 * intent extras for other intents. The read path for intents goes isDispatchIntent, then
 * isDispatchUri, then a private query parser, and each step can return the caller's default.
 * Navigation goes through UriRouter, either directly or through a fresh UriNavigator built per
 * call. Every method first asks PatchProxy, using the shared static quickRedirect, whether a
 * runtime patch handles that call; if so, the patch's result is returned and the body below is
 * skipped.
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

public final class DispatchUriUtils implements UriHandler {
    /**
     * Typed extra keys, each pairing an extra name with the class of its value, so a reader and a
     * writer of the same extra agree on both.
     */
    public static final ExtraKey<String> extraTitle = new ExtraKey<>("browser_extra_title", String.class);
    public static final ExtraKey<Map> extraParams = new ExtraKey<>("browser_extra_params", Map.class);
    public static final ExtraKey<Boolean> appendTraceTag = new ExtraKey<>("append_trace_tag", Boolean.class);
    /**
     * Shared patch hook read by every method's PatchProxy.isSupport check; being static, it covers
     * all calls, not one instance.
     */
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Reads an int from the data Uri's query, not from extras. A null key or a non-dispatch intent
     * (including a null intent) returns the default i without touching the Uri.
     */
    public static int getIntParam(Intent intent, String str, int i) {
        Object[] objArr = {intent, str, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Class[] clsArr = {Intent.class, String.class, Integer.TYPE};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, 9358, clsArr, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, str, new Integer(i)}, null, quickRedirect, true, 9358, new Class[]{Intent.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        return (str == null || !isDispatchIntent(intent)) ? i : getIntQueryParam(intent, str, i);
    }

    /**
     * str is the query key used for dispatch links and str2 is the extra key used otherwise. A
     * null intent gives i. For example, with a plain intent whose extras hold str2=5, the result
     * is 5.
     */
    public static int getIntParamWithFallback(Intent intent, String str, String str2, int i) {
        Object[] objArr = {intent, str, str2, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Class[] clsArr = {Intent.class, String.class, String.class, Integer.TYPE};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, 9354, clsArr, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, str, str2, new Integer(i)}, null, quickRedirect, true, 9354, new Class[]{Intent.class, String.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        return intent == null ? i : isDispatchIntent(intent) ? getIntParam(intent, str, i) : IntentExtras.getIntExtra(intent, str2, i);
    }

    /**
     * Long counterpart of getIntParam, with the same guards: a null key or a non-dispatch intent
     * returns j unchanged.
     */
    public static long getLongParam(Intent intent, String str, long j) {
        Object[] objArr = {intent, str, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Class[] clsArr = {Intent.class, String.class, Long.TYPE};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, 9360, clsArr, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{intent, str, new Long(j)}, null, quickRedirect, true, 9360, new Class[]{Intent.class, String.class, Long.TYPE}, Long.TYPE)).longValue();
        }
        return (str == null || !isDispatchIntent(intent)) ? j : getLongQueryParam(intent, str, j);
    }

    /**
     * Unlike the int and string versions, the dispatch branch calls getLongQueryParam directly, so
     * the null-key guard in getLongParam is not applied here.
     */
    public static long getLongParamWithFallback(Intent intent, String str, String str2, long j) {
        Object[] objArr = {intent, str, str2, new Long(j)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        Class[] clsArr = {Intent.class, String.class, String.class, Long.TYPE};
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, 9355, clsArr, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{intent, str, str2, new Long(j)}, null, quickRedirect, true, 9355, new Class[]{Intent.class, String.class, String.class, Long.TYPE}, Long.TYPE)).longValue();
        }
        return intent == null ? j : isDispatchIntent(intent) ? getLongQueryParam(intent, str, j) : IntentExtras.getLongExtra(intent, str2, j);
    }

    /**
     * Returns a new UriNavigator on each call, so options set on one chain never carry over into
     * another.
     */
    public static UriNavigator builder() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, 9332, new Class[0], UriNavigator.class)) {
            return (UriNavigator) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, 9332, new Class[0], UriNavigator.class);
        }
        return new UriNavigator();
    }

    /**
     * Callers must pass a non-null intent, because getData() is called on it. An empty value such
     * as "?name=" is treated like a missing one and yields str2.
     */
    private static String getStringQueryParam(Intent intent, String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{intent, str, str2}, null, quickRedirect, true, 9357, new Class[]{Intent.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{intent, str, str2}, null, quickRedirect, true, 9357, new Class[]{Intent.class, String.class, String.class}, String.class);
        }
        Uri data = intent.getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter(str);
            return !TextUtils.isEmpty(queryParameter) ? queryParameter : str2;
        }
        return str2;
    }

    /**
     * Returns str2 for a null key or a non-dispatch intent; otherwise the query value, with empty
     * values also mapped to str2.
     */
    public static String getStringParam(Intent intent, String str, String str2) {
        if (PatchProxy.isSupport(new Object[]{intent, str, str2}, null, quickRedirect, true, 9356, new Class[]{Intent.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{intent, str, str2}, null, quickRedirect, true, 9356, new Class[]{Intent.class, String.class, String.class}, String.class);
        }
        return (str == null || !isDispatchIntent(intent)) ? str2 : getStringQueryParam(intent, str, str2);
    }

    // The query key comes second here and the extra key first.
    public static String getStringParamWithFallback(Intent intent, String str, String str2, String str3) {
        if (PatchProxy.isSupport(new Object[]{intent, str, str2, str3}, null, quickRedirect, true, 9353, new Class[]{Intent.class, String.class, String.class, String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{intent, str, str2, str3}, null, quickRedirect, true, 9353, new Class[]{Intent.class, String.class, String.class, String.class}, String.class);
        }
        // The null-intent check comes first because isDispatchIntent alone would send a null
        // intent to IntentExtras.
        return intent == null ? str3 : isDispatchIntent(intent) ? getStringParam(intent, str2, str3) : IntentExtras.getStringExtra(intent, str, str3);
    }

    /**
     * Routing setup lives entirely in UriRouter.init, so this should run before any open or
     * navigate call uses the router.
     */
    public static void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, 9339, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, 9339, new Class[]{Context.class}, Void.TYPE);
        } else {
            UriRouter.init(context);
        }
    }

    public static boolean isCeresBundle(Bundle bundle) {
        // Compares the Bundle's int under the ceres key with 4. A missing key reads as 2, so a
        // Bundle without it, like a null Bundle, gives false.
        return PatchProxy.isSupport(new Object[]{bundle}, null, quickRedirect, true, 9346, new Class[]{Bundle.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{bundle}, null, quickRedirect, true, 9346, new Class[]{Bundle.class}, Boolean.TYPE)).booleanValue() : bundle != null && bundle.getInt("com.sankuai.waimai.ceres.uri.from", 2) == 4;
    }

    /**
     * A null intent, or one with no data Uri, is not a dispatch intent.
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
     * Extends isDispatchUri with an exact match on the path. The path from getPath() is compared
     * with the string resource i, so the resource must match the path text exactly as it appears
     * in the Uri.
     */
    public static boolean isDispatchUriWithPath(@Nullable Uri uri, @StringRes int i) {
        if (PatchProxy.isSupport(new Object[]{uri, new Integer(i)}, null, quickRedirect, true, 9344, new Class[]{Uri.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri, new Integer(i)}, null, quickRedirect, true, 9344, new Class[]{Uri.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        return uri != null && TextUtils.equals(uri.getScheme(), AppApplication.instance.getString(R.string.scheme)) && TextUtils.equals(uri.getHost(), AppApplication.instance.getString(R.string.scheme_host)) && TextUtils.equals(uri.getPath(), AppApplication.instance.getString(i));
    }

    public static boolean isDispatchUrl(@Nullable String str) {
        // An empty or null string returns false before parsing. Otherwise the string is parsed
        // with Uri.parse and checked against the app's scheme and host.
        return PatchProxy.isSupport(new Object[]{str}, null, quickRedirect, true, 9341, new Class[]{String.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, quickRedirect, true, 9341, new Class[]{String.class}, Boolean.TYPE)).booleanValue() : !TextUtils.isEmpty(str) && isDispatchUri(Uri.parse(str));
    }

    public static boolean isDispatchUrlWithPath(@Nullable String str, @StringRes int i) {
        if (PatchProxy.isSupport(new Object[]{str, new Integer(i)}, null, quickRedirect, true, 9343, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str, new Integer(i)}, null, quickRedirect, true, 9343, new Class[]{String.class, Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Same empty-string short-circuit as isDispatchUrl, then the scheme, host and path check
        // on the parsed Uri.
        return !TextUtils.isEmpty(str) && isDispatchUriWithPath(Uri.parse(str), i);
    }

    public static boolean isCeresIntent(Intent intent) {
        // Reads the same key and compares with 4 like isCeresBundle, but through IntentExtras,
        // with the same default of 2 when the extra is absent.
        return PatchProxy.isSupport(new Object[]{intent}, null, quickRedirect, true, 9345, new Class[]{Intent.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{intent}, null, quickRedirect, true, 9345, new Class[]{Intent.class}, Boolean.TYPE)).booleanValue() : IntentExtras.getIntExtra(intent, "com.sankuai.waimai.ceres.uri.from", 2) == 4;
    }

    public static boolean isHttpUri(Uri uri) {
        return PatchProxy.isSupport(new Object[]{uri}, null, quickRedirect, true, 9347, new Class[]{Uri.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, quickRedirect, true, 9347, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue() : uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()));
    }

    /**
     * Accepts a host only when the whole host matches the pattern, because String.matches needs
     * the full string to match.
     */
    public static boolean isTrustedHost(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, quickRedirect, true, 9348, new Class[]{Uri.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, quickRedirect, true, 9348, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue();
        }
        if (uri != null) {
            String host = uri.getHost();
            // The optional prefix must end in a dot. "shop.alpha.example" matches,
            // "xalpha.example" does not (no dot before "alpha"), and "alpha.example.org" does not,
            // because the host must end in ".example".
            return !TextUtils.isEmpty(host) && host.matches("(.*\\.)?(alpha|bravo|charlie|delta|echo|foxtrot)\\.example$");
        }
        return false;
    }

    /**
     * Tries three query keys in order: url, inner_url, web_url.
     */
    public static String getTargetUrl(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, quickRedirect, true, 9350, new Class[]{Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri}, null, quickRedirect, true, 9350, new Class[]{Uri.class}, String.class);
        }
        if (uri == null) {
            return null;
        }
        // An empty value counts as missing for url and inner_url. For example, "?url=&inner_url=x"
        // gives "x".
        String queryParameter = uri.getQueryParameter("url");
        if (TextUtils.isEmpty(queryParameter)) {
            queryParameter = uri.getQueryParameter("inner_url");
        }
        // web_url is the last resort and is returned as read, so the result can be null or empty
        // when none of the three keys holds a value.
        return TextUtils.isEmpty(queryParameter) ? uri.getQueryParameter("web_url") : queryParameter;
    }

    public static boolean needsLogin(Uri uri) {
        // Only the exact string "1" requires login. "true", "yes" or a missing need_login
        // parameter all give false.
        return PatchProxy.isSupport(new Object[]{uri}, null, quickRedirect, true, 9351, new Class[]{Uri.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, quickRedirect, true, 9351, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue() : uri != null && "1".equals(uri.getQueryParameter("need_login"));
    }

    public static boolean isEmptyUri(Uri uri) {
        // Both null and Uri.EMPTY count as empty, so callers need only this one check.
        return PatchProxy.isSupport(new Object[]{uri}, null, quickRedirect, true, 9352, new Class[]{Uri.class}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, quickRedirect, true, 9352, new Class[]{Uri.class}, Boolean.TYPE)).booleanValue() : uri == null || Uri.EMPTY.equals(uri);
    }

    public static void openUri(Context context, String str) {
        if (PatchProxy.isSupport(new Object[]{context, str}, null, quickRedirect, true, 9333, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, str}, null, quickRedirect, true, 9333, new Class[]{Context.class, String.class}, Void.TYPE);
        } else {
            // Passes a fixed 2 in the same argument position where openUriForResult passes the
            // caller's int.
            UriRouter.open(context, str, 2, null);
        }
    }

    public static void openUriForResult(Context context, String str, int i) {
        if (PatchProxy.isSupport(new Object[]{context, str, new Integer(i)}, null, quickRedirect, true, 9334, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, str, new Integer(i)}, null, quickRedirect, true, 9334, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            // The caller's int i goes straight to UriRouter.open; nothing else separates this from
            // openUri.
            UriRouter.open(context, str, i, null);
        }
    }

    public static void showUnsupportedToast(@NonNull Context context, String str) {
        if (PatchProxy.isSupport(new Object[]{context, str}, null, quickRedirect, true, 9349, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, str}, null, quickRedirect, true, 9349, new Class[]{Context.class, String.class}, Void.TYPE);
        } else {
            // The toast text is a fixed literal; str is not part of the message.
            ToastUtils.show(context, "不支持的跳转链接");
        }
    }

    /**
     * The patch check is negated here, so the normal body comes first and the patch dispatch is at
     * the end. A null builder or map means nothing is appended.
     */
    public static void appendQueryParams(Uri.Builder builder, Map<String, String> map) {
        if (!PatchProxy.isSupport(new Object[]{builder, map}, null, quickRedirect, true, 9362, new Class[]{Uri.Builder.class, Map.class}, Void.TYPE)) {
            if (builder == null || map == null) {
                return;
            }
            // Entries are added in the map's iteration order. appendQueryParameter adds values
            // rather than replacing them, so a key already in the builder appears twice.
            for (String str : map.keySet()) {
                builder.appendQueryParameter(str, map.get(str));
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{builder, map}, null, quickRedirect, true, 9362, new Class[]{Uri.Builder.class, Map.class}, Void.TYPE);
    }

    /**
     * Returns true whatever UriNavigator.open does, so the result says nothing about whether
     * navigation happened. A null title str2 is passed on to title() as is.
     */
    public static boolean navigateTo(Context context, String str, @Nullable String str2) {
        if (PatchProxy.isSupport(new Object[]{context, str, str2}, null, quickRedirect, true, 9336, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, str, str2}, null, quickRedirect, true, 9336, new Class[]{Context.class, String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        builder().title(str2).open(context, str);
        return true;
    }

    /**
     * Sets both the title and the parameter map on one fresh navigator before opening; like
     * navigateTo, it always returns true.
     */
    public static boolean navigateToWithParams(Context context, String str, @Nullable String str2, @Nullable Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{context, str, str2, map}, null, quickRedirect, true, 9338, new Class[]{Context.class, String.class, String.class, Map.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, str, str2, map}, null, quickRedirect, true, 9338, new Class[]{Context.class, String.class, String.class, Map.class}, Boolean.TYPE)).booleanValue();
        }
        builder().title(str2).params(map).open(context, str);
        return true;
    }

    /**
     * Same as navigateToWithParams with no title set on the navigator.
     */
    public static boolean navigateToWithMap(Context context, String str, @Nullable Map<String, String> map) {
        if (PatchProxy.isSupport(new Object[]{context, str, map}, null, quickRedirect, true, 9337, new Class[]{Context.class, String.class, Map.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, str, map}, null, quickRedirect, true, 9337, new Class[]{Context.class, String.class, Map.class}, Boolean.TYPE)).booleanValue();
        }
        builder().params(map).open(context, str);
        return true;
    }

    /**
     * Parses the query value as a base-10 int. "?id=12" gives 12, while "?id=abc" or
     * "?id=99999999999" (too large for int) throws, is logged under "DispatchUri", and returns i.
     */
    private static int getIntQueryParam(Intent intent, String str, int i) {
        if (PatchProxy.isSupport(new Object[]{intent, str, new Integer(i)}, null, quickRedirect, true, 9359, new Class[]{Intent.class, String.class, Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{intent, str, new Integer(i)}, null, quickRedirect, true, 9359, new Class[]{Intent.class, String.class, Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // The intent must be non-null, because getData() is called on it; the public callers check
        // this before getting here.
        Uri data = intent.getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter(str);
            if (!TextUtils.isEmpty(queryParameter)) {
                try {
                    return Integer.parseInt(queryParameter);
                } catch (Exception e) {
                    AppLogger.logThrowable("DispatchUri", e);
                }
            }
        }
        return i;
    }

    /**
     * Long version of getIntQueryParam, with the same rules: a missing, empty or unparseable value
     * returns j, and parse failures are logged under "DispatchUri".
     */
    private static long getLongQueryParam(@NonNull Intent intent, String str, long j) {
        if (PatchProxy.isSupport(new Object[]{intent, str, new Long(j)}, null, quickRedirect, true, 9361, new Class[]{Intent.class, String.class, Long.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{intent, str, new Long(j)}, null, quickRedirect, true, 9361, new Class[]{Intent.class, String.class, Long.TYPE}, Long.TYPE)).longValue();
        }
        Uri data = intent.getData();
        if (data != null) {
            String queryParameter = data.getQueryParameter(str);
            if (!TextUtils.isEmpty(queryParameter)) {
                try {
                    // Long.parseLong accepts an optional sign but no spaces or decimals, so
                    // "?t=1.5" or "?t= 7" is logged and falls back to j.
                    return Long.parseLong(queryParameter);
                } catch (Exception e) {
                    AppLogger.logThrowable("DispatchUri", e);
                }
            }
        }
        return j;
    }
}
