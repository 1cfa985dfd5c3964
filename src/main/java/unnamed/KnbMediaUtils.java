/*
 * Maps files on external storage to knb-media URIs and back. The builder makes the URI path by
 * cutting the storage root off the file path and appends query parameters. The reverse helpers
 * check the scheme, rebuild a File by prefixing the same root, reject results whose canonical path
 * leaves that root, and read query parameters into a map. getStorageRoot anchors both directions
 * and returns null when storage is not mounted, which makes lookups return null and leaves built
 * paths unstripped.
 */
package unnamed;

import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * knb-media相关工具类
 *
 */
public class KnbMediaUtils {

    // Robust hot-patch hook
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 构建knb-media uri的builder
     */
    public static class MediaUriBuilder {
        // Robust hot-patch hook
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Only the path of this file URI is used in build.
         */
        private Uri fileUri;
        /**
         * Adding a name twice keeps the last value, and the URI lists parameters in HashMap order,
         * not insertion order.
         */
        private Map<String, String> queryParams = new HashMap<>();

        /**
         * 构造函数
         *
         * @param file 媒体文件
         */
        public MediaUriBuilder(File file) {
            fileUri = Uri.fromFile(file);
        }

        /**
         * 添加query参数
         *
         * @param name  query name
         * @param value query value
         * @return MediaUriBuilder
         */
        public MediaUriBuilder addQueryParam(String name, String value) {
            if (PatchProxy.isSupport(new Object[]{name, value}, this, changeQuickRedirect, false, 19715, new Class[]{String.class, String.class}, MediaUriBuilder.class)){
                return (MediaUriBuilder) PatchProxy.accessDispatch(new Object[]{name, value}, this, changeQuickRedirect, false, 19715, new Class[]{String.class, String.class}, MediaUriBuilder.class);
            }
            queryParams.put(name, value);
            return this;
        }

        /**
         * 构建knb-media uri
         *
         * @return knb-media uri
         */
        public String build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19716, new Class[0], String.class)){
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19716, new Class[0], String.class);
            }
            Uri.Builder builder = new Uri.Builder();
            builder.scheme("knb-media");
            builder.authority("");
            String mediaPath = "";
            // With root /storage/emulated/0, the file /storage/emulated/0/DCIM/a.jpg gets path
            // /DCIM/a.jpg; without a root, the full file path is kept.
            if (KnbMediaUtils.getStorageRoot() != null && !TextUtils.isEmpty(KnbMediaUtils.getStorageRoot().getPath())) {
                mediaPath = fileUri.getPath().replace(KnbMediaUtils.getStorageRoot().getPath(), "");
            } else {
                mediaPath = fileUri.getPath();
            }
            builder.path(mediaPath);

            for (Map.Entry<String, String> entry : queryParams.entrySet()) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
            }
            return builder.build().toString();
        }
    }

    /**
     * 获取sdcard根目录
     *
     * @return sdcard根目录
     */
    public static File getStorageRoot() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 19719, new Class[0], File.class)){
            return (File) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 19719, new Class[0], File.class);
        }
        String state = Environment.getExternalStorageState();
        if (Environment.MEDIA_MOUNTED.equals(state) ||
                Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            return Environment.getExternalStorageDirectory();
        }
        return null;
    }

    /**
     * 判断uri是否是knb-media uri
     *
     * @param uri 需要判断的uri
     * @return true：是knb-media uri；false：其它uri
     */
    public static boolean isKnbMediaUri(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, null, changeQuickRedirect, true, 19718, new Class[]{Uri.class}, boolean.class)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{uri}, null, changeQuickRedirect, true, 19718, new Class[]{Uri.class}, boolean.class);
        }
        // The scheme must match exactly, case included.
        return TextUtils.equals(uri.getScheme(), "knb-media");
    }

    /**
     * 判断url是否是knb-media uri
     *
     * @param url 需要判断的uri的字符串形式
     * @return true：是knb-media uri；false：其它uri
     */
    public static boolean isKnbMediaUrl(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 19717, new Class[]{String.class}, boolean.class)){
            return (boolean) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 19717, new Class[]{String.class}, boolean.class);
        }
        // Any exception while parsing, such as for a null url, is reported as false.
        try {
            return isKnbMediaUri(Uri.parse(url));
        } catch (Throwable t) {
            return false;
        }
    }

    /**
     * 根据手机中knb-media uri获取文件本身
     *
     * @param url knb-media url
     * @return 文件本身
     */
    public static File getLocalFile(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 19720, new Class[]{String.class}, File.class)){
            return (File) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 19720, new Class[]{String.class}, File.class);
        }
        // Returns null for another scheme, for unmounted storage, or for a resolved file outside
        // the storage root.
        if (isKnbMediaUrl(url)) {
            Uri uri = Uri.parse(url);
            File root = getStorageRoot();
            if (root == null) {
                return null;
            }
            String rootPath = root.getPath();
            File file = new File(rootPath + uri.getPath());
            // A path such as /../x canonicalizes to a location above the root and is rejected
            // here.
            if (!isInsideDirectory(new File(rootPath), file)) {
                return null;
            }
            return file;
        }
        return null;
    }

    /**
     * Canonical paths resolve .. segments and symbolic links, so the check uses where the file
     * really lies.
     */
    private static boolean isInsideDirectory(File dir, File file) {
        try {
            String base = dir.getCanonicalPath();
            String target = file.getCanonicalPath();
            // The added separator stops a sibling such as /storage/emulated/01 from matching base
            // /storage/emulated/0 by plain prefix; the root itself counts as inside.
            String prefix = base.endsWith(File.separator) ? base : base + File.separator;
            return target.equals(base) || target.startsWith(prefix);
        } catch (IOException e) {
            // If either path cannot be resolved, the file is treated as outside.
            return false;
        }
    }

    public static Map<String, String> getQueryParams(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, changeQuickRedirect, true, 19722, new Class[]{String.class}, Map.class)){
            return (Map) PatchProxy.accessDispatch(new Object[]{url}, null, changeQuickRedirect, true, 19722, new Class[]{String.class}, Map.class);
        }
        // Other urls give null, while a knb-media url without a query gives an empty map.
        if (isKnbMediaUrl(url)) {
            Map<String, String> params = new HashMap<>();
            Uri uri = Uri.parse(url);
            for (String name : uri.getQueryParameterNames()) {
                // For a name repeated in the query, only its first value is kept.
                params.put(name, uri.getQueryParameter(name));
            }
            return params;
        }

        return null;
    }
}
