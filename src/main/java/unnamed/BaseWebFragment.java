/*
 * Abstract base for the web page fragments: it holds the views and WebView of one page, the
 * listeners and handlers a host hands in, and two maps of JS handlers, and leaves the lifecycle,
 * view creation and loading to subclasses. create picks the concrete subclass from a mode number,
 * and configureWebSettings sets up the WebView's settings. The user, device and session getters
 * all read WebSdk's AppInfoProvider, so they return "" until WebSdk.init has registered one. Each
 * guarded method first asks PatchProxy whether changeQuickRedirect takes over the call; if so,
 * accessDispatch's result replaces the body below.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dianping.titans.pulltorefresh.PullToRefreshBase;
import com.dianping.titans.pulltorefresh.PullToRefreshWebView;
import com.dianping.titans.pulltorefresh.PullWebView;
import com.dianping.titans.widget.BaseTitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;

import java.io.File;
import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * 组件内相对基础的类，为{@link SimpleWebFragment}和{@link KnbWebFragment}的基类
 */
public abstract class BaseWebFragment implements WebPageLifecycle, PullToRefreshBase.d<WebView>, ActivityHost, ViewLifecycle {
    /**
     * Static hook that every PatchProxy.isSupport guard in this class reads; while it does not
     * take over a call, the local method body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These mirror create's mode values 0 and 1, but create compares number literals, so changing
     * these fields does not change which subclass it builds.
     */
    final int modeSimple = 0;
    final int modeFull = 1;
    protected boolean hasError;
    protected boolean debugMode;
    protected boolean pageLoaded = false;
    protected boolean titleEnabled;
    // the page url
    protected String url;
    protected String title;
    protected Activity activity;
    // arguments
    protected Bundle arguments;
    // navigation buttons
    protected WebViewStyle leftNavButton;
    protected WebViewStyle rightNavButton;

    /**
     * The pull-to-refresh wrapper; the real WebView sits inside it and findWebView reaches it
     * through getWebView.
     */
    protected PullToRefreshWebView refreshWebView;
    // navigation bar
    protected LinearLayout navBarLayout;
    protected BaseTitleBar titleBar;
    protected TextView titleView;
    // webview
    protected WebView webView;
    // 显示网页的父容器
    protected FrameLayout containerLayout;
    // fragment layout
    protected View rootView;
    // loading
    protected ImageView loadingImage;
    protected FrameLayout contentLayout;
    WebViewCallback webViewCallback;
    ActivityHost webViewListener;
    TokenProvider tokenProvider;
    @Deprecated
    PageInfoHandler pageInfoHandler;
    WebClientListener webClientListener;
    RefreshHandler refreshHandler;
    @Deprecated
    PageLoadListener pageLoadListener;
    @Deprecated
    ScrollListener scrollListener;
    @Deprecated
    TouchFilter touchFilter;
    @Deprecated
    View.OnClickListener clickListener;
    /**
     * Both maps are keyed by handler name; the references are final, so their contents change but
     * the map objects do not.
     */
    protected final HashMap<String, JsHandler2> jsHandlers = new HashMap<>();
    protected final HashMap<String, JsHandler2> nativeHandlers = new HashMap<>();
    protected JsBridgeHelper jsBridgeHelper;
    private PageConfig pageConfig;

    /**
     * Package-private, so only classes in this package can subclass this, such as the two that
     * create returns.
     */
    BaseWebFragment() {
    }

    /**
     * Copies the filter's current answer into the WebView, but only when the WebView exists and is
     * a PullWebView; a plain WebView, or a filter set before the WebView is assigned, gets nothing
     * from this call.
     */
    private void updateTouchFilter() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6865, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6865, new Class[0], Void.TYPE);
        } else if (this.touchFilter != null && this.webView != null && this.webView instanceof PullWebView) {
            ((PullWebView) this.webView).setFilterTouch(this.touchFilter.shouldFilterTouch());
        }
    }

    /**
     * 根据mode创建对应的WebFragment
     *
     * @param activity Activity Context
     * @param mode     mode
     * @return WebFragment
     */
    public static BaseWebFragment create(Activity activity, int mode) {
        if (PatchProxy.isSupport(new Object[]{activity, new Integer(mode)}, null, changeQuickRedirect, true, 6843, new Class[]{Activity.class, Integer.TYPE}, BaseWebFragment.class)) {
            return (BaseWebFragment) PatchProxy.accessDispatch(new Object[]{activity, new Integer(mode)}, null, changeQuickRedirect, true, 6843, new Class[]{Activity.class, Integer.TYPE}, BaseWebFragment.class);
        }
        // Mode 0 gives SimpleWebFragment, and modes 1 and 2 both give KnbWebFragment; any other
        // value, such as -1 or 5, falls back to SimpleWebFragment, so create never returns null.
        switch (mode) {
            case 0:
                return new SimpleWebFragment(activity);
            case 1:
                return new KnbWebFragment(activity);
            case 2:
                return new KnbWebFragment(activity);
            default:
                // 极端情况下 传入错误的mode ...
                return new SimpleWebFragment(activity);
        }
    }

    public PageConfig getPageConfig() {
        return this.pageConfig;
    }

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onDestroy();

    public abstract void onStop();

    public abstract void onStart();

    public abstract void onLoad();

    public abstract void onReload();

    /**
     * Subclasses may override these two ids to swap in their own page or nav bar layout.
     */
    public int getWebLayoutId() {
        return R.layout.web_webview;
    }

    public int getNavBarLayoutId() {
        return R.layout.web_navi_bar;
    }

    /**
     * Empty hook; subclasses override it to act before a load starts.
     */
    public void onBeforeLoad() {
    }

    String getUserId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6853, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6853, new Class[0], String.class);
        } else {
            // Returns "" when no AppInfoProvider has been registered, for example before
            // WebSdk.init; otherwise the provider's value is returned as it is. The getters down
            // to getSessionId work the same way.
            return WebSdk.getAppInfoProvider() != null ? WebSdk.getAppInfoProvider().getUserId() : "";
        }
    }

    String getAccessToken() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6854, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6854, new Class[0], String.class);
        } else {
            return WebSdk.getAppInfoProvider() != null ? WebSdk.getAppInfoProvider().getAccessToken() : "";
        }
    }

    String getDeviceId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6858, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6858, new Class[0], String.class);
        } else {
            return WebSdk.getAppInfoProvider() != null ? WebSdk.getAppInfoProvider().getDeviceId() : "";
        }
    }

    String getUuid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6859, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6859, new Class[0], String.class);
        } else {
            return WebSdk.getAppInfoProvider() != null ? WebSdk.getAppInfoProvider().getUuid() : "";
        }
    }

    String getOpenId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6860, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6860, new Class[0], String.class);
        } else {
            return WebSdk.getAppInfoProvider() != null ? WebSdk.getAppInfoProvider().getOpenId() : "";
        }
    }

    String getUnionId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6861, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6861, new Class[0], String.class);
        } else {
            return WebSdk.getAppInfoProvider() != null ? WebSdk.getAppInfoProvider().getUnionId() : "";
        }
    }

    String getSessionId() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6862, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6862, new Class[0], String.class);
        } else {
            return WebSdk.getAppInfoProvider() != null ? WebSdk.getAppInfoProvider().getSessionId() : "";
        }
    }

    /**
     * 创建系统webview的容器
     *
     * @param inflater  LayoutInflater
     * @param container ViewGroup
     * @return View
     */
    public abstract View createView(LayoutInflater inflater, ViewGroup container);

    /**
     * 从根View中找到WebView
     *
     * @param rootView Fragment的根View
     * @return WebView
     */
    public WebView findWebView(View rootView) {
        if (PatchProxy.isSupport(new Object[]{rootView}, this, changeQuickRedirect, false, 6851, new Class[]{View.class}, WebView.class)) {
            return (WebView) PatchProxy.accessDispatch(new Object[]{rootView}, this, changeQuickRedirect, false, 6851, new Class[]{View.class}, WebView.class);
        } else {
            // Precondition: rootView must contain a PullToRefreshWebView with id layout_webview;
            // if the id is missing, findViewById yields null and the getWebView call throws.
            return ((PullToRefreshWebView) rootView.findViewById(R.id.layout_webview)).getWebView();
        }
    }

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                    @NonNull int[] grantResults);

    void showToast(Context bizContext, String msg, int duration) {
        if (PatchProxy.isSupport(new Object[]{bizContext, msg, new Integer(duration)}, this, changeQuickRedirect, false, 6864, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bizContext, msg, new Integer(duration)}, this, changeQuickRedirect, false, 6864, new Class[]{Context.class, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            // A null context makes this a silent no-op rather than a crash.
            if (bizContext != null) {
                Toast.makeText(bizContext, msg, duration).show();
            }
        }
    }

    public void onUriIntercept(Uri uri) {
    }

    public abstract void onInit(Bundle bundle);

    @SuppressLint({"SetJavaScriptEnabled"})
    public void configureWebSettings(WebSettings webSettings) {
        if (PatchProxy.isSupport(new Object[]{webSettings}, this, changeQuickRedirect, false, 6852, new Class[]{WebSettings.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{webSettings}, this, changeQuickRedirect, false, 6852, new Class[]{WebSettings.class}, Void.TYPE);
            return;
        }
        // Zoom is off, form and password saving are off, pages are laid out on a wide viewport,
        // and JavaScript may open windows on its own.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Database and app cache both go under the application context, for example cacheDir +
        // "/webview"; this needs getContext() to be non-null when called.
        webSettings.setDatabasePath(getContext().getApplicationContext().getDatabasePath("webview").getAbsolutePath());
        webSettings.setAppCacheEnabled(true);
        webSettings.setAppCachePath(getContext().getApplicationContext().getCacheDir().getAbsolutePath() + File.separator + "webview");
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setGeolocationEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // The method is looked up by reflection on API 16 and up, and any exception is
            // swallowed, so a WebSettings without it leaves the rest of the setup unchanged.
            try {
                Method method = webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", boolean.class);
                if (method != null) {
                    method.invoke(webSettings, false);
                }
            } catch (Exception e) {
                // 不支持时忽略
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode on API 21 and up lets an https page load some http content
            // instead of blocking all of it.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // The strict > JELLY_BEAN check means API 17 and up.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            try {
                webSettings.setMediaPlaybackRequiresUserGesture(false);
            } catch (Exception e) {
                // 不支持时忽略
            }
        }
    }

    public void setPageConfig(PageConfig pageConfig) {
        this.pageConfig = pageConfig;
    }

    public void setPageInfoHandler(PageInfoHandler pageInfoHandler) {
        this.pageInfoHandler = pageInfoHandler;
    }

    public void setTokenProvider(TokenProvider tokenProvider) {
        this.tokenProvider = tokenProvider;
    }

    @Deprecated
    public void setTouchFilter(TouchFilter touchFilter) {
        this.touchFilter = touchFilter;
        // The new filter takes effect at once, subject to the conditions in updateTouchFilter.
        this.updateTouchFilter();
    }

    public void setWebViewListener(ActivityHost webViewListener) {
        this.webViewListener = webViewListener;
    }

    public void setWebViewCallback(WebViewCallback webViewCallback) {
        this.webViewCallback = webViewCallback;
    }

    public void loadUrl(String url, String createParams, int timeout) {
        if (PatchProxy.isSupport(new Object[]{url, createParams, new Integer(timeout)}, this, changeQuickRedirect, false, 6850, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, createParams, new Integer(timeout)}, this, changeQuickRedirect, false, 6850, new Class[]{String.class, String.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Flag 0 is the default; in this class loadUrlWithFlags is empty, so loading only
            // happens where a subclass overrides it.
            this.loadUrlWithFlags(url, createParams, timeout, 0);
        }
    }

    public void loadUrlWithFlags(String url, String createParams, int timeout, int flag) {
    }

    public abstract void onSaveInstanceState(Bundle outState);

    public boolean isUrlAllowed(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 6847, new Class[]{String.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 6847, new Class[]{String.class}, Boolean.TYPE);
        } else {
            // The decision is left to TitansEnv, whose prefix list WebSdk.init fills in.
            return TitansEnv.isUrlAllowed(url);
        }
    }

    public void onPageStarted(String url) {
    }

    public void onPageFinished(String url) {
    }

    public void onReceivedError(String url) {
    }

    /**
     * Default false leaves every URL to the WebView; subclasses override this to take over a
     * navigation.
     */
    public boolean shouldOverrideUrl(String url) {
        return false;
    }

    @Override
    public Activity getActivity() {
        return this.activity;
    }

    public String transformUrl(String url) {
        // Identity by default, so the URL passes through unchanged unless a subclass rewrites it.
        return url;
    }

    public String getAppVersion() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6844, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6844, new Class[0], String.class);
        } else if (this.activity == null) {
            return "";
        } else {
            PackageInfo info = null;
            try {
                info = this.activity.getPackageManager().getPackageInfo(this.getActivity().getPackageName(), 0);
            } catch (Throwable e) {
            }
            return info != null ? info.versionName : "";
        }
    }

    public String getPackageName2() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6845, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6845, new Class[0], String.class);
        } else {
            // Returns "" instead of null when no activity is attached.
            return this.activity == null ? "" : this.activity.getPackageName();
        }
    }

    public String getTitle() {
        return this.title;
    }

    @Override
    public String getUrl() {
        return this.url;
    }

    public TextView getTitleView() {
        return this.titleView;
    }

    public FrameLayout getContentLayout() {
        return this.contentLayout;
    }

    public LinearLayout getNavBarLayout() {
        return this.navBarLayout;
    }

    public boolean isActivityAlive() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6848, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6848, new Class[0], Boolean.TYPE);
        } else {
            Activity activity = this.getActivity();
            // False both when no activity is attached and when the attached one is finishing, so
            // callers can use it before touching UI.
            return activity != null && !this.getActivity().isFinishing();
        }
    }

    public int getTimeout() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6846, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6846, new Class[0], Integer.TYPE);
        } else {
            // This is the global value from WebSdk: 25000 until a DebugProvider is registered.
            return WebSdk.getTimeout();
        }
    }

    public void refresh() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6849, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6849, new Class[0], Void.TYPE);
        } else if (this.refreshHandler != null) {
            this.refreshHandler.onRefresh();
        }
    }

}
