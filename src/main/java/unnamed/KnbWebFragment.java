/*
 * Hosts a WebView inside a pull-to-refresh layout and answers the page's bridge requests: title
 * bar changes, dialogs, choosing, uploading, downloading and previewing images, opening and
 * closing pages with animations, and lifecycle events. initViews builds the WebViewJsBridge
 * presenter with this fragment in every role, attaches the KnbJsEntry interface and injects a
 * script variable. Outgoing URLs pass through resolveUrl, then shouldAppendParams and
 * appendCommonParams, which add platform, account and location query parameters. Operations that
 * need a permission or another activity store their request and callback in fields and resume from
 * onRequestPermissionsResult or onActivityResult, matched by request code. The page registers
 * names through onMessage into pageParams, which fireEvent reads and accept consumes.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dianping.titans.widget.BaseTitleBar;
import com.dianping.titans.widget.DefaultTitleBar;
import com.dianping.titans.widget.SearchTitleBar;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.R;
import com.sankuai.meituan.android.knb.bean.CommentItemBean;
import com.sankuai.meituan.android.knb.image.BridgeImageRetrofitService;
import com.sankuai.meituan.android.knb.image.ImageDownloader;
import com.sankuai.meituan.android.knb.image.ResizeImageTask;
import com.sankuai.meituan.android.knb.image.UploadImageTask;
import com.sankuai.meituan.android.knb.ui.KNBPullToRefreshView;
import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

import java.io.File;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Implements many narrow listener and host interfaces so one instance can be handed to the bridge
 * builder and the image, dialog, title and event handlers. Nearly every method opens with the same
 * PatchProxy guard. When isSupport returns true for this method's id, the call goes to
 * accessDispatch and the method's own body is skipped. Non-void methods return the dispatched
 * value instead.
 */
public class KnbWebFragment extends SimpleWebFragment implements BridgeListener,
        PageEventListener,
        JsBridgeHandler,
        TitleHandler,
        TitleBarConfig.TitleBarActionListener,
        SearchBarConfig.SearchListener,
        PageUrlProvider,
        PromptHost,
        EventListener,
        ChooseImageHandler2.ChooseImageListener,
        DownloadImageHandler2.DownloadListener2,
        PreviewImageHandler2.PreviewImageListener,
        UploadImageHandler.UploadListener,
        MessageListener,
        MessageFilter,
        ScriptEventSink,
        EventRegistry,
        ToastHost,
        TitleUpdater {
    /**
     * Static and passed to every PatchProxy guard together with that method's numeric id. Each
     * guard reads it on each call, so its value decides whether the method bodies below run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only hands the host Activity to SimpleWebFragment. Preferences, the bridge presenter and the
     * views are set up later, by onInitWebView and initViews.
     */
    public KnbWebFragment(Activity activity) {
        super(activity);
    }

    /**
     * The file the camera was told to write to. openCameraCapture sets it, and request code 4 in
     * onActivityResult hands it to the resize task. It must still hold that file when the capture
     * result returns. onDestroyView drops it.
     */
    private File photoFile;
    /**
     * Loaded in onInitWebView. configureWebSettings and shouldAppendParams both read flags from it
     * without a null check, so neither may run before onInitWebView.
     */
    private SharedPreferences devModePrefs;
    /**
     * Built in initViews and null before then. fireEvent, the title button listeners and the title
     * click listener run scripts through it. onDestroyView releases it.
     */
    private WebViewJsBridge presenter;
    /** The page's entry to the app's KNB handlers, beside the MTNB bridge. */
    private final KnbJsEntry knbEntry = new KnbJsEntry(this);
    /**
     * Pending single-file chooser answer, set through setFilePathCallback. Request code 3 answers
     * it once and then clears it. While it is non-null, the multi-file callback below is not
     * answered.
     */
    private ValueCallback<Uri> filePathCallback;
    /**
     * Pending multi-file chooser answer, set through setMultiFilePathCallback. Request code 3
     * answers it only when the single-file callback is null.
     */
    private ValueCallback<Uri[]> multiFilePathCallback;
    /**
     * Created lazily by enableTouchEvents and attached to the WebView once. Later calls only
     * change its slop.
     */
    private TouchScrollListener touchListener;
    /**
     * Recomputed from the fragment arguments on each resolveUrl call when arguments exist. It
     * decides whether the URL is normalized for push and whether account parameters are added.
     */
    private boolean isFromPush;
    /**
     * Map from a key the page registered to the value it supplied. onMessage creates and fills it.
     * fireEvent reads event names from it, and accept removes entries as they are matched.
     */
    private Map<String,String> pageParams;
    /**
     * Editor layout of the most recent prompt dialog. Each showPrompt call replaces both this and
     * inputEditor.
     */
    private View editorView;
    /**
     * getPromptText reads this field, so it returns the text typed into the latest prompt only.
     */
    private EditText inputEditor;
    /**
     * Set by onChoose before any branch is taken. Request codes 4 and 5 pass it to the resize task
     * after the camera or picker returns.
     */
    private ChooseImageHandler2.ChooseImageResult imageSpecs;
    /**
     * Receives the resized images from ResizeImageTask. It is never called when the capture or
     * picker is cancelled, or when the camera path stops early.
     */
    private ChooseImageHandler2.ChooseImageCallback imageCallback;

    /**
     * Upload waiting for the read-storage permission (request code 7). A second upload before the
     * grant overwrites it, and the first callback is never answered.
     */
    private UploadImageHandler.UploadRequest pendingUploadParams;
    private UploadImageHandler.UploadResultListener pendingUploadCallback;

    /**
     * Download waiting for the write-storage permission (request code 8). It is replaced in the
     * same way as the pending upload.
     */
    private DownloadImageHandler2.DownloadRequest pendingDownloadParams;
    private DownloadImageHandler2.DownloadResultListener pendingDownloadCallback;

    /**
     * Runs before the views exist. It loads the preferences later code depends on and rewrites a
     * shopapp-scheme launch URL into the web URL it carries. Any parse failure leaves url
     * unchanged.
     */
    @Override
    public void onInitWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6619, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6619, new Class[0], Void.TYPE);
            return;
        }
        super.onInitWebView();
        devModePrefs = activity.getSharedPreferences("devmode", Context.MODE_PRIVATE);
        // buildWebUrl returns "" for a shopapp URI with no url parameter, and that empty value
        // then replaces url. A URI with no scheme throws inside buildWebUrl and is caught here.
        if (!TextUtils.isEmpty(url)) {
            try {
                Uri uri = Uri.parse(url);
                url = buildWebUrl(uri);
            } catch (Exception e) {
            }
        }
        // enableSlowWholeDocumentDraw exists from Lollipop on and makes the WebView keep the whole
        // document drawable, not just the visible area. The platform honours it only before
        // WebViews are created, which is why it is called during init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                WebView.enableSlowWholeDocumentDraw();
            } catch (Exception e) {
                //do nothing if this api fails by accident.
            }
        }
    }

    /**
     * Forwards the lifecycle step to the page. fireEvent runs a script only if the page earlier
     * registered a non-empty value under "foreground" through onMessage.
     */
    @Override
    public void onForeground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6623, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6623, new Class[0], Void.TYPE);
            return;
        }
        super.onForeground();
        fireEvent("foreground");
    }

    /**
     * Same pattern for "appear". Nothing reaches the page unless it registered that key.
     */
    @Override
    public void onAppear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6624, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6624, new Class[0], Void.TYPE);
            return;
        }
        super.onAppear();
        fireEvent("appear");
    }

    /**
     * Same pattern for "disappear". The superclass step runs first, then the page is told.
     */
    @Override
    public void onDisappear() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6625, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6625, new Class[0], Void.TYPE);
            return;
        }
        super.onDisappear();
        fireEvent("disappear");
    }

    /**
     * Same pattern for "background". Before initViews the presenter is still null, so the page
     * cannot have registered a value yet.
     */
    @Override
    public void onBackground() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6626, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6626, new Class[0], Void.TYPE);
            return;
        }
        super.onBackground();
        fireEvent("background");
    }

    /**
     * Releases the bridge and drops every pending request, callback and captured file. A
     * permission or activity result that arrives after the view is gone then finds null state.
     * downloadImage2 ignores a null request.
     */
    @Override
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6618, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6618, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroyView();
        if (presenter != null) presenter.releaseAll();
        if (photoFile != null) photoFile = null;
        if (this.imageSpecs != null) imageSpecs = null;
        if (this.imageCallback != null) imageCallback = null;
        if (this.pendingUploadParams != null) pendingUploadParams = null;
        if (this.pendingUploadCallback != null) pendingUploadCallback = null;
        if (this.pendingDownloadParams != null) pendingDownloadParams = null;
        if (this.pendingDownloadCallback != null) pendingDownloadCallback = null;
    }

    /**
     * findWebView depends on this layout holding a KNBPullToRefreshView with id layout_webview.
     * initMask depends on it holding a FrameLayout with id mask.
     */
    @Override
    public int getWebLayoutId() {
        return R.layout.knb_pulltorefresh_layout;
    }

    /**
     * Defines window.TITANS_WEB_VIEW_URI as getHomeUrl's value, but only if the page has not set
     * it already. JSONObject.quote wraps the URL in quotes and escapes quotes and backslashes, so
     * the value cannot end the script string early. initViews calls this after the web view is
     * attached.
     */
    @Override
    public void injectTitansUri() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6621, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6621, new Class[0], Void.TYPE);
            return;
        }
        super.injectTitansUri();
        //inject js variable;
        String initJS = "javascript:(\n" +
                "function(){\n" +
                "if(!window.TITANS_WEB_VIEW_URI){\n" +
                "\t window.TITANS_WEB_VIEW_URI = " + JSONObject.quote(getHomeUrl()) + ";\n" +
                "  }\n" +
                "})();";
        loadJs(initJS);
    }

    /**
     * Gives titleBarSettings the drawable and layout ids the rest of the class reads back.
     * setTitleIcon uses the back icon, setTitleBarButton the share icon, and initMask inflates the
     * error layout.
     */
    @Override
    public void setTitleBarIcons() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6630, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6630, new Class[0], Void.TYPE);
            return;
        }
        titleBarSettings.setBackIcon(R.drawable.ic_home_as_up_indicator);
        titleBarSettings.setCloseIcon(R.drawable.titans_web_close);
        titleBarSettings.setHomeIcon(R.drawable.ic_home_as_up_indicator);
        titleBarSettings.setProgressBackground(R.drawable.horizontal_progress);
        titleBarSettings.setSearchIcon(R.drawable.ic_action_search);
        titleBarSettings.setSearchBoxIcon(R.drawable.search_box_icon);
        titleBarSettings.setShareIcon(R.drawable.ic_action_share);
        titleBarSettings.setErrorItemLayout(R.layout.webview_error_layout);
    }

    /**
     * The cast throws ClassCastException if the layout_webview view is not a KNBPullToRefreshView.
     * This keeps it tied to the layout from getWebLayoutId.
     */
    @Override
    public WebView findWebView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6629, new Class[]{View.class}, WebView.class)) {
            return (WebView) PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 6629, new Class[]{View.class}, WebView.class);
        }
        View layout = view.findViewById(R.id.layout_webview);
        return ((KNBPullToRefreshView) layout).getWebView();
    }

    /**
     * Only VISIBLE shows the bar. Every other value, INVISIBLE included, becomes GONE, so a hidden
     * bar gives up its space.
     */
    @Override
    public void setActionBarVisible(int visibility) {
        if (PatchProxy.isSupport(new Object[]{visibility}, this, changeQuickRedirect, false, 6589, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{visibility}, this, changeQuickRedirect, false, 6589, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (visibility == View.VISIBLE) {
            getTitleBar().setVisibility(View.VISIBLE);
        } else {
            getTitleBar().setVisibility(View.GONE);
        }
    }

    /**
     * KnbJsEntry sees every result first. The request code then picks the branch: 2 for the share
     * redirect, 3 for the page's file chooser, 4 for the camera, 5 for the photo picker. Codes 4
     * and 5 act only on RESULT_OK, so a cancelled capture or pick never reaches imageCallback.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 6627, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 6627, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        knbEntry.onActivityResult(requestCode, resultCode, data);
        // The redirect target comes from the returned data URI's redirectURL parameter. It gets
        // shareSuccessfully=1 on RESULT_OK and 0 otherwise, so redirectURL "/done" loads
        // "/done?shareSuccessfully=1" after a successful share. Without that parameter nothing
        // loads.
        if (requestCode == 2) {
            if (data != null && data.getData() != null && !TextUtils.isEmpty(data.getData().getQueryParameter("redirectURL"))) {
                Uri redirectUri = Uri.parse(data.getData().getQueryParameter("redirectURL"));
                Uri.Builder builder = redirectUri.buildUpon();
                builder.appendQueryParameter("shareSuccessfully", resultCode == Activity.RESULT_OK ? "1" : "0");
                loadUrl(builder.toString());
            }
        } else if (requestCode == 3) {
            if (filePathCallback != null) {
                Uri uri = null;
                if (data != null && resultCode == Activity.RESULT_OK) {
                    uri = data.getData();
                }

                filePathCallback.onReceiveValue(uri);
                filePathCallback = null;
            } else if (multiFilePathCallback != null) {
                // With no result or a cancel, uriList stays null and the page receives null.
                // ClipData is read only from Jelly Bean on.
                Uri[] uriList = null;
                if (resultCode == Activity.RESULT_OK && data != null) {
                    String dataString = data.getDataString();
                    ClipData clipData = null;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        clipData = data.getClipData();
                    }

                    if (clipData != null) {
                        uriList = new Uri[clipData.getItemCount()];

                        for (int index = 0; index < clipData.getItemCount(); index++) {
                            ClipData.Item item = clipData.getItemAt(index);
                            uriList[index] = item.getUri();
                        }
                    }

                    if (dataString != null) {
                        uriList = new Uri[]{Uri.parse(dataString)};
                    }
                }

                multiFilePathCallback.onReceiveValue(uriList);
                multiFilePathCallback = null;
            }
        } else if (requestCode == 4 && resultCode == Activity.RESULT_OK) {
            ResizeImageTask.TaskParams params = new ResizeImageTask.TaskParams();
            params.file = Arrays.asList(photoFile);
            params.specs = imageSpecs;
            new ResizeImageTask(imageCallback).execute(params);
        } else if (requestCode == 5 && resultCode == Activity.RESULT_OK) {
            ResizeImageTask.TaskParams params = new ResizeImageTask.TaskParams();
            params.file = new ArrayList<File>();
            List<Uri> uris = (List<Uri>) data.getSerializableExtra("results");
            if (uris.size() > 0) {
                for (Uri uri : uris) {
                    File image = new File(uri.getPath());
                    params.file.add(image);
                }
            }
            params.specs = imageSpecs;
            new ResizeImageTask(imageCallback).execute(params);
        }
    }

    /**
     * Resumes whichever operation asked under that code: 6 comes from onChoose's camera path, 7
     * from upload and 8 from download. A denial drops the operation without calling its callback.
     * The pending fields stay until they are replaced or cleared in onDestroyView.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 6628, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, permissions, grantResults}, this, changeQuickRedirect, false, 6628, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 6:
                // onChoose requested write storage, read storage and camera in that order under
                // code 6, and all three must be granted before the camera opens.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    openCameraCapture();
                }
                break;
            case 7:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Replays the stored upload exactly as upload would have run it if the
                    // permission had already been held.
                    uploadImage(pendingUploadParams, pendingUploadCallback);
                }
                break;
            case 8:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downloadImage2(pendingDownloadParams, pendingDownloadCallback);
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null bitmap does nothing, and the callback is never called. Otherwise the wrapper forwards
     * onDone and onError, tolerating a null callback.
     */
    @Override
    public void setTitleImage(Bitmap image, final ImageSource.ImageCallback callback) {
        if (PatchProxy.isSupport(new Object[]{image, callback}, this, changeQuickRedirect, false, 6586, new Class[]{Bitmap.class, ImageSource.ImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{image, callback}, this, changeQuickRedirect, false, 6586, new Class[]{Bitmap.class, ImageSource.ImageCallback.class}, Void.TYPE);
            return;
        }
        if (image != null) getTitleBar().showTitleImage(image, new ImageSource.ImageCallback() {
            @Override
            public void onDone(Bitmap source) {
                if (callback != null) {
                    callback.onDone(source);
                }
            }

            @Override
            public void onError(ImageError e) {
                if (callback != null) {
                    callback.onError(e);
                }
            }
        });
    }

    /**
     * The paths /signin and /signin/ start a login through authProvider and reload the current URL
     * on success. A failed login, or a null authProvider, leaves the page as it is. All other URIs
     * go to the superclass.
     */
    @Override
    public void handleUri(final Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, 6606, new Class[]{Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, 6606, new Class[]{Uri.class}, Void.TYPE);
            return;
        }
        if ("/signin".equals(uri.getPath()) || "/signin/".equals(uri.getPath())) {
            if (authProvider != null) {
                authProvider.login(new AuthProvider.AuthCallback() {
                    @Override
                    public void onLoginSuccess(String token, int userId) {
                        loadUrl(getCurrentUrl());
                    }

                    @Override
                    public void onLoginFail() {
                    }
                });
            }
        } else {
            super.handleUri(uri);
        }
    }

    /**
     * Package-private hook for the file chooser. The value set here is answered by request code 3
     * in onActivityResult.
     */
    void setFilePathCallback(ValueCallback<Uri> filePathCallback) {
        this.filePathCallback = filePathCallback;
    }

    /**
     * Remote debugging of web contents needs KitKat or later and is turned on only when the
     * "devmode" preference is true. The platform call is process-wide, so it affects every WebView
     * in the app, not only this one.
     */
    @Override
    public void configureWebSettings(WebSettings webSettings) {
        if (PatchProxy.isSupport(new Object[]{webSettings}, this, changeQuickRedirect, false, 6622, new Class[]{WebSettings.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{webSettings}, this, changeQuickRedirect, false, 6622, new Class[]{WebSettings.class}, Void.TYPE);
            return;
        }
        super.configureWebSettings(webSettings);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && devModePrefs.getBoolean("devmode", false)) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * Both custom slots are cleared with empty text before the new buttons go in, so buttons from
     * an earlier state never linger. A null state only clears them.
     */
    @Override
    public void resetTitleBar(TitleBarConfig.TitleBarState state) {
        if (PatchProxy.isSupport(new Object[]{state}, this, changeQuickRedirect, false, 6592, new Class[]{TitleBarConfig.TitleBarState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, changeQuickRedirect, false, 6592, new Class[]{TitleBarConfig.TitleBarState.class}, Void.TYPE);
            return;
        }
        getTitleBar().setExtraButton("", "", true, null);
        getTitleBar().setRightButton("", "", true, null);
        if (state != null) {
            setTitleBarButtons(state.getButtons());
        }
    }

    /**
     * Puts the back icon from titleBarSettings in the left slot. A click reports onDone(null) and
     * never passes a bitmap or calls onError.
     */
    @Override
    public void setTitleIcon(final ImageSource.ImageCallback callback) {
        if (PatchProxy.isSupport(new Object[]{callback}, this, changeQuickRedirect, false, 6587, new Class[]{ImageSource.ImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{callback}, this, changeQuickRedirect, false, 6587, new Class[]{ImageSource.ImageCallback.class}, Void.TYPE);
            return;
        }
        getTitleBar().setLeftIcon("", titleBarSettings.getBackIcon(), false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null) {
                    callback.onDone(null);
                }
            }
        });
    }

    /**
     * Builds a new SearchTitleBar on the application context and passes its settings as JSON with
     * an empty redirectUrl. If put throws, the keys not yet added are left out, but the bar is
     * still installed. Null params leave the current bar in place.
     */
    @Override
    public void showSearchBar(SearchBarConfig.SearchParams params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 6593, new Class[]{SearchBarConfig.SearchParams.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 6593, new Class[]{SearchBarConfig.SearchParams.class}, Void.TYPE);
            return;
        }
        if (params != null) {
            SearchTitleBar webSearchFragment = new SearchTitleBar(activity.getApplicationContext());
            webSearchFragment.setWebTitle(params.getSearchText());
            JSONObject searchParams = new JSONObject();
            try {
                searchParams.put("searchText", params.getSearchText());
                searchParams.put("isShowSearch", params.getShowSearch());
                searchParams.put("searchTextColor", params.getSearchTextColor());
                searchParams.put("redirectUrl", "");
            } catch (Exception e) {
            }
            webSearchFragment.setTitleContentParams(searchParams);
            setTitleBar(webSearchFragment);
        }
    }

    /**
     * The specs and callback are stored first, because the camera or picker result, or a delayed
     * permission grant, needs them later. A filePath of "camera" in any case takes a photo,
     * requesting the three permissions under code 6 if any is missing. Any other value opens the
     * multi-photo picker under code 5. Null specs store nulls and start nothing.
     */
    @Override
    public void onChoose(ChooseImageHandler2.ChooseImageResult specs, ChooseImageHandler2.ChooseImageCallback callback) {
        if (PatchProxy.isSupport(new Object[]{specs, callback}, this, changeQuickRedirect, false, 6600, new Class[]{ChooseImageHandler2.ChooseImageResult.class, ChooseImageHandler2.ChooseImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{specs, callback}, this, changeQuickRedirect, false, 6600, new Class[]{ChooseImageHandler2.ChooseImageResult.class, ChooseImageHandler2.ChooseImageCallback.class}, Void.TYPE);
            return;
        }
        this.imageSpecs = specs;
        this.imageCallback = callback;
        if (specs != null) {
            if (!TextUtils.isEmpty(specs.getFilePath()) && specs.getFilePath().equalsIgnoreCase("camera")) {
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                        || ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 6);
                    return;
                }

                openCameraCapture();
            } else {
                // A count of zero or less means "not given" and becomes 9. For example, count 0
                // allows 9 photos and count 3 allows 3.
                Intent intent = UrlUtils.buildPhotoSelectIntent(specs.getCount() <= 0 ? 9 : specs.getCount(), "", null, null);
                startActivityForResult(intent, 5);
            }
        }
    }

    /**
     * Without write-storage permission, the request and callback wait in the pending fields until
     * code 8 is granted. Otherwise the download starts at once through downloadImage2.
     */
    @Override
    public void download(DownloadImageHandler2.DownloadRequest request, DownloadImageHandler2.DownloadResultListener callback) {
        if (PatchProxy.isSupport(new Object[]{request, callback}, this, changeQuickRedirect, false, 6601, new Class[]{DownloadImageHandler2.DownloadRequest.class, DownloadImageHandler2.DownloadResultListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request, callback}, this, changeQuickRedirect, false, 6601, new Class[]{DownloadImageHandler2.DownloadRequest.class, DownloadImageHandler2.DownloadResultListener.class}, Void.TYPE);
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pendingDownloadParams = request;
            pendingDownloadCallback = callback;

            ActivityCompat.requestPermissions(
                    activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    8);
            return;
        }

        downloadImage2(request, callback);
    }

    /**
     * Opens an album screen through a fixed intent action. The URLs go in as CommentItemBean JSON,
     * with each URL's last path segment as its description, together with the index of
     * data.getUrl(). Null data or a null URL list does nothing.
     */
    @Override
    public void onPreview(PreviewImageHandler2.PreviewImageData data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 6602, new Class[]{PreviewImageHandler2.PreviewImageData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 6602, new Class[]{PreviewImageHandler2.PreviewImageData.class}, Void.TYPE);
            return;
        }
        if (data != null && data.getUrls() != null) {
            List<String> urls = data.getUrls();
            Intent intent = new Intent("com.meituan.android.intent.action.comment_album");
            CommentItemBean itemBean = new CommentItemBean();
            itemBean.setImageUrls(urls.toArray(new String[urls.size()]));
            String[] descs = new String[urls.size()];
            // The index stays 0 when data.getUrl() matches no entry. With duplicates the last
            // match wins: urls [x, y, x] with url x gives 2.
            int selected = 0;
            for (int i = 0; i < urls.size(); i++) {
                try {
                    Uri uri = Uri.parse(urls.get(i));
                    descs[i] = uri.getLastPathSegment();
                } catch (Exception e) {
                    // A URL that fails to parse abandons the whole preview, so no screen opens.
                    return;
                }
                if (TextUtils.equals(data.getUrl(), urls.get(i))) {
                    selected = i;
                }
            }
            itemBean.setImageDescriptions(descs);
            String jsonStr;
            try {
                jsonStr = new Gson().toJson(itemBean, CommentItemBean.class);
            } catch (Exception e) {
                // A Gson failure still opens the album, but with an empty bean string.
                jsonStr = "";
            }
            intent.putExtra("comment_bean", jsonStr);
            intent.putExtra("album_index", selected);
            startActivity(intent);
        }
    }

    /**
     * Same permission gate as download, but for read storage under code 7. With the permission
     * held, the upload runs at once.
     */
    @Override
    public void upload(UploadImageHandler.UploadRequest request, UploadImageHandler.UploadResultListener callback) {
        if (PatchProxy.isSupport(new Object[]{request, callback}, this, changeQuickRedirect, false, 6603, new Class[]{UploadImageHandler.UploadRequest.class, UploadImageHandler.UploadResultListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request, callback}, this, changeQuickRedirect, false, 6603, new Class[]{UploadImageHandler.UploadRequest.class, UploadImageHandler.UploadResultListener.class}, Void.TYPE);
            return;
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            pendingUploadParams = request;
            pendingUploadCallback = callback;

            ActivityCompat.requestPermissions(
                    activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    7);
            return;
        }

        uploadImage(request, callback);
    }

    /**
     * Showing a dialog for a finishing activity can fail with a window token error, so that case
     * is skipped along with null data. The alert has only a positive button, and a touch outside
     * it dismisses it.
     */
    @Override
    public void showAlert(AlertParams alertData, DialogInterface.OnClickListener positiveClickListener) {
        if (PatchProxy.isSupport(new Object[]{alertData, positiveClickListener}, this, changeQuickRedirect, false, 6607, new Class[]{AlertParams.class, DialogInterface.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{alertData, positiveClickListener}, this, changeQuickRedirect, false, 6607, new Class[]{AlertParams.class, DialogInterface.OnClickListener.class}, Void.TYPE);
            return;
        }
        if (alertData != null && !activity.isFinishing()) {
            AlertDialog.Builder builder = createDialogBuilder(alertData.title, alertData.message, alertData.positiveButton, null, positiveClickListener, null);
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.show();
        }
    }

    /**
     * Unlike showAlert, this checks isFinishing only through the null test on the data, and a
     * touch outside does not dismiss it. Each button appears only when its label is non-empty.
     */
    @Override
    public void showConfirm(ConfirmParams confirmData, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        if (PatchProxy.isSupport(new Object[]{confirmData, positiveClickListener, negativeClickListener}, this, changeQuickRedirect, false, 6609, new Class[]{ConfirmParams.class, DialogInterface.OnClickListener.class, DialogInterface.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{confirmData, positiveClickListener, negativeClickListener}, this, changeQuickRedirect, false, 6609, new Class[]{ConfirmParams.class, DialogInterface.OnClickListener.class, DialogInterface.OnClickListener.class}, Void.TYPE);
            return;
        }
        if (confirmData != null) {
            AlertDialog.Builder builder = createDialogBuilder(confirmData.title, confirmData.message, confirmData.positiveButton, confirmData.negativeButton, positiveClickListener, negativeClickListener);
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    /**
     * Every prompt inflates a fresh editor on the application context and starts it empty with the
     * given hint. getPromptText returns the text of this latest prompt.
     */
    @Override
    public void showPrompt(PromptParams confirmData, DialogInterface.OnClickListener positiveClickListener, DialogInterface.OnClickListener negativeClickListener) {
        if (PatchProxy.isSupport(new Object[]{confirmData, positiveClickListener, negativeClickListener}, this, changeQuickRedirect, false, 6611, new Class[]{PromptParams.class, DialogInterface.OnClickListener.class, DialogInterface.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{confirmData, positiveClickListener, negativeClickListener}, this, changeQuickRedirect, false, 6611, new Class[]{PromptParams.class, DialogInterface.OnClickListener.class, DialogInterface.OnClickListener.class}, Void.TYPE);
            return;
        }
        if (confirmData != null) {
            editorView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.webview_editor_layout, null);
            inputEditor = (EditText) editorView.findViewById(R.id.webview_editor);
            inputEditor.setText("");
            inputEditor.setHint(confirmData.hint);
            AlertDialog.Builder builder = createDialogBuilder(confirmData.title, confirmData.message, confirmData.positiveButton, confirmData.negativeButton, positiveClickListener, negativeClickListener);
            builder.setView(editorView);
            AlertDialog alertDialog = builder.create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
        }
    }

    //event
    @Override
    public void onEvent(String topic, Object payload) {

    }

    /**
     * Maps the effect name to an enter animation. An empty or unknown name keeps the platform's
     * slide_in_left, and "fadeIn" picks bridge_grow_fade_in. The URL opens through the app's own
     * web entry as its url query parameter, and the current activity gets no exit animation.
     */
    @Override
    public void openUrlWithAnimation(String url, String effect) {
        if (PatchProxy.isSupport(new Object[]{url, effect}, this, changeQuickRedirect, false, 6580, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, effect}, this, changeQuickRedirect, false, 6580, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        int startAnim = android.R.anim.slide_in_left;

        if (!TextUtils.isEmpty(effect)) {
            switch (effect) {
                case "slideLeft":
                    startAnim = R.anim.bridge_slide_in_left;
                    break;
                case "slideRight":
                    startAnim = R.anim.bridge_slide_in_right;
                    break;
                case "slideUp":
                    startAnim = R.anim.bridge_slide_in_up;
                    break;
                case "slideDown":
                    startAnim = R.anim.bridge_slide_in_down;
                    break;
                case "fadeIn":
                    startAnim = R.anim.bridge_grow_fade_in;
                    break;
            }
        }
        // appendQueryParameter encodes the target, so a URL with its own "?" and "&" survives as
        // one parameter value.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("shopapp://www.shop.example/web").buildUpon().appendQueryParameter("url", url).build());
        startActivity(intent);
        // overridePendingTransition applies to the transition started just before it, so it must
        // follow startActivity.
        activity.overridePendingTransition(startAnim, 0);
    }

    /**
     * visibility is compared with 0, the value of View.VISIBLE. Any other value hides the whole
     * title bar and sets no icon.
     */
    @Override
    public void showTitleImage(String imageUrl, String imageName, int visibility, final ImageSource.ImageCallback callback) {
        if (PatchProxy.isSupport(new Object[]{imageUrl, imageName, new Integer(visibility), callback}, this, changeQuickRedirect, false, 6588, new Class[]{String.class, String.class, Integer.TYPE, ImageSource.ImageCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{imageUrl, imageName, new Integer(visibility), callback}, this, changeQuickRedirect, false, 6588, new Class[]{String.class, String.class, Integer.TYPE, ImageSource.ImageCallback.class}, Void.TYPE);
            return;
        }
        if (visibility != 0) {
            getTitleBar().setVisibility(View.GONE);
            return;
        }

        getTitleBar().setVisibility(View.VISIBLE);
        // An empty imageName means imageUrl supplies the icon, and -1 stands for "no resource".
        // Otherwise the name is lowercased and looked up as a drawable in the app package. A name
        // with no such drawable resolves to 0 and leaves the old icon, though the bar stays
        // visible.
        if (TextUtils.isEmpty(imageName)) {
            getTitleBar().setLeftIcon(imageUrl, -1, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onDone(null);
                    }
                }
            });
        } else {
            int resourceId = activity.getResources().getIdentifier(imageName.toLowerCase(), "drawable", activity.getPackageName());
            if (resourceId <= 0) {
                return;
            }
            getTitleBar().setLeftIcon("", resourceId, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onDone(null);
                    }
                }
            });
        }
    }

    /**
     * Records the URL and posts the load to the WebView's queue. startLoading runs at once, before
     * the posted load. params are sent as extra HTTP headers through WebView.loadUrl(String, Map).
     * An empty URL or a missing web view does nothing.
     */
    @Override
    public void pushPage(final String pageUrl, final Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{pageUrl, params}, this, changeQuickRedirect, false, 6617, new Class[]{String.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageUrl, params}, this, changeQuickRedirect, false, 6617, new Class[]{String.class, Map.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(pageUrl) && webView != null) {
            recordUrl(pageUrl);
            webView.post(new Runnable() {
                @Override
                public void run() {
                    if (params == null) {
                        webView.loadUrl(pageUrl);
                    } else {
                        webView.loadUrl(pageUrl, params);
                    }
                }
            });
            startLoading();
        }
    }

    /**
     * A no-op: menu items sent by the page are ignored.
     */
    @Deprecated
    @Override
    public void setMenuItems(List<KeyValue> items) {
    }

    /**
     * Maps the effect to an exit animation, defaulting to the platform's slide_out_right, while
     * "fadeOut" picks bridge_shrink_fade_out. finish runs first because overridePendingTransition
     * applies to the transition that finish just started.
     */
    @Override
    public void closeWithAnimation(String effect) {
        if (PatchProxy.isSupport(new Object[]{effect}, this, changeQuickRedirect, false, 6581, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{effect}, this, changeQuickRedirect, false, 6581, new Class[]{String.class}, Void.TYPE);
            return;
        }
        int endAnim = android.R.anim.slide_out_right;

        if (!TextUtils.isEmpty(effect)) {
            switch (effect) {
                case "slideLeft":
                    endAnim = R.anim.bridge_slide_out_left;
                    break;
                case "slideRight":
                    endAnim = R.anim.bridge_slide_out_right;
                    break;
                case "slideUp":
                    endAnim = R.anim.bridge_slide_out_up;
                    break;
                case "slideDown":
                    endAnim = R.anim.bridge_slide_out_down;
                    break;
                case "fadeOut":
                    endAnim = R.anim.bridge_shrink_fade_out;
                    break;
            }
        }
        activity.finish();
        activity.overridePendingTransition(0, endAnim);
    }

    /**
     * The app info provider's web view URI wins when it is non-empty. Otherwise a fixed default is
     * used. injectTitansUri exposes this value to the page.
     */
    public String getHomeUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6633, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6633, new Class[0], String.class);
        }
        if (WebSdk.getAppInfoProvider() != null && !TextUtils.isEmpty(WebSdk.getAppInfoProvider().getWebViewUri())) {
            return WebSdk.getAppInfoProvider().getWebViewUri();
        }
        return "shopapp://www.shop.example/web";
    }

    /**
     * Steps back through web history when it can and closes the page only when there is nothing to
     * go back to.
     */
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6638, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6638, new Class[0], Void.TYPE);
            return;
        }
        if (!goBackInWebView()) {
            close();
        }
    }

    /**
     * Package-private access to the bridge. It returns null before initViews and still returns the
     * released instance after onDestroyView.
     */
    WebViewJsBridge getPresenter() {
        return presenter;
    }

    /**
     * Returns true when the WebView consumed the back step, which tells onBackPressed not to
     * close.
     */
    boolean goBackInWebView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6640, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6640, new Class[0], Boolean.TYPE)).booleanValue();
        }
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }

        return false;
    }

    /**
     * resid is passed on as a color value, not a resource id. -1 means "leave unchanged", and
     * since opaque white is also -1 as an int, that color is skipped too.
     */
    @Override
    public void setBackgroundColor(int resid) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resid)}, this, changeQuickRedirect, false, 6590, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resid)}, this, changeQuickRedirect, false, 6590, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (resid != -1) {
            webView.setBackgroundColor(resid);
        }
    }

    /**
     * Order matters here. The service config and presenter are built before super.initViews, and
     * the presenter gets webView only after that call. The JS interface, user agent, title colors
     * and script injection all use the views and web view that exist from then on.
     */
    @Override
    public void initViews(View inflatedView) {
        if (PatchProxy.isSupport(new Object[]{inflatedView}, this, changeQuickRedirect, false, 6620, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{inflatedView}, this, changeQuickRedirect, false, 6620, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // Sets a URL-connection call factory and a Gson converter on ServiceRegistry's config.
        // uploadImage later creates its Retrofit service through ServiceRegistry.
        ServiceRegistry.ConfigBuilder builder = new ServiceRegistry.ConfigBuilder();
        builder.setRawCallFactory(UrlConnectionCallFactory.create());
        builder.setConverterFactory(GsonConverterFactory.create());
        builder.build2();

        WebViewJsBridge.Builder presenterBuilder = new WebViewJsBridge.Builder();
        presenterBuilder
                .setSettingsProvider(this)
                .setScriptEventSink(this)
                .setDownloader(this)
                .setAuthProvider(this)
                .setWebClient(this)
                .setChromeClientDelegate(this)
                .setUserAgentFilter(this)
                .setVideoProvider(this)
                .setScreenProvider(this)
                .setLocationProvider(this)
                .setWebClientProvider(this)
                .setFileChooser(this)
                .setStorage(this)
                .setGeolocation(this)
                .setDialogs(this)
                .setChromeClient(this)
                .setCookies(this)
                .setNetwork(this);
        // Every role on the builder is this fragment, so the bridge calls straight back into the
        // overrides in this class.
        presenter = presenterBuilder.build();
        presenter.setActivity(activity);
        presenter.setCallback(this);

        super.initViews(inflatedView);
        presenter.setWebView(webView);
        // Exposes knbEntry to page scripts under KnbJsEntry.NAME, beside the bridge that presenter
        // manages.
        webView.addJavascriptInterface(knbEntry, KnbJsEntry.NAME);
        // Removes the literal "KNB/1.1.0" token from the user agent and leaves the surrounding
        // spaces, so "A KNB/1.1.0 B" becomes "A  B".
        String ua = webView.getSettings().getUserAgentString().replace("KNB/1.1.0", "");
        webView.getSettings().setUserAgentString(ua);
        // The close button is hidden and its listener removed. Closing goes through onBackPressed
        // or closeWithAnimation instead.
        if (closeButton != null) {
            closeButton.setVisibility(View.GONE);
            closeButton.setOnClickListener(null);
        }
        setTitleTextColors();
        injectTitansUri();
        // Stops any pull-to-refresh indicator left from setup. onResume does the same on every
        // return to the screen.
        setRefreshing(false);
    }

    /**
     * Package-private hook for multi-file choosers, answered by request code 3 only while no
     * single-file callback is pending.
     */
    void setMultiFilePathCallback(ValueCallback<Uri[]> callback) {
        this.multiFilePathCallback = callback;
    }

    /**
     * An empty title is ignored entirely, including the click listener. utmSource decides what a
     * tap on the title sends to the page.
     */
    @Override
    public void setTitle(String title, String utmSource) {
        if (PatchProxy.isSupport(new Object[]{title, utmSource}, this, changeQuickRedirect, false, 6582, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, utmSource}, this, changeQuickRedirect, false, 6582, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }

        if (!TextUtils.isEmpty(title)) {
            setTitleClickListener(utmSource);
            getTitleBar().setWebTitle(title);
        }
    }

    /**
     * The listener is attached only on the first call, and later calls just update the slop.
     * Because onTouch returns false, every touch still reaches the WebView's own handling.
     */
    @Override
    public void enableTouchEvents(int touchSlop) {
        if (PatchProxy.isSupport(new Object[]{new Integer(touchSlop)}, this, changeQuickRedirect, false, 6591, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(touchSlop)}, this, changeQuickRedirect, false, 6591, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if (touchListener == null) {
            touchListener = new TouchScrollListener();
            webView.setOnTouchListener(touchListener);
        }

        touchListener.setTouchSlop(touchSlop);
    }

    /**
     * Fills the mask with the error layout from the title bar settings, and a tap on it hides the
     * mask again. The mask starts hidden, and a layout without a mask view is skipped.
     */
    @Override
    public void initMask(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 6631, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 6631, new Class[]{View.class}, Void.TYPE);
            return;
        }
        maskView = (FrameLayout) view.findViewById(R.id.mask);
        if (maskView != null) {
            maskView.removeAllViews();
            activity.getLayoutInflater().inflate(getTitleBarSettings().getErrorItemLayout(), maskView, true).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    maskView.setVisibility(View.GONE);
                }
            });
            maskView.setVisibility(View.GONE);
        }
    }

    /**
     * Passes url in setTitle's utmSource slot. Tapping the title then sends this URL to the page,
     * wrapped by toJson2.
     */
    @Override
    public void setTitleText(String title, String url) {
        if (PatchProxy.isSupport(new Object[]{title, url}, this, changeQuickRedirect, false, 6583, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, url}, this, changeQuickRedirect, false, 6583, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            setTitle(title, url);
        }
    }

    /**
     * Every resume clears the refresh indicator, so a pull left mid-refresh while the page was
     * away does not stay spinning.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6614, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6614, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        setRefreshing(false);
    }

    /**
     * instanceof is false only when getTitleBar() returns null. In that case a new DefaultTitleBar
     * built on the activity is installed, with the title set on it.
     */
    @Override
    public void setWebTitle2(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 6612, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 6612, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (getTitleBar() instanceof BaseTitleBar) {
            getTitleBar().setWebTitle(title);
        } else {
            DefaultTitleBar defaultTitleBar = new DefaultTitleBar(activity);
            defaultTitleBar.setWebTitle(title);
            setTitleBar(defaultTitleBar);
        }
    }

    /**
     * First removes the entry stored under key. A non-empty value means accepted, and an empty one
     * is still removed. Otherwise it looks for any entry whose value equals currentUrl and removes
     * the first it finds. For example, with {share: P}, accept(P, "login") finds no "login" entry,
     * matches share by value and returns true. A second call returns false.
     */
    @Override
    public boolean accept(String currentUrl, String key) {
        if (PatchProxy.isSupport(new Object[]{currentUrl, key}, this, changeQuickRedirect, false, 6605, new Class[]{String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{currentUrl, key}, this, changeQuickRedirect, false, 6605, new Class[]{String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        if (pageParams != null && pageParams.size() > 0) {
            String url = pageParams.remove(key);
            if (!TextUtils.isEmpty(url)) {
                return true;
            } else {
                for (String k : pageParams.keySet()) {
                    if (TextUtils.equals(pageParams.get(k), currentUrl)) {
                        // Returning right after the removal ends the keySet loop at once, so the
                        // map is never changed while iteration goes on.
                        pageParams.remove(k);
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Progress from the page is ignored.
     */
    @Override
    public void onPageProgress(int newProgress) {
    }

    /**
     * Error codes from the page load are ignored.
     */
    @Override
    public void onReceivedErrorCode(int errorCode) {
    }


    /**
     * The map is created on first use, and a repeated key overwrites the earlier value. The later
     * calls to fireEvent and accept see only the latest value for each key.
     */
    @Override
    public void onMessage(String key, String value) {
        if (PatchProxy.isSupport(new Object[]{key, value}, this, changeQuickRedirect, false, 6604, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, value}, this, changeQuickRedirect, false, 6604, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        if (pageParams == null) {
            pageParams = new HashMap<>();
        }
        pageParams.put(key, value);
    }

    /**
     * Returns the WebView's current URL as the superclass reports it, not the URL the page was
     * opened with.
     */
    @Override
    public String getPageUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6594, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6594, new Class[0], String.class);
        }
        return getCurrentUrl();
    }

    /**
     * The "enable_webview_append_params" devmode flag forces true. Otherwise it returns false for
     * a URL with no host, false unless isTrustedUrl or isAppendAllowedForAll passes, and false
     * when the last path segment ends in ".apk" in any case. A path ending "/app.APK" gives false,
     * while "/page" gives true.
     */
    @Override
    public boolean shouldAppendParams(String originalUrl) {
        if (PatchProxy.isSupport(new Object[]{originalUrl}, this, changeQuickRedirect, false, 6634, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{originalUrl}, this, changeQuickRedirect, false, 6634, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        if (devModePrefs.getBoolean("enable_webview_append_params", false)) {
            return true;
        }
        Uri uri = Uri.parse(originalUrl);

        String host = uri.getHost();
        if (host == null) {
            return false;
        }

        if (!isTrustedUrl(originalUrl) && !isAppendAllowedForAll()) {
            return false;
        }

        String lastPathSegment = uri.getLastPathSegment();
        if (lastPathSegment == null || !lastPathSegment.toLowerCase().endsWith(".apk")) {
            return true;
        }

        return false;
    }

    /**
     * Returns "" before any prompt has been shown.
     */
    @Override
    public String getPromptText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6610, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6610, new Class[0], String.class);
        }
        if (inputEditor != null) {
            return inputEditor.getText().toString();
        }
        return "";
    }

    /**
     * Returns the URL untouched when _mtcq is "0", for one short-link host, for one host-and-path
     * pair, or when shouldAppendParams refuses. A scheme not on WebSdk's whitelist also returns
     * the URL unchanged, rebuilt through the builder. Otherwise it adds f, token, userid, lat and
     * lng where missing and lets urlProcessor rewrite the result.
     */
    @Override
    public String appendCommonParams(String originalUrl) {
        if (PatchProxy.isSupport(new Object[]{originalUrl}, this, changeQuickRedirect, false, 6635, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{originalUrl}, this, changeQuickRedirect, false, 6635, new Class[]{String.class}, String.class);
        }
        Uri uri = Uri.parse(originalUrl);

        boolean isHierarchical = uri.isHierarchical();
        String host = uri.getHost();
        String path = uri.getPath();

        String mtCq = "";

        if (isHierarchical) {
            String queryString = uri.getQueryParameter("_mtcq");
            if (!TextUtils.isEmpty(queryString)) {
                mtCq = queryString;
            }
        }

        // Only "0" opts out. Any other _mtcq value, or none, carries on.
        if (!TextUtils.isEmpty(mtCq) && mtCq.equals("0")) {
            return originalUrl;
        }

        if (TextUtils.equals(host, "t.shop.example")) {
            return originalUrl;
        }

        // The host and path are joined with no separator. A null host turns into the text "null",
        // so it cannot match.
        if (TextUtils.equals(host + path, "m.reviews.example/synthesis/shortlink")) {
            return originalUrl;
        }

        // Checked again here, so a direct call goes through the same gate that resolveUrl applies.
        if (!shouldAppendParams(originalUrl)) {
            return originalUrl;
        }

        Uri.Builder builder = uri.buildUpon();

        // The scheme is lowercased before the whitelist lookup, so "HTTPS" and "https" are treated
        // alike. A null scheme counts as not whitelisted.
        if (!(uri.getScheme() != null && WebSdk.isInWhitelist(uri.getScheme().toLowerCase()))) {
            return builder.toString();
        }

        if (isHierarchical) {
            String platform = uri.getQueryParameter("f");
            // Only an exact "android" is kept. A URL with f=ios gets a second f=android appended,
            // because the builder appends and never replaces.
            if (!"android".equals(platform)) {
                builder.appendQueryParameter("f", "android");
            }
        }

        String token = getToken();
        String userId = getUserId();
        String lat = getLatitude();
        String lng = getLongitude();

        // Each value is added only to hierarchical URIs, and only when the URL's own value is
        // absent or empty. For example, "?token=" has another token appended after the empty one.
        if (!TextUtils.isEmpty(token) && isHierarchical
                && TextUtils.isEmpty(uri.getQueryParameter("token"))) {
            builder.appendQueryParameter("token", token);
        }

        if (!TextUtils.isEmpty(userId) && isHierarchical
                && TextUtils.isEmpty(uri.getQueryParameter("userid"))) {
            builder.appendQueryParameter("userid", userId);
        }

        if (!TextUtils.isEmpty(lat) && isHierarchical
                && TextUtils.isEmpty(uri.getQueryParameter("lat"))) {
            builder.appendQueryParameter("lat", lat);
        }

        if (!TextUtils.isEmpty(lng) && isHierarchical
                && TextUtils.isEmpty(uri.getQueryParameter("lng"))) {
            builder.appendQueryParameter("lng", String.valueOf(lng));
        }

        // urlProcessor, when set, gets the fully built URL and has the final say over what is
        // returned.
        if (urlProcessor != null) {
            return urlProcessor.process(builder.toString());
        }
        return builder.toString();
    }

    /**
     * A non-http URL only gets push normalization. A web URL also gets a utm from the launch
     * intent, account parameters when it came from a push, the title field, a goto value for
     * modifyphone launches, and finally the common parameters.
     */
    @Override
    public String resolveUrl(String originalUrl) {
        if (PatchProxy.isSupport(new Object[]{originalUrl}, this, changeQuickRedirect, false, 6632, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{originalUrl}, this, changeQuickRedirect, false, 6632, new Class[]{String.class}, String.class);
        }
        String url = originalUrl;
        if (arguments != null) {
            // Each call resets isFromPush from the arguments. With null arguments it keeps its
            // earlier value.
            isFromPush = arguments.getBoolean("isFromPush", false);
            if (isFromPush) {
                url = PushUrlUtils.normalize(url);
            }
        }

        if (url.startsWith("http") || url.startsWith("https")) {
            String utmSource = getUtmSource();
            // The check is a plain substring test, so "?x_utm=1" counts as having utm and none is
            // added.
            if (!url.contains("utm=") && !TextUtils.isEmpty(utmSource)) {
                url = Uri.parse(url).buildUpon().appendQueryParameter("utm", utmSource).build().toString();
            }

            if (UrlUtils.needsAccountParams(url) && isFromPush) {
                url = appendAccountParams(url);
            }

            Uri uri = Uri.parse(url);
            if (uri.isHierarchical()) {
                // Overwrites the title field with the URL's title parameter, which may be null.
                // The launch intent's data is tried next only when this leaves it empty.
                title = uri.getQueryParameter("title");
            }

            if (TextUtils.isEmpty(title) && activity != null && activity.getIntent() != null
                    && activity.getIntent().getData() != null
                    && activity.getIntent().getData().isHierarchical()) {
                title = activity.getIntent().getData().getQueryParameter("title");
            }

            if (activity != null
                    && activity.getIntent() != null
                    && activity.getIntent().getData() != null
                    && "modifyphone".equals(activity.getIntent().getData().getHost())) {
                // The goto argument is URL-decoded once before appending, because
                // appendQueryParameter encodes it again. "a%2Fb" becomes "a/b", which ends up in
                // the URL as "a%2Fb".
                String goTo = arguments == null ? "" : arguments.getString("goto");
                if (uri.isHierarchical() && TextUtils.isEmpty(uri.getQueryParameter("goto"))
                        && !TextUtils.isEmpty(goTo)) {
                    goTo = URLDecoder.decode(goTo);
                    url = uri.buildUpon().appendQueryParameter("goto", goTo).build().toString();
                }
            }

            if (shouldAppendParams(url)) {
                url = appendCommonParams(url);
            }
        }

        return url;
    }

    /**
     * A script runs only when the page registered a non-empty value under the event name and the
     * event is one of the listed names. The script gets toJson2 of the registered value:
     * onMessage("appear","cb1") followed by onAppear sends {"a":"cb1","b":{}}.
     */
    public void fireEvent(String event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 6637, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 6637, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (pageParams != null && pageParams.size() > 0) {
            String eventName = pageParams.get(event);
            if (!TextUtils.isEmpty(eventName)) {
                // "scroll" and "resize" are registered but not forwarded here
                switch (event) {
                    case "loginSuccess":
                    case "foreground":
                    case "background":
                    case "appear":
                    case "disappear":
                    case "switchCity":
                        presenter.executeScript(toJson2(eventName));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Returns the URL unchanged unless UrlUtils.needsAccountParams accepts it. token and cityid
     * are each added only when the raw text lacks "token=" or "cityid=". For example, "?a=1" gains
     * both, and "?token=x" gains only cityid.
     */
    String appendAccountParams(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 6639, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 6639, new Class[]{String.class}, String.class);
        }
        if (!UrlUtils.needsAccountParams(url)) {
            return url;
        }

        Uri.Builder builder = Uri.parse(url).buildUpon();
        if (!url.contains("token=")) {
            builder.appendQueryParameter("token", getToken());
        }
        if (!url.contains("cityid=")) {
            builder.appendQueryParameter("cityid", String.valueOf(getCityId()));
        }
        return builder.build().toString();
    }

    /**
     * An empty title falls back to a fixed default. A button is added only when its label is
     * non-empty, so a confirm with an empty negative label shows a single button.
     * setCancelable(false) keeps the back key from dismissing the dialog.
     */
    private AlertDialog.Builder createDialogBuilder(String title, String message, final String positiveDesc, String negativeDesc, final DialogInterface.OnClickListener positiveClickListener, final DialogInterface.OnClickListener negativeClickListener) {
        if (PatchProxy.isSupport(new Object[]{title, message, positiveDesc, negativeDesc, positiveClickListener, negativeClickListener}, this, changeQuickRedirect, false, 6650, new Class[]{String.class, String.class, String.class, String.class, DialogInterface.OnClickListener.class, DialogInterface.OnClickListener.class}, AlertDialog.Builder.class)) {
            return (AlertDialog.Builder) PatchProxy.accessDispatch(new Object[]{title, message, positiveDesc, negativeDesc, positiveClickListener, negativeClickListener}, this, changeQuickRedirect, false, 6650, new Class[]{String.class, String.class, String.class, String.class, DialogInterface.OnClickListener.class, DialogInterface.OnClickListener.class}, AlertDialog.Builder.class);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        if (TextUtils.isEmpty(title)) title = "提示";
        builder.setTitle(title);
        builder.setMessage(message);

        if (!TextUtils.isEmpty(positiveDesc)) {
            builder.setPositiveButton(positiveDesc, positiveClickListener);
        }

        if (!TextUtils.isEmpty(negativeDesc)) {
            builder.setNegativeButton(negativeDesc, negativeClickListener);
        }
        builder.setCancelable(false);
        return builder;
    }

    /**
     * Makes sure a "shopapp" folder exists under the public Pictures directory. If mkdirs fails,
     * it returns and nothing reaches imageCallback. The file name follows yyyyMMdd_HHmmss, so two
     * captures within the same second get the same name.
     */
    private void openCameraCapture() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6647, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6647, new Class[0], Void.TYPE);
            return;
        }
        File parentStorageDir = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_PICTURES), "shopapp");

        if (!parentStorageDir.exists()) {
            if (!parentStorageDir.mkdirs()) {
                return;
            }
        }
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = timeStamp + "";

        File image = new File(parentStorageDir.getPath() + File.separator
                + imageFileName
                + ".jpg");
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            takePictureIntent.setFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext().getApplicationContext(),
                    "com.meituan.android.base.knb.file-provider", image));
        } else {
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(image));
        }

        startActivityForResult(takePictureIntent, 4);
        // Stored after the launch. The result comes back later through onActivityResult, by which
        // time this field is set.
        photoFile = image;
    }

    /**
     * Makes all four title bar text views black, read through the deprecated resource
     * getColor(int).
     */
    private void setTitleTextColors() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6651, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6651, new Class[0], Void.TYPE);
            return;
        }
        getTitleBar().extraText.setTextColor(getContext().getResources().getColor(R.color.black));
        getTitleBar().rightText.setTextColor(getContext().getResources().getColor(R.color.black));
        getTitleBar().leftText.setTextColor(getContext().getResources().getColor(R.color.black));
        getTitleBar().titleText.setTextColor(getContext().getResources().getColor(R.color.black));
    }

    /**
     * Reads _utm and then utm_ from the launch intent's data, and falls back to the "utm" argument
     * only when the result is null. A present but empty _utm with no utm_ yields null, which
     * reaches that fallback. A non-hierarchical URI keeps "". No intent data, or any exception,
     * also gives "".
     */
    private String getUtmSource() {
        String utmSource = "";
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6642, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6642, new Class[0], String.class);
        }
        try {
            Uri uri = activity.getIntent().getData();
            if (uri != null) {
                if (uri.isHierarchical()) utmSource = uri.getQueryParameter("_utm");
                if (TextUtils.isEmpty(utmSource) && uri.isHierarchical())
                    utmSource = uri.getQueryParameter("utm_");
                if (utmSource == null) utmSource = arguments == null ? "" : arguments.getString("utm");
            }
        } catch (Exception e) {
            utmSource = "";
        }

        return utmSource == null ? "" : utmSource;
    }

    /**
     * A scheme other than shopapp, in any case, returns the URI as a string. A hierarchical
     * shopapp URI returns its inner url parameter, with ieic and msid copied over when they are
     * non-empty. Everything else returns "". A URI with no scheme throws on toLowerCase, and the
     * caller catches it.
     */
    private String buildWebUrl(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, 6652, new Class[]{Uri.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, 6652, new Class[]{Uri.class}, String.class);
        }
        if (uri == null) {
            return "";
        }
        if (!TextUtils.equals("shopapp", uri.getScheme().toLowerCase())) {
            return uri.buildUpon().toString();
        }

        if (uri.isHierarchical() && TextUtils.isEmpty(uri.getQueryParameter("url"))) {
            return "";
        }
        if (uri.isHierarchical()) {
            Uri redicret = Uri.parse(uri.getQueryParameter("url"));
            Uri.Builder builder = redicret.buildUpon();
            if (!TextUtils.isEmpty(uri.getQueryParameter("ieic"))) {
                builder.appendQueryParameter("ieic", uri.getQueryParameter("ieic"));
            }
            if (!TextUtils.isEmpty(uri.getQueryParameter("msid"))) {
                builder.appendQueryParameter("msid", uri.getQueryParameter("msid"));
            }
            return builder.toString();
        } else {
            return "";
        }
    }

    /**
     * A null request is ignored, and the listener is never called. Otherwise ImageDownloader, on
     * the application context, saves the URL under the requested file name and reports to the
     * listener.
     */
    private void downloadImage2(DownloadImageHandler2.DownloadRequest request, final DownloadImageHandler2.DownloadResultListener downloadResultListener) {
        if (PatchProxy.isSupport(new Object[]{request, downloadResultListener}, this, changeQuickRedirect, false, 6648, new Class[]{DownloadImageHandler2.DownloadRequest.class, DownloadImageHandler2.DownloadResultListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request, downloadResultListener}, this, changeQuickRedirect, false, 6648, new Class[]{DownloadImageHandler2.DownloadRequest.class, DownloadImageHandler2.DownloadResultListener.class}, Void.TYPE);
            return;
        }
        if (request != null) {
            ImageDownloader imageDownloader = new ImageDownloader(activity.getApplicationContext());
            imageDownloader.downloadImage(request.getUrl(), request.getFileName(), downloadResultListener);
        }
    }

    /**
     * With no user id it starts a login and drops this request, so the listener gets no answer. An
     * empty token also returns silently. Otherwise UploadImageTask gets the token and a Retrofit
     * service for the image host, and runs the request in the background.
     */
    private void uploadImage(UploadImageHandler.UploadRequest request, final UploadImageHandler.UploadResultListener uploadResultListener) {
        if (PatchProxy.isSupport(new Object[]{request, uploadResultListener}, this, changeQuickRedirect, false, 6649, new Class[]{UploadImageHandler.UploadRequest.class, UploadImageHandler.UploadResultListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{request, uploadResultListener}, this, changeQuickRedirect, false, 6649, new Class[]{UploadImageHandler.UploadRequest.class, UploadImageHandler.UploadResultListener.class}, Void.TYPE);
            return;
        }

        if (TextUtils.isEmpty(getUserId())) {
            startLogin(activity.getApplicationContext(), "webview_login", 0);
            return;
        }

        String token = getToken();
        if (!TextUtils.isEmpty(token)) {
            BridgeImageRetrofitService service =
                    ServiceRegistry.createRetrofit("https://pic.shop.example/").create(BridgeImageRetrofitService.class);
            UploadImageTask uploadImageTask = new UploadImageTask(token, service, uploadResultListener);
            uploadImageTask.execute(request);
        }
    }

    /**
     * Decodes a base64 icon off the main thread, then on the main thread puts it in the extra slot
     * for location 0 or the right slot for any other value. The icon is bound to a listener that
     * sends the button's text to the page. The inner field named presenter holds the fragment, not
     * the bridge.
     */
    private class ImageUploadTask extends AsyncTask<String, Void, Bitmap> {
        private KnbWebFragment presenter;
        private TitleBarConfig.TitleConfigButton button;
        private int location;

        public ImageUploadTask(KnbWebFragment presenter, TitleBarConfig.TitleConfigButton button, int location) {
            this.presenter = presenter;
            this.button = button;
            this.location = location;
        }

        @Override
        protected Bitmap doInBackground(final String... params) {
            try {
                // Bad base64 or undecodable bytes end up as null, and onPostExecute then leaves
                // the slot as it was.
                byte[] bytes = Base64.decode(params[0], Base64.DEFAULT);
                return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            if (bitmap == null) {
                return;
            }
            Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
            if (location == 0) {
                presenter.getTitleBar().setExtraIcon(null, drawable, false, new TitleButtonClickListener(button));
            } else {
                presenter.getTitleBar().setRightIcon(null, drawable, false, new TitleButtonClickListener(button));
            }
        }
    }

    /**
     * Returns false for every touch, so the WebView's own scrolling and clicking proceed as usual.
     */
    private class TouchScrollListener implements View.OnTouchListener {
        private int touchScollSlop;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }

        public void setTouchSlop(int touchSlop) {
            touchScollSlop = touchSlop;
        }
    }

    /**
     * Sends the button's text, wrapped by toJson2, to the page. Here presenter is the fragment's
     * bridge field, read at click time, so a click after onDestroyView uses the released bridge.
     */
    private class TitleButtonClickListener implements View.OnClickListener {
        private TitleBarConfig.TitleConfigButton button;

        public TitleButtonClickListener(TitleBarConfig.TitleConfigButton titleConfigButton) {
            this.button = titleConfigButton;
        }

        @Override
        public void onClick(View v) {
            if (button != null) {
                presenter.executeScript(toJson2(button.getText()));
            }
        }
    }

    // Gson serializes these field names as the payload keys, so they must stay "a" and "b".
    private class JsCallbackPayload {
        String a;
        Object b;
    }

    /**
     * Builds the bridge payload: payloadData under a and an empty object under b, giving
     * {"a":"x","b":{}} for "x". Gson omits null fields by default, so a null payloadData produces
     * {"b":{}}.
     */
    private String toJson2(String payloadData) {
        if (PatchProxy.isSupport(new Object[]{payloadData}, this, changeQuickRedirect, false, 6653, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{payloadData}, this, changeQuickRedirect, false, 6653, new Class[]{String.class}, String.class);
        }
        JsCallbackPayload payload = new JsCallbackPayload();
        payload.a = payloadData;
        payload.b = new Object();
        Gson gson = new Gson();
        return gson.toJson(payload, JsCallbackPayload.class);
    }

    /**
     * Only the first two entries are used. The second is placed before the first, so for text and
     * share buttons landing in the same slot, the first entry's setting is the one left. Image
     * buttons decode asynchronously, so their order can differ.
     */
    private void setTitleBarButtons(List<TitleBarConfig.TitleConfigButton> buttons) {
        if (PatchProxy.isSupport(new Object[]{buttons}, this, changeQuickRedirect, false, 6644, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{buttons}, this, changeQuickRedirect, false, 6644, new Class[]{List.class}, Void.TYPE);
            return;
        }
        if (buttons == null || buttons.size() <= 0) return;
        // at most two buttons are shown
        int count = buttons.size() > 2 ? 2 : buttons.size();
        if (count == 2) {
            handleTitleButton(buttons.get(1), 1);
        }
        handleTitleButton(buttons.get(0), 0);
    }

    /**
     * A position string overrides the list index: "RR" means slot 0, the extra slot, and "RL"
     * means slot 1, the right slot. An empty or unknown value keeps the index. For example, [A
     * with "RL", B with ""] puts B in slot 1 first, then A overwrites it.
     */
    private void handleTitleButton(TitleBarConfig.TitleConfigButton button, int position) {
        if (PatchProxy.isSupport(new Object[]{button, new Integer(position)}, this, changeQuickRedirect, false, 6645, new Class[]{TitleBarConfig.TitleConfigButton.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{button, new Integer(position)}, this, changeQuickRedirect, false, 6645, new Class[]{TitleBarConfig.TitleConfigButton.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (button == null) return;
        if (TextUtils.isEmpty(button.getPosition())) {
            setTitleBarButton(button, position);
            return;
        }
        if (TextUtils.equals("RR", button.getPosition())) {
            setTitleBarButton(button, 0);
        } else if (TextUtils.equals("RL", button.getPosition())) {
            setTitleBarButton(button, 1);
        } else {
            setTitleBarButton(button, position);
        }
    }

    /**
     * image and base64 share one path that decodes in the background. text fills a button, and
     * share uses the share icon from the settings. Any other type is ignored. Slot 0 is the extra
     * position and any other value is the right position.
     */
    private void setTitleBarButton(TitleBarConfig.TitleConfigButton button, int position) {
        if (PatchProxy.isSupport(new Object[]{button, new Integer(position)}, this, changeQuickRedirect, false, 6646, new Class[]{TitleBarConfig.TitleConfigButton.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{button, new Integer(position)}, this, changeQuickRedirect, false, 6646, new Class[]{TitleBarConfig.TitleConfigButton.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (button == null) return;
        switch (button.getType()) {
            case "base64":
            case "image":
                // Everything up to and including the 7-character "base64," marker is cut off, so
                // "data:image/png;base64,XYZ" becomes "XYZ". An icon without the marker is decoded
                // whole.
                int indexOf = button.getIcon().indexOf("base64,");
                String baseData;
                if (indexOf < 0)
                    baseData = button.getIcon();
                else
                    baseData = button.getIcon().substring(indexOf + 7);
                new ImageUploadTask(this, button, position).execute(baseData);
                break;
            case "text":
                if (position == 0) {
                    // Empty text becomes a single space rather than the empty string that
                    // resetTitleBar uses to clear a slot.
                    getTitleBar().setExtraButton(TextUtils.isEmpty(button.getText()) ? " " : button.getText(), "", false, new TitleButtonClickListener(button));
                } else
                    getTitleBar().setRightButton(TextUtils.isEmpty(button.getText()) ? " " : button.getText(), "", false, new TitleButtonClickListener(button));
                break;
            case "share":
                if (position == 0) {
                    getTitleBar().setExtraIcon("", getTitleBarSettings().getShareIcon(), false, new TitleButtonClickListener(button));
                } else
                    getTitleBar().setRightIcon("", getTitleBarSettings().getShareIcon(), false, new TitleButtonClickListener(button));
                break;

        }
    }

    /**
     * An empty utmSource leaves any existing title listener in place. The instanceof test is false
     * only for a null content view. A tap sends utmSource to the page through toJson2.
     */
    private void setTitleClickListener(final String utmSource) {
        if (PatchProxy.isSupport(new Object[]{utmSource}, this, changeQuickRedirect, false, 6643, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{utmSource}, this, changeQuickRedirect, false, 6643, new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (!TextUtils.isEmpty(utmSource)) {
            if (getTitleBar().titleContentView instanceof View) {
                getTitleBar().titleContentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.executeScript(toJson2(utmSource));
                    }
                });
            }
        }
    }
}
