/*
 * Sets up the JS bridge by building a user-agent string and storing it, together with the business
 * TitansHandler, in static fields. It then registers each JS method name to its handler class and
 * initialises TitansEnv. init resolves the app's package and version, initWithAppInfo formats the
 * UA, and initLegacy does the storing and registration. Every Titans-backed handler class reads
 * getHandler() at call time to decide whether it can run.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.support.annotation.NonNull;

/**
 * Titans的初始化器,用于启动注册Titans的js handler
 * <p>
 * 在使用Titans之前，请先通过
 * {@link TitansInitializer#init(Context, String, TitansHandler)} 对Titans进行初始化
 */
@SuppressWarnings("unused")
public class TitansInitializer {

    /**
     * Holds the initial value until initLegacy assigns one, and getUA returns whatever is stored
     * here.
     */
    private static String userAgent = "";

    /**
     * Stays null until init runs; until then, each handler class that checks it reports its API as
     * unsupported and skips its exec work.
     */
    private static TitansHandler handler;

    /**
     * 获取UA
     *
     * @return UA
     */
    public static String getUserAgent() {
        return userAgent;
    }

    /**
     * 初始化Titans
     *
     * @param context     context 如果获取版本名失败，则使用："unknown"
     * @param h5framework h5容器名
     * @param handler     回调
     */
    public static void init(@NonNull Context context, @NonNull String h5framework, @NonNull TitansHandler handler) {

        String packageName = context.getPackageName();
        // Kept if the package lookup throws or returns null.
        String versionName = "unknown";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            if (packageInfo != null) {
                // A null versionName would appear as "null" in the formatted UA.
                versionName = packageInfo.versionName;
            }
        } catch (Exception ignored) {
        }
        initWithAppInfo(h5framework, packageName, versionName, handler);
    }

    /**
     * 初始化Titans
     *
     * @param userAgent UA
     * @param handler   回调
     * @deprecated 建议使用 {@link #init(Context, String, TitansHandler)}
     */
    @Deprecated
    public static void initLegacy(@NonNull String userAgent, @NonNull TitansHandler handler) {
        // A repeated call overwrites both fields and registers the handler classes again.
        TitansInitializer.userAgent = userAgent;
        TitansInitializer.handler = handler;

        registerHandlers();
        TitansEnv.init();
    }


    /**
     * 初始化Titans
     *
     * @param h5framework h5容器名
     * @param packageName 包名
     * @param version     版本号
     * @param handler     回调
     */
    public static void initWithAppInfo(@NonNull String h5framework, @NonNull String packageName, @NonNull String version, @NonNull TitansHandler handler) {
        // For example, Android 9, framework "web", package "p.q" and version "2.1" give
        // "TitansX/1.0.0 KNB/1.2.0 android/9 web/p.q/2.1".
        String userAgent = String.format(
                "%s %s/%s %s/%s/%s",
                "TitansX/1.0.0 KNB/1.2.0", "android", Build.VERSION.RELEASE, h5framework, packageName, version);
        initLegacy(userAgent, handler);
    }

    public static TitansHandler getHandler() {
        return handler;
    }

    /**
     * Maps JS method names to handler classes; jumpToScheme and getUA are the only entries whose
     * handlers never consult the TitansHandler.
     */
    private static void registerHandlers() {
        JsHandlerRegistry.register("share", ShareHandler.class);
        JsHandlerRegistry.register("shareImage", ShareImageHandler.class);
        JsHandlerRegistry.register("getUserInfo", UserInfoHandler.class);
        JsHandlerRegistry.register("getLocation", LocationHandler.class);
        JsHandlerRegistry.register("getFingerprint", FingerprintHandler.class);
        JsHandlerRegistry.register("getUA", UserAgentHandler.class);
        JsHandlerRegistry.register("getCityInfo", CityInfoHandler.class);
        JsHandlerRegistry.register("previewImage", PreviewImageHandler.class);
        JsHandlerRegistry.register("bind", BindHandler.class);
        JsHandlerRegistry.register("chooseImage", ChooseImageHandler.class);
        JsHandlerRegistry.register("downloadImage", DownloadImageHandler.class);
        JsHandlerRegistry.register("logout", LogoutHandler.class);
        JsHandlerRegistry.register("pay", PayHandler.class);
        JsHandlerRegistry.register("playVoice", PlayVoiceHandler.class);
        JsHandlerRegistry.register("uploadPhoto", UploadPhotoHandler.class);
        JsHandlerRegistry.register("login", LoginHandler.class);
        JsHandlerRegistry.register("jumpToScheme", JumpToSchemeHandler.class);
    }

}
