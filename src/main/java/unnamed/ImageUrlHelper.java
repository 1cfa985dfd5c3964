/*
 * Rewrites image URLs on three known hosts by appending a size suffix, an optional quality suffix
 * and, where supported, a .webp ending. URLs on any other host pass through unchanged.
 */
package unnamed;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ImageUrlHelper {
    public static ChangeQuickRedirect patchRedirect;
    public static final String EXTENSION_WEBP = ".webp";
    public static final String URL_SUFFIX_IMAGE_SMALL = "@1080w_1l";

    public static String toCompressedImageUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, patchRedirect, true, 22688, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, patchRedirect, true, 22688, new Class[]{String.class}, String.class);
        }
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        boolean isMeituanUrl = false;
        String host = Uri.parse(url).getHost();
        // Host matching is by substring, and a URL without a scheme has a null host and is
        // returned as is.
        if (!TextUtils.isEmpty(host) && ((host.contains("p0.meituan.net") || host.contains("p1.meituan.net")) || host.contains("img.meituan.net"))) {
            isMeituanUrl = true;
        }
        if (!isMeituanUrl) {
            return url;
        }
        String curl = url;
        // A URL already containing .webp in any case is left alone, so suffixes are never appended
        // twice.
        if (url.toLowerCase().contains(EXTENSION_WEBP)) {
            return curl;
        }
        if (isWebpQualityEnabled()) {
            curl = url + URL_SUFFIX_IMAGE_SMALL + "_75Q";
        } else {
            curl = url + URL_SUFFIX_IMAGE_SMALL;
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || "Nokia_X".equals(Build.MODEL)) {
            return curl;
        }
        return curl + EXTENSION_WEBP;
    }

    private static boolean isWebpQualityEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 22689, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 22689, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return TextUtils.equals("a", RemoteConfig.getInstance().getValue("webp_compress_quality"));
    }
}
