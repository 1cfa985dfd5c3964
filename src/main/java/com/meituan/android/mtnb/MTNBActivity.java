/*
 * Hosts a web page in a WebView and acts as the host that a WebViewJsBridge calls back into for
 * page navigation, title and menu changes, dialogs, touch handling and lifecycle event scripts.
 * onCreate picks the URL to load from saved state first, then the "url" intent extra, then a
 * deep-link URI rebuilt by buildTargetUrl and gated by TitansEnv.isUrlAllowed. The bridge outlives
 * activity recreation: onSaveInstanceState registers it in ServiceRegistry under a random id
 * stored in the bundle, and onCreate or onResume removes that registration again. Pages register
 * one script per event name through onMessage, and fireEvent runs the script for appear,
 * disappear, foreground, background and switchCity.
 */
package com.meituan.android.mtnb;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import unnamed.KeyValue;
import unnamed.PageLifecycleListener;
import unnamed.WebViewJsBridge;
import unnamed.ServiceRegistry;
import unnamed.NavigationListener;
import unnamed.TitleHandler;
import unnamed.PageUrlProvider;
import unnamed.PromptHost;
import unnamed.ToastHost;
import unnamed.EventListener;
import unnamed.MessageListener;
import unnamed.MessageFilter;
import unnamed.AlertParams;
import unnamed.ConfirmParams;
import unnamed.ScriptEventSink;
import unnamed.EventRegistry;
import unnamed.TitleUpdater;
import unnamed.TitansEnv;
import unnamed.PromptParams;

@Deprecated
public class MTNBActivity extends ActionBarActivity implements PageLifecycleListener, NavigationListener,
        TitleHandler, PageUrlProvider, PromptHost, ToastHost, EventListener, MessageListener, MessageFilter,
        ScriptEventSink, EventRegistry, TitleUpdater {
    /**
     * Either reused from ServiceRegistry after recreation or created fresh in onCreate; rewired to
     * this instance either way.
     */
    protected WebViewJsBridge bridge;
    protected WebView webView;
    protected ActionBar actionBar;
    protected TextView titleView;

    /**
     * Set in onCreateOptionsMenu; setMenuItems does nothing while this is still null.
     */
    Menu optionsMenu;
    /**
     * Starts true so the first onStart fires no "foreground"; onStop recomputes it from the top
     * running activity.
     */
    private boolean appInForeground = true;
    private TouchHandler touchHandler;

    private View promptView;
    private EditText promptInput;

    /**
     * Registry key under which onSaveInstanceState stored the bridge; cleared in onResume when the
     * activity was not recreated.
     */
    String cacheId;

    /**
     * Event name to script, created lazily by onMessage; null or empty means fireEvent and accept
     * do nothing.
     */
    private Map<String, String> eventScripts;

    /**
     * 页面初始
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.js_activity_main);

        webView = (WebView) findViewById(R.id.mtnbWebview);
        String url = null;
        // A bundle exists only on recreation; removeHandler takes back the bridge registered under
        // the saved id, or yields null so a new bridge is built below.
        if (null != savedInstanceState) {
            String id = savedInstanceState.getString("id");
            url = savedInstanceState.getString("url");
            bridge = ServiceRegistry.removeHandler(id);
        }
        // The saved URL wins; the intent extra is used only when no saved URL is present.
        if (TextUtils.isEmpty(url) && getIntent() != null) url = getIntent().getStringExtra("url");
        if (null == bridge)
            bridge = new WebViewJsBridge();
        // A reused bridge still points at the previous instance's activity and WebView, so all
        // three links are set on every creation.
        bridge.setActivity(this);
        bridge.setWebView(webView);
        bridge.setCallback(this);
        webView.setWebViewClient(new PageClient());
        webView.setWebChromeClient(new ChromeClient(bridge));
        // Every page load goes to the network instead of the WebView cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        initActionBar();

        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            Intent intent = getIntent();
            // Deep-link path, reached only when neither saved state nor the extra gave a URL;
            // buildTargetUrl returns an empty string when the URI has no "url" parameter, and
            // loading then depends on TitansEnv.isUrlAllowed.
            if (intent != null && intent.getData() != null) {
                String targetUrl = buildTargetUrl(intent.getData());
                if (TitansEnv.isUrlAllowed(targetUrl)) {
                    webView.loadUrl(targetUrl);
                }
            }
        }
    }

    private String buildTargetUrl(Uri data) {
        if (data == null || TextUtils.isEmpty(data.getQueryParameter("url"))) {
            return "";
        }

        Uri targetUri = Uri.parse(data.getQueryParameter("url"));

        Uri.Builder builder = targetUri.buildUpon();

        if (!TextUtils.isEmpty(data.getQueryParameter("ieic"))) {
            builder.appendQueryParameter("ieic", data.getQueryParameter("ieic"));
        }

        if (!TextUtils.isEmpty(data.getQueryParameter("ct_poi"))) {
            builder.appendQueryParameter("ct_poi", data.getQueryParameter("ct_poi"));
        }

        if (!TextUtils.isEmpty(data.getQueryParameter("msid"))) {
            builder.appendQueryParameter("msid", data.getQueryParameter("msid"));
        }

        return builder.toString();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reaching onResume means the saved instance was not destroyed, so the registry entry made
        // in onSaveInstanceState is dropped to stop it holding the bridge.
        if (!TextUtils.isEmpty(cacheId)) {
            ServiceRegistry.removeHandler(cacheId);
            cacheId = null;
        }
        fireEvent("appear");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        String url = webView.getUrl();

        // A fresh id on every save, so the bundle always names the latest registration.
        cacheId = UUID.randomUUID().toString();
        ServiceRegistry.registerHandler(cacheId, bridge);

        outState.putString("id", cacheId);
        outState.putString("url", url);
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and leaves the activity only when there is none.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.js_menu_main, menu);
        optionsMenu = menu;
        return true;
    }


    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();


        // The settings item is consumed here and does nothing else.
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fires "foreground" only when the previous onStop judged that another app had come to the
        // top.
        if (!appInForeground) {
            fireEvent("foreground");
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // On stop, the app counts as foreground only if the top activity of the most recent task
        // belongs to this package.
        appInForeground = isTopActivityOwnedByApp();

        if (!appInForeground) {
            fireEvent("background");
        }
        // "disappear" fires on every stop, after "background" when that applies.
        fireEvent("disappear");
    }

    /**
     * 创建提示语
     */
    private AlertDialog.Builder createAlertBuilder(String title, String message, String btn1, String btn2,
                                                   DialogInterface.OnClickListener cb1, DialogInterface.OnClickListener cb2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // A blank title becomes "提示"; a button with an empty label is left out, and the dialog
        // cannot be dismissed with back.
        builder.setTitle(!TextUtils.isEmpty(title) ? title : "提示");
        builder.setMessage(message);
        if (!TextUtils.isEmpty(btn1)) {
            builder.setPositiveButton(btn1, cb1);
        }
        if (!TextUtils.isEmpty(btn2)) {
            builder.setNegativeButton(btn2, cb2);
        }
        builder.setCancelable(false);

        return builder;
    }

    private void initActionBar() {
        actionBar = getSupportActionBar();
        if (null != actionBar) {
            // Forces menu items into the action bar overflow even on devices with a hardware menu
            // key.
            disablePermanentMenuKey();
            actionBar.setDisplayShowCustomEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            // The title is shown through a custom view so setTitleText and setTitleHtml can write
            // into titleView.
            View header = getLayoutInflater().inflate(R.layout.js_actionbar_title, null);
            titleView = (TextView) header.findViewById(R.id.title_text);
            ActionBar.LayoutParams params = new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT);
            actionBar.setCustomView(header, params);
        }
    }

    private void bindTitleClick(String url) {
        // An empty URL keeps whatever click listener the title already had.
        if (TextUtils.isEmpty(url))
            return;
        titleView.setOnClickListener(new TitleClickListener(this, url));
    }

    private void bindMenuItemClick(MenuItem item, String url) {

        item.setOnMenuItemClickListener(new MenuItemClickListener(this, url));
    }

    /**
     * Holds the activity and the URL passed in for a title click; onClick performs no action.
     */
    static class TitleClickListener implements View.OnClickListener {
        MTNBActivity activity;
        String url;

        public TitleClickListener(MTNBActivity activity, String url) {
            this.activity = activity;
            this.url = url;
        }

        @Override
        public void onClick(View v) {
        }
    }

    /**
     * Returning false marks the click as not handled, so Android goes on to onOptionsItemSelected.
     */
    static class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
        MTNBActivity activity;
        String url;

        public MenuItemClickListener(MTNBActivity activity, String url) {
            this.activity = activity;
            this.url = url;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            return false;
        }
    }

    private void disablePermanentMenuKey() {
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // Reads a private static ViewConfiguration field by reflection; any failure, such as
            // the field being absent, is printed and action bar setup continues.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            menuKeyField.setAccessible(true);
            menuKeyField.setBoolean(config, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * current top activity
     */
    private String getTopActivityName() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        // Asks only for the most recent task and returns its top activity's class name, or null
        // when none is reported.
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am.getRunningTasks(1);
        if (null != runningTaskInfos && runningTaskInfos.size() > 0) {
            String cmpNameTemp = runningTaskInfos.get(0).topActivity.getClassName();
            return cmpNameTemp;
        }
        return null;
    }

    /**
     * is the top activity is from our app
     */
    private boolean isTopActivityOwnedByApp() {
        String pkg = getPackageName();
        String top = getTopActivityName();
        // A prefix match on the package name, e.g. "com.x.app" against "com.x.app.Main" gives
        // true; an empty name on either side gives false, which onStop treats as background.
        return !TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(top)
                && top.startsWith(pkg);
    }

    /**
     * 设置actionbar是否可见
     */
    @Override
    public void setActionBarVisible(int visible) {
        // Any value other than VISIBLE, including INVISIBLE and GONE, hides the action bar.
        if (visible == View.VISIBLE) {
            getSupportActionBar().show();
        } else {
            getSupportActionBar().hide();
        }
    }

    @Override
    public void onPageScroll(int pageScroll) {

    }

    @Override
    public void onEvent(String event, Object data) {

    }


    @Override
    public void openWindow(String url, String aniStyle) {
        // Opens a new instance of this activity, which then loads the page through the "url" extra
        // path in onCreate.
        Intent intent = new Intent(this, MTNBActivity.class);
        intent.putExtra("url", url);
        startActivity(intent);

        // Style names are compared case-insensitively, with "swipe" and "slide" as synonyms; e.g.
        // "SlideUp" selects bridge_slide_in_up, and an unknown style keeps the default.
        int in = android.R.anim.slide_in_left;
        if (aniStyle.equalsIgnoreCase("swipeLeft") || aniStyle.equalsIgnoreCase("slideLeft")) {
            in = R.anim.bridge_slide_in_left;
        } else if (aniStyle.equalsIgnoreCase("swipeRight") || aniStyle.equalsIgnoreCase("slideRight")) {
            in = R.anim.bridge_slide_in_right;
        } else if (aniStyle.equalsIgnoreCase("swipeUp") || aniStyle.equalsIgnoreCase("slideUp")) {
            in = R.anim.bridge_slide_in_up;
        } else if (aniStyle.equalsIgnoreCase("swipeDown") || aniStyle.equalsIgnoreCase("slideDown")) {
            in = R.anim.bridge_slide_in_down;
        } else if (aniStyle.equalsIgnoreCase("fadeIn")) {
            in = R.anim.bridge_grow_fade_in;
        } else if (aniStyle.equalsIgnoreCase("fadeOut")) {
            in = R.anim.bridge_shrink_fade_out;
        }

        // Has to follow startActivity to apply to that transition; the exit animation is always
        // slide_out_right.
        overridePendingTransition(in, android.R.anim.slide_out_right);
    }

    @Override
    public void setMenuItems(List<KeyValue> menuList) {
        // A null or empty list leaves the current menu untouched instead of clearing it.
        if (null == menuList || menuList.size() == 0 || null == optionsMenu) {
            return;
        }
        optionsMenu.clear();
        int len = menuList.size();
        for (int i = 0; i < len; i++) {
            KeyValue item = menuList.get(i);
            // The item id is the list index and its title is the key.
            MenuItem menuItem = optionsMenu.add(0, i, 0, item.getKey());
            try {
                // Any failure in setting the show-as-action mode is ignored, and the item is still
                // added.
                menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
            } catch (Exception e) {

            }

            // The value is the URL bound to the item's click listener; items with an empty value
            // are added without a listener.
            if (!TextUtils.isEmpty(item.getValue())) {
                bindMenuItemClick(menuItem, item.getValue());
            } else {
                continue;
            }
        }

    }

    @Override
    public void closeWindow(String aniStyle) {
        // The transition override is made right after finish so it applies to this activity's
        // exit.
        finish();
        int out = android.R.anim.slide_out_right;
        if (aniStyle.equalsIgnoreCase("swipeLeft") || aniStyle.equalsIgnoreCase("slideLeft")) {
            out = R.anim.bridge_slide_out_left;
        } else if (aniStyle.equalsIgnoreCase("swipeRight") || aniStyle.equalsIgnoreCase("slideRight")) {
            out = R.anim.bridge_slide_out_right;
        } else if (aniStyle.equalsIgnoreCase("swipeUp") || aniStyle.equalsIgnoreCase("slideUp")) {
            out = R.anim.bridge_slide_out_up;
        } else if (aniStyle.equalsIgnoreCase("swipeDown") || aniStyle.equalsIgnoreCase("slideDown")) {
            out = R.anim.bridge_slide_out_down;
        } else if (aniStyle.equalsIgnoreCase("fadeIn")) {
            out = R.anim.bridge_grow_fade_in;
        } else if (aniStyle.equalsIgnoreCase("fadeOut")) {
            out = R.anim.bridge_shrink_fade_out;
        }

        // The entering animation is always slide_in_left; only the exit depends on aniStyle.
        overridePendingTransition(android.R.anim.slide_in_left, out);
    }

    @Override
    public void setBackgroundColor(int color) {
        webView.setBackgroundColor(color);
    }

    @Override
    public void setTitleHtml(String html, String url) {
        if (!TextUtils.isEmpty(html)) {
            bindTitleClick(url);
            // The title text is parsed as HTML, so markup tags in the string become styled text.
            titleView.setText(Html.fromHtml(html));
        }
    }

    @Override
    public void enableTouchEvents(int tag) {
        // One TouchHandler is created once and reused; each call only changes its mode.
        if (null == touchHandler)
            touchHandler = new TouchHandler();
        webView.setOnTouchListener(touchHandler);
        touchHandler.setTouchMode(tag);
    }

    @Override public void onTitleHeight(int height) {  }

    @Override
    public void setTitleText(String text, String url) {
        if (!TextUtils.isEmpty(text)) {
            bindTitleClick(url);
            titleView.setText(text);
        }
    }

    @Override
    public void showAlert(AlertParams params, DialogInterface.OnClickListener cb) {
        if (null == params || isFinishing()) {
            return;
        }
        // Alerts show only the positive button; the negative label and callback are passed as
        // null.
        AlertDialog alert = createAlertBuilder(params.title, params.message, params.positiveButton, null, cb, null)
                .create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    @Override
    public void showConfirm(ConfirmParams params, DialogInterface.OnClickListener ok,
                            DialogInterface.OnClickListener cancel) {
        if (null == params || isFinishing()) {
            return;
        }
        AlertDialog alert = createAlertBuilder(params.title, params.message, params.positiveButton,
                params.negativeButton, ok, cancel)
                .create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    @Override
    public void showPrompt(PromptParams params, DialogInterface.OnClickListener ok,
                           DialogInterface.OnClickListener cancel) {
        if (null == params || isFinishing()) {
            return;
        }
        LayoutInflater factory = LayoutInflater.from(this);
        // Each prompt inflates a new view and replaces promptInput, so getPromptText reads the
        // most recent prompt's field.
        promptView = factory.inflate(R.layout.js_webview_prompt_view, null);
        promptInput = (EditText) promptView.findViewById(R.id.webview_editor);
        promptInput.setText("");
        promptInput.setHint(params.hint);

        AlertDialog.Builder builder = createAlertBuilder(params.title, params.message, params.positiveButton,
                params.negativeButton, ok, cancel);
        builder.setView(promptView);
        AlertDialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    @Override
    public void onMessage(String event, String script) {
        if (null == eventScripts) {
            // A second script for the same event name overwrites the first.
            eventScripts = new HashMap<>();
        }
        eventScripts.put(event, script);
    }

    /**
     * Removes the entry keyed by code, or else the first entry whose script equals event.
     */
    @Override
    public boolean accept(String event, String code) {
        if (null == eventScripts || eventScripts.size() <= 0) {
            return false;
        }
        // remove takes out the entry keyed by code; if that entry held an empty script, it is
        // removed anyway and the value search still runs.
        if (!TextUtils.isEmpty(eventScripts.remove(code)))
            return true;

        // Compares each stored script value with event, removes the first match found and returns
        // at once.
        for (String key : eventScripts.keySet()) {
            String script = eventScripts.get(key);
            if (TextUtils.equals(script, event)) {
                eventScripts.remove(key);
                return true;
            }
        }

        return false;
    }

    public void fireEvent(String event) {
        if (null == eventScripts || eventScripts.size() <= 0) {
            return;
        }
        // Only five event names run their script; "scroll", "resize" and any other stored name
        // never execute here.
        String script = eventScripts.get(event);
        if (!TextUtils.isEmpty(script)) {
            switch (event) {
                case "background":
                case "foreground":
                case "switchCity":
                case "appear":
                case "disappear":
                    bridge.executeScript(script);
                    break;
                case "scroll":
                case "resize":
                    break;
            }
        }
    }

    @Override
    public String getPageUrl() {
        // Always empty, whatever page is loaded.
        return "";
    }

    @Override
    public String getPromptText() {
        // Returns an empty string before any prompt has been shown.
        if (null != promptInput) {
            return promptInput.getText().toString();
        }
        return "";
    }
}
