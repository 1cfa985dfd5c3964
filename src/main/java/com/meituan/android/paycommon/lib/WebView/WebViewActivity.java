package com.meituan.android.paycommon.lib.WebView;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.view.LayoutInflater;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dianping.titans.widget.BaseTitleBar;
import com.dianping.titans.widget.DefaultTitleBar;
import com.dianping.titans.widget.NavigateBar;
import com.dianping.titans.widget.SubtitleTitleBar;
import com.dianping.titans.widget.TabTitleBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sankuai.meituan.android.knb.R;
import com.sankuai.meituan.takeoutnew.webviewcontainer.knb.TakeoutKNBTitleBar;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ImageLoader3;
import unnamed.ImageUrlHelper;
import unnamed.JsHandler;
import unnamed.JsHandlerRegistry;
import unnamed.JsHost;
import unnamed.MessageListener;
import unnamed.TitansEnv;
import unnamed.WebPageLifecycle;
import unnamed.WebViewJsBridge;
import unnamed.WebViewStyle;
import unnamed.WebViewUi;

/**
 * The web container: a title bar over a WebView whose page reaches both JS bridges through the
 * {@link JsEntry} object (window.KNBJsBridge): sendMessage for KNB calls, dispatchRequest for MTNB calls.
 * Events of the title (a tab change) go to the page's MTNB subscriber of that topic.
 */
public class WebViewActivity extends FragmentActivity implements JsHost, MessageListener {
    public static final String EXTRA_URL = "url";
    public static final String JS_INTERFACE_NAME = "KNBJsBridge";

    protected WebView webView;
    protected WebViewJsBridge bridge;
    private LinearLayout titleBar;
    private FrameLayout titleSlot;
    private ImageView titleImage;
    private BaseTitleBar titleView;
    /** The page's MTNB subscriptions: topic to listener id. */
    private final Map<String, String> subscriptions = new HashMap<>();
    /** The handlers of the page's KNB calls: one may wait for a screen it started (a picked contact). */
    private final List<JsHandler> handlers = new ArrayList<>();
    private ImageView backButton;
    private LinearLayout leftButtons;
    private LinearLayout rightButtons;
    private ProgressBar progressBar;
    private View errorMask;
    private NavigateBar navigateBar;
    protected final WebViewStyle webViewStyle = new WebViewStyle();
    private final WebViewUi titleBarUi = new TitleBarUi();

    public static void open(Context context, String url) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void open(Activity activity, String url, int requestCode) {
        openForResult(activity, url, requestCode);
    }

    public static void openForResult(Activity activity, String url, int requestCode) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra(EXTRA_URL, url);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleBar = new LinearLayout(this);
        backButton = new ImageView(this);
        backButton.setImageResource(webViewStyle.getBackIcon());
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        leftButtons = new LinearLayout(this);
        titleSlot = new FrameLayout(this);
        rightButtons = new LinearLayout(this);
        titleBar.addView(backButton);
        titleBar.addView(leftButtons);
        titleBar.addView(titleSlot, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleImage = new ImageView(this);
        titleImage.setVisibility(View.GONE);
        titleBar.addView(titleImage, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(rightButtons);
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setProgressDrawable(getResources().getDrawable(webViewStyle.getProgressBackground()));
        webView = new WebView(this);
        FrameLayout content = new FrameLayout(this);
        content.addView(webView);
        errorMask = LayoutInflater.from(this).inflate(webViewStyle.getErrorItemLayout(), content, false);
        errorMask.setVisibility(View.GONE);
        errorMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorMask.setVisibility(View.GONE);
                webView.reload();
            }
        });
        content.addView(errorMask);
        root.addView(titleBar);
        root.addView(progressBar);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        navigateBar = (NavigateBar) LayoutInflater.from(this).inflate(R.layout.web_navi_bar, root, false);
        navigateBar.setHost(new PageNavigation());
        root.addView(navigateBar);
        setContentView(root);
        setTitleView(new DefaultTitleBar(this));

        webView.setWebViewClient(new WebViewClient() {
            /** A page that fails to load is covered by the error mask; a tap on it loads the page again. */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                errorMask.setVisibility(View.VISIBLE);
            }
        });
        bridge = new WebViewJsBridge.Builder().build();
        bridge.setActivity(this);
        bridge.setWebView(webView);
        webView.addJavascriptInterface(new JsEntry(), JS_INTERFACE_NAME);

        // a web link the app opens in its own package (UrlOpener) comes as the intent's data
        String url = getIntent().getData() != null ? getIntent().getDataString() : getIntent().getStringExtra(EXTRA_URL);
        // a page outside the trusted hosts gets the navigate bar (backward, forward, refresh)
        navigateBar.setVisibility(TitansEnv.isUrlAllowed(url) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** The navigate bar's buttons: forward (onPageResume), backward (onPagePause) and refresh. */
    private class PageNavigation implements WebPageLifecycle {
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
            // the screen's own onDestroy releases the page
        }

        @Override
        public void onPageRefresh() {
            webView.reload();
        }
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (titleView != null && title != null) {
            titleView.setWebTitle(title.toString());
        }
    }

    private void setTitleView(BaseTitleBar view) {
        titleSlot.removeAllViews();
        titleView = view;
        titleView.setOnEventListener(new BaseTitleBar.OnEventListener() {
            @Override
            public void onEvent(JSONObject event) {
                sendToPage(event.optString("event"), event);
            }
        });
        titleSlot.addView(titleView);
    }

    /** Keeps (or, with a null id, drops) the page's subscription to a topic. */
    @Override
    public void onMessage(String topic, String listenerId) {
        subscriptions.put(topic, listenerId);
    }

    /** Sends an event to the page's subscriber of the topic, as {"a": listener id, "b": event}. */
    private void sendToPage(String topic, JSONObject event) {
        String listenerId = subscriptions.get(topic);
        if (!TextUtils.isEmpty(listenerId)) {
            JsonObject message = new JsonObject();
            message.addProperty("a", listenerId);
            message.add("b", new JsonParser().parse(event.toString()));
            bridge.executeScript(message.toString());
        }
    }

    /** Back goes back in the page's history first, then closes. */
    @Override
    public void onBackPressed() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (JsHandler handler : new ArrayList<>(handlers)) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        if (bridge != null) {
            bridge.releaseAll();
        }
        if (webView != null) {
            webView.removeJavascriptInterface(JS_INTERFACE_NAME);
            webView.destroy();
        }
        super.onDestroy();
    }

    public WebView getWebView() {
        return webView;
    }

    /** The object the page calls; calls arrive off the main thread and are run on it. */
    public class JsEntry {
        @JavascriptInterface
        public void sendMessage(final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    JsHandler handler = JsHandlerRegistry.dispatch(WebViewActivity.this, message);
                    if (handler != null) {
                        handlers.add(handler);
                    }
                }
            });
        }

        @JavascriptInterface
        public void dispatchRequest(final String message) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bridge.dispatchRequest(message);
                }
            });
        }
    }

    // JsHost

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return this;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public WebViewUi getWebViewUi() {
        return titleBarUi;
    }

    @Override
    public void loadJs(final String js) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (webView != null) {
                    webView.loadUrl(js);
                }
            }
        });
    }

    /** The title bar as the JS handlers drive it. */
    private class TitleBarUi implements TakeoutKNBTitleBar {
        @Override
        public void setTitleImg(String url) {
            boolean image = !TextUtils.isEmpty(url);
            if (image) {
                ImageLoader3.load(WebViewActivity.this, ImageUrlHelper.toCompressedImageUrl(url), titleImage, -1, -1);
            }
            titleImage.setVisibility(image ? View.VISIBLE : View.GONE);
            titleSlot.setVisibility(image ? View.GONE : View.VISIBLE);
        }

        @Override
        public void setProgress(int progress) {
            progressBar.setProgress(progress);
            progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
        }

        @Override
        public void setTitleBarVisible(boolean visible) {
            titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        @Override
        public void setWebTitle(String title) {
            WebViewActivity.this.setTitle(title);
        }

        @Override
        public void setLeftTextButton(String name, String url, boolean visible, View.OnClickListener clickListener) {
            titleView.setLeftAction(visible ? name : null, visible ? url : null, false, clickListener);
        }

        @Override
        public void setRightTextButton(String name, String url, boolean visible, View.OnClickListener clickListener) {
            titleView.setRightAction(visible ? name : null, visible ? url : null, false, clickListener);
        }

        @Override
        public void setMenuTextButton(String name, String url, boolean visible, View.OnClickListener clickListener) {
            setTextButton(rightButtons, name, visible, clickListener);
        }

        @Override
        public void setMoreTextButton(String name, String url, boolean visible, View.OnClickListener clickListener) {
            setTextButton(rightButtons, name, visible, clickListener);
        }

        @Override
        public void setLeftIconButton(Bitmap bitmap, View.OnClickListener clickListener) {
            setIconButton(leftButtons, "left", bitmap, 0, clickListener);
        }

        @Override
        public void setMoreIconButton(Bitmap bitmap, View.OnClickListener clickListener) {
            setIconButton(rightButtons, "more", bitmap, 0, clickListener);
        }

        @Override
        public void setCloseIconButton(Bitmap bitmap, View.OnClickListener clickListener) {
            setIconButton(leftButtons, "close", bitmap, 0, clickListener);
        }

        @Override
        public void setShareIconButton(Bitmap bitmap, View.OnClickListener clickListener) {
            setIconButton(rightButtons, "share", bitmap, 0, clickListener);
        }

        @Override
        public void setRightIconButton(String name, int iconID, boolean visible, View.OnClickListener clickListener) {
            if (visible) {
                setIconButton(rightButtons, name, null, iconID, clickListener);
            } else {
                View old = rightButtons.findViewWithTag(name);
                if (old != null) {
                    rightButtons.removeView(old);
                }
            }
        }

        @Override
        public void setBackButtonVisible(boolean visible) {
            backButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        }

        /** Title content from the page: "tabs" turn the title into tabs, a "subtitle" into two lines. */
        @Override
        public void setTitleContentParams(JSONObject params) {
            if (params == null) {
                return;
            }
            if (params.has("tabs") && !(titleView instanceof TabTitleBar)) {
                setTitleView(new TabTitleBar(WebViewActivity.this));
            } else if (params.has("subtitle") && !(titleView instanceof SubtitleTitleBar)) {
                setTitleView(new SubtitleTitleBar(WebViewActivity.this));
            }
            titleView.setTitleContentParams(params);
        }
    }

    /** One button per name in a bar: a button of the same name is replaced, an invisible one removed. */
    private void setTextButton(LinearLayout bar, String name, boolean visible, View.OnClickListener clickListener) {
        View old = bar.findViewWithTag(name);
        if (old != null) {
            bar.removeView(old);
        }
        if (visible && !TextUtils.isEmpty(name)) {
            TextView button = new TextView(this);
            button.setTag(name);
            button.setText(name);
            button.setOnClickListener(clickListener);
            bar.addView(button);
        }
    }

    private void setIconButton(LinearLayout bar, String name, Bitmap bitmap, int iconId, View.OnClickListener clickListener) {
        View old = bar.findViewWithTag(name);
        if (old != null) {
            bar.removeView(old);
        }
        ImageView button = new ImageView(this);
        button.setTag(name);
        if (bitmap != null) {
            button.setImageBitmap(bitmap);
        } else if (iconId != 0) {
            button.setImageResource(iconId);
        }
        button.setOnClickListener(clickListener);
        bar.addView(button);
    }
}
