package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dianping.titans.pulltorefresh.PullToRefreshBase;
import com.dianping.titans.pulltorefresh.PullToRefreshWebView;
import com.dianping.titans.widget.BaseTitleBar;
import com.dianping.titans.widget.DefaultTitleBar;
import com.dianping.titans.widget.NavigateBar;
import com.meituan.android.mtnb.ChromeClient;
import com.sankuai.meituan.android.knb.R;

import java.util.Map;

/**
 * The container in simple mode (WebFragment mode 0): a title bar (the page's title, a back button
 * that walks the page's history, then closes), the page in a pull-to-refresh web view, an error
 * mask and, under a page outside the trusted hosts, the navigate bar. {@link KnbWebFragment} adds the
 * bridges on top through the hooks below.
 */
public class SimpleWebFragment extends BaseWebFragment implements TitleHandler, NavigationListener, ImageHandler,
        ClipboardHandler, StorageHandler, ScreenHandler, NetworkHandler, ChromeClientHandler {
    protected WebViewStyle titleBarSettings = new WebViewStyle();
    protected FrameLayout maskView;
    protected View closeButton;
    protected UrlProcessor urlProcessor;
    protected AuthProvider authProvider;
    private FrameLayout titleBarSlot;
    private NavigateBar navigateBar;

    public SimpleWebFragment(Activity activity) {
        this.activity = activity;
        this.authProvider = new UserAuthProvider(activity);
    }

    // ViewLifecycle, as WebFragment calls it

    @Override
    public void onActivityCreated(Bundle arguments) {
        this.arguments = arguments == null ? new Bundle() : arguments;
    }

    @Override
    public void init() {
        onInit(arguments);
    }

    /** The page's url and title from the arguments (keys "url" and "title"). */
    @Override
    public void onInit(Bundle bundle) {
        url = bundle.getString("url");
        title = bundle.getString("title");
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(getWebLayoutId(), container, false);
        refreshWebView = (PullToRefreshWebView) rootView.findViewById(R.id.layout_webview);
        refreshWebView.setOnRefreshListener(this);
        webView = findWebView(rootView);
        titleBarSlot = (FrameLayout) rootView.findViewById(R.id.web_title_bar);
        navigateBar = (NavigateBar) inflater.inflate(getNavBarLayoutId(), (ViewGroup) rootView, false);
        navigateBar.setHost(this);
        navigateBar.setVisibility(View.GONE);
        ((ViewGroup) rootView).addView(navigateBar);
        setTitleBarIcons();
        setTitleBar(new DefaultTitleBar(activity));
        initViews(rootView);
        initMask(rootView);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        onLoad();
    }

    @Override
    public void onLoad() {
        onBeforeLoad();
        if (!TextUtils.isEmpty(url)) {
            navigateBar.setVisibility(isTrustedUrl(url) ? View.GONE : View.VISIBLE);
            loadUrl(resolveUrl(transformUrl(url)));
        }
    }

    @Override
    public void onReload() {
        startLoading();
        webView.reload();
    }

    /**
     * Web view settings, clients (the page's prompt() reaches the MTNB bridge when there is one)
     * and the close button beside the title bar.
     */
    public void initViews(View inflatedView) {
        onInitWebView();
        configureWebSettings(webView.getSettings());
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new PageChromeClient(getPresenter()));
        closeButton = inflatedView.findViewById(R.id.web_close);
        ((ImageView) closeButton).setImageResource(titleBarSettings.getCloseIcon());
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
    }

    /** The error mask: the style's error layout, a tap loads the page again. */
    public void initMask(View view) {
        maskView = (FrameLayout) view.findViewById(R.id.mask);
        maskView.removeAllViews();
        activity.getLayoutInflater().inflate(titleBarSettings.getErrorItemLayout(), maskView, true).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onReload();
            }
        });
        maskView.setVisibility(View.GONE);
    }

    public void onInitWebView() {
    }

    public void setTitleBarIcons() {
    }

    public void injectTitansUri() {
    }

    /** The MTNB bridge of the page; none in simple mode. */
    WebViewJsBridge getPresenter() {
        return null;
    }

    @Override
    public void setTitleBar(BaseTitleBar titleBar) {
        this.titleBar = titleBar;
        titleBarSlot.removeAllViews();
        titleBarSlot.addView(titleBar);
        titleBar.setLeftIcon("", titleBarSettings.getBackIcon(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (!TextUtils.isEmpty(title)) {
            titleBar.setWebTitle(title);
        }
    }

    public BaseTitleBar getTitleBar() {
        return titleBar;
    }

    @Override
    public TitleBarView getTitleBarView() {
        return new TitleBarView() {
            @Override
            public void setTitleBarVisible(boolean visible) {
                setTitleVisible(visible);
            }
        };
    }

    @Override
    public void setTitleVisible(boolean visible) {
        titleEnabled = visible;
        if (titleBarSlot != null) {
            ((View) titleBarSlot.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void setWebViewStyle(WebViewStyle style) {
        if (style != null) {
            titleBarSettings = style;
        }
    }

    public WebViewStyle getTitleBarSettings() {
        return titleBarSettings;
    }

    public void setTitle(String title, String utmSource) {
        if (!TextUtils.isEmpty(title)) {
            getTitleBar().setWebTitle(title);
        }
    }

    public void setWebTitle2(String title) {
        getTitleBar().setWebTitle(title);
    }

    @Override
    public void setTitleText(String text, String url) {
        setTitle(text, url);
    }

    @Override
    public void setTitleHtml(String html, String url) {
        setTitle(Html.fromHtml(html).toString(), url);
    }

    // loading

    @Override
    public void loadUrl(String url) {
        if (webView != null && !TextUtils.isEmpty(url)) {
            recordUrl(url);
            webView.loadUrl(url);
            startLoading();
        }
    }

    public void loadJs(String js) {
        if (webView != null) {
            webView.loadUrl(js);
        }
    }

    public void recordUrl(String url) {
        this.url = url;
    }

    public String getCurrentUrl() {
        String current = webView == null ? null : webView.getUrl();
        return TextUtils.isEmpty(current) ? url : current;
    }

    public void startLoading() {
        hasError = false;
        pageLoaded = false;
        if (maskView != null) {
            maskView.setVisibility(View.GONE);
        }
    }

    public void setRefreshing(boolean refreshing) {
        if (refreshWebView != null) {
            refreshWebView.setRefreshing(refreshing);
        }
    }

    @Override
    public void onRefresh(PullToRefreshBase<WebView> refreshView) {
        if (refreshHandler != null) {
            refresh();
        } else {
            onReload();
        }
    }

    /** A trusted page gets the common parameters (see appendCommonParams). */
    public String resolveUrl(String originalUrl) {
        return shouldAppendParams(originalUrl) ? appendCommonParams(originalUrl) : originalUrl;
    }

    public boolean shouldAppendParams(String originalUrl) {
        return isTrustedUrl(originalUrl) || isAppendAllowedForAll();
    }

    /** Simple mode adds no parameters. */
    public String appendCommonParams(String originalUrl) {
        return originalUrl;
    }

    public boolean isTrustedUrl(String url) {
        return isUrlAllowed(url);
    }

    public boolean isAppendAllowedForAll() {
        return false;
    }

    // the page's account and place

    public String getToken() {
        return tokenProvider != null ? tokenProvider.getToken() : getAccessToken();
    }

    public String getLatitude() {
        return WebSdk.getAppInfoProvider() instanceof KnbConfig.AppInfoProvider
                ? ((KnbConfig.AppInfoProvider) WebSdk.getAppInfoProvider()).getLatitude() : "";
    }

    public String getLongitude() {
        return WebSdk.getAppInfoProvider() instanceof KnbConfig.AppInfoProvider
                ? ((KnbConfig.AppInfoProvider) WebSdk.getAppInfoProvider()).getLongitude() : "";
    }

    public String getCityId() {
        return WebSdk.getAppInfoProvider() != null ? WebSdk.getAppInfoProvider().getCityId() : "";
    }

    /** Opens the login over the page's screen (the context given may be the application's, which can't start it). */
    public void startLogin(Context context, String source, int requestCode) {
        UserController.startLogin(activity);
    }

    // navigation

    /** A link the page can't show itself (another scheme) goes to the app that opens it. */
    public void handleUri(Uri uri) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (ActivityNotFoundException e) {
            showToast(activity, uri.toString(), 0);
        }
    }

    public void openUrlWithAnimation(String url, String effect) {
        handleUri(Uri.parse(url));
    }

    public void closeWithAnimation(String effect) {
        close();
    }

    @Override
    public void openWindow(String url, String aniStyle) {
        openUrlWithAnimation(url, aniStyle);
    }

    @Override
    public void closeWindow(String aniStyle) {
        closeWithAnimation(aniStyle);
    }

    public void pushPage(String pageUrl, Map<String, String> params) {
        loadUrl(pageUrl);
    }

    /** Back goes back in the page's history, then closes. */
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            close();
        }
    }

    public void close() {
        activity.finish();
    }

    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public Context getContext() {
        return activity;
    }

    // the navigate bar: forward, backward, refresh

    @Override
    public void onPageResume() {
        if (webView.canGoForward()) {
            webView.goForward();
        }
    }

    @Override
    public void onPagePause() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }

    @Override
    public void onPageDestroy() {
    }

    @Override
    public void onPageRefresh() {
        onReload();
    }

    // screen lifecycle

    public void onForeground() {
    }

    public void onAppear() {
    }

    public void onDisappear() {
    }

    public void onBackground() {
    }

    public void onPageProgress(int newProgress) {
    }

    public void onReceivedErrorCode(int errorCode) {
    }

    @Override
    public void onStart() {
        onForeground();
    }

    @Override
    public void onResume() {
        webView.onResume();
        onAppear();
    }

    @Override
    public void onPause() {
        webView.onPause();
        onDisappear();
    }

    @Override
    public void onStop() {
        onBackground();
    }

    @Override
    public void onDestroyView() {
    }

    @Override
    public void onDestroy() {
        onDestroyView();
        if (webView != null) {
            webView.destroy();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("url", getCurrentUrl());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /** Page loading: an app link goes to handleUri; a failed page shows the error mask. */
    private class PageClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            if (shouldOverrideUrl(url)) {
                return true;
            }
            if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
                return false;
            }
            handleUri(uri);
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            SimpleWebFragment.this.onPageStarted(url);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            pageLoaded = true;
            setRefreshing(false);
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(view.getTitle())) {
                getTitleBar().setWebTitle(view.getTitle());
            }
            SimpleWebFragment.this.onPageFinished(url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            hasError = true;
            maskView.setVisibility(View.VISIBLE);
            onReceivedErrorCode(errorCode);
            SimpleWebFragment.this.onReceivedError(failingUrl);
        }
    }

    private class PageChromeClient extends ChromeClient {
        PageChromeClient(WebViewJsBridge bridge) {
            super(bridge);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            onPageProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String pageTitle) {
            if (TextUtils.isEmpty(title) && !TextUtils.isEmpty(pageTitle)) {
                getTitleBar().setWebTitle(pageTitle);
            }
        }

        /** The page's file input: the picker's answer (request 3) goes back to the KNB page. */
        @Override
        public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> callback, FileChooserParams params) {
            if (!(SimpleWebFragment.this instanceof KnbWebFragment)) {
                return false;
            }
            ((KnbWebFragment) SimpleWebFragment.this).setMultiFilePathCallback(callback);
            startActivityForResult(params.createIntent(), 3);
            return true;
        }
    }
}
