/*
 * Adds image size and quality hints to image URLs. Each public URL method works out a pixel width
 * (given directly, from a dp value, from a dimension resource or from the screen width) and passes
 * it to getImageUrlWithSize. getImageUrlWithSize maps the type to a quality and calls
 * appendSizeSuffix, which changes only URLs whose host matches one CDN pattern. The three quality
 * levels are mutable static state shared by every call and can be replaced through setQualities.
 */
package com.sankuai.waimai.ceres.util;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DimenRes;
import android.support.annotation.MainThread;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import unnamed.ScreenUtils;

public final class ImageQualityUtil {
    /**
     * When PatchProxy.isSupport accepts this hook, every method except getQuality and setQualities
     * returns the result of PatchProxy.accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect quickRedirect;

    public @interface Type {}

    /**
     * Read by getQuality for unknown types and by buildSizeSuffix as the fallback for an
     * out-of-range quality; setQualities can overwrite it at any time.
     */
    private static int lowQuality = 60;
    private static int mediumQuality = 80;
    private static int highQuality = 100;

    @MainThread
    public static int getQuality(Context context, @Type int type) {
        // Type 1 maps to mediumQuality and type 2 to highQuality; any other value, including 0,
        // falls to lowQuality. The context argument is not read.
        switch (type) {
            case 1:
                return mediumQuality;
            case 2:
                return highQuality;
            default:
                return lowQuality;
        }
    }

    /**
     * @param context context
     * @param url server image url
     * @param type Type
     * @return String url with quality param
     */
    public static String getImageUrl(Context context, String url, @Type int type) {
        if (PatchProxy.isSupport(new Object[]{context, url, type}, null, quickRedirect, true, 17849, new Class[]{Context.class, String.class, int.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, url, type}, null, quickRedirect, true, 17849, new Class[]{Context.class, String.class, int.class}, String.class);
        }
        // Width and height of 0 pass through buildSizeSuffix unchanged, so a type-1 call yields a
        // suffix such as "/0.0.80".
        return getImageUrlWithSize(context, url, type, 0, 0);
    }

    public static String getScaledImageUrl(Context context, String url, @Type int type, float unscaledWidth) {
        if (PatchProxy.isSupport(new Object[]{context, url, type, new Float(unscaledWidth)}, null, quickRedirect, true, 17851, new Class[]{Context.class, String.class, int.class, Float.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, url, type, new Float(unscaledWidth)}, null, quickRedirect, true, 17851, new Class[]{Context.class, String.class, int.class, Float.TYPE}, String.class);
        }
        // The dp value becomes pixels first, so the 720 cap in buildSizeSuffix applies to pixels,
        // not dp.
        int width = ScreenUtils.dp2px(context, unscaledWidth);
        return getImageUrlWithSize(context, url, type, width, 0);
    }

    public static String getImageUrlForDimen(Context context, String url, @Type int type, @DimenRes int dimenId) {
        if (PatchProxy.isSupport(new Object[]{context, url, type, new Integer(dimenId)}, null, quickRedirect, true, 17850, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, url, type, new Integer(dimenId)}, null, quickRedirect, true, 17850, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE}, String.class);
        }
        // Resolves the dimension resource to whole pixels; it throws if dimenId does not exist.
        int width = context.getResources().getDimensionPixelSize(dimenId);
        return getImageUrlWithSize(context, url, type, width, 0);
    }

    public static String getDefaultImageUrl(Context context, String source, @Type int type) {
        if (PatchProxy.isSupport(new Object[]{context, source, type}, null, quickRedirect, true, 17853, new Class[]{Context.class, String.class, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, source, type}, null, quickRedirect, true, 17853, new Class[]{Context.class, String.class, Integer.TYPE}, String.class);
        }
        // A null context gives null here, while an empty source gives "" in appendSizeSuffix, so
        // callers can receive either.
        if (context == null) {
            return null;
        }
        // Full screen width in pixels; on screens wider than 720 px the suffix is capped to 720.
        int width = ScreenUtils.getScreenWidth(context);
        return getImageUrlWithSize(context, source, type, width, 0);
    }

    /**
     * @param context context
     * @param url server image url
     * @param type Type
     * @param width suggested width
     * @return String url with quality param and width
     */
    public static String getImageUrlWithWidth(Context context, String url, @Type int type, int width) {
        if (PatchProxy.isSupport(new Object[]{context, url, type, new Integer(width)}, null, quickRedirect, true, 17852, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, url, type, new Integer(width)}, null, quickRedirect, true, 17852, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE}, String.class);
        }
        return getImageUrlWithSize(context, url, type, width, 0);
    }

    /**
     * @param context context
     * @param url server image url
     * @param type Type
     * @param width suggested width
     * @param height suggested height
     * @return String url with quality param, width, height
     */
    public static String getImageUrlWithSize(Context context, String url, @Type int type,
            int width, int height) {
        if (PatchProxy.isSupport(new Object[]{context, url, type, new Integer(width), new Integer(height)}, null, quickRedirect, true, 17854, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, url, type, new Integer(width), new Integer(height)}, null, quickRedirect, true, 17854, new Class[]{Context.class, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, String.class);
        }
        int quality = getQuality(context, type);
        // The quality is chosen from the current static values at call time, so a later
        // setQualities call changes the URLs produced from then on.
        return appendSizeSuffix(url, width, height, quality);
    }

    private static String appendSizeSuffix(String url, int width, int height, int quality) {
        if (PatchProxy.isSupport(new Object[]{url, new Integer(width), new Integer(height), new Integer(quality)}, null, quickRedirect, true, 17855, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, new Integer(width), new Integer(height), new Integer(quality)}, null, quickRedirect, true, 17855, new Class[]{String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, String.class);
        }
        // Null or empty input returns an empty string, not null, and the URL is not parsed.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        // String.matches must match the whole host, so p3.imgcdn.example gets a suffix but
        // p10.imgcdn.example or a longer subdomain does not; URLs with no host come back
        // unchanged.
        if (!TextUtils.isEmpty(host) && host.matches("(p[0-9])\\.(imgcdn)\\.(example)")) {
            return url.replace(host, host + buildSizeSuffix(width, height, quality));
        }
        return url;
    }

    /**
     * Values are stored without checks; an out-of-range medium or high value is swapped for
     * lowQuality only later, in buildSizeSuffix.
     */
    public static void setQualities(int lowQuality, int mediumQuality, int highQuality) {
        ImageQualityUtil.lowQuality = lowQuality;
        ImageQualityUtil.mediumQuality = mediumQuality;
        ImageQualityUtil.highQuality = highQuality;
    }

    private static String buildSizeSuffix(int width, int height, int quality) {
        if (PatchProxy.isSupport(new Object[]{new Integer(width), new Integer(height), new Integer(quality)}, null, quickRedirect, true, 17856, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Integer(width), new Integer(height), new Integer(quality)}, null, quickRedirect, true, 17856, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, String.class);
        }
        // Only qualities from 1 to 100 are kept; for example 0 or 120 becomes the current
        // lowQuality.
        if (quality <= 0 || quality > 100) {
            quality = lowQuality;
        }
        int maxWidth = 720;

        // Widths above 720 are cut to 720; zero and negative widths and any height are left as
        // given.
        if (width > maxWidth) {
            width = maxWidth;
        }
        // The format is "/width.height.quality", e.g. width 300, height 200 and quality 60 give
        // "/300.200.60".
        return "/" + width + "." + height + "." + quality;
    }
}
