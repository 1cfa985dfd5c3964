/*
 * Wraps a BaseWebFragment presenter, chosen by an integer mode, and forwards fragment-style
 * lifecycle calls, activity and permission results, and listener setters to it. onActivityCreated
 * is the entry point: it obtains the presenter for the activity and mode, gives it the page config
 * and saved bundle, initializes it, and then builds the two inner helpers. WebViewWrapper runs
 * guarded operations on the presenter's web view, and ViewStateController changes the presenter's
 * title, style, title bar and loading image. Apart from constructors and the two getters, each
 * method first asks PatchProxy whether to dispatch the call elsewhere and runs its own body only
 * when it does not. Most forwarding methods dereference presenter without a check, so
 * onActivityCreated must run before them.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.dianping.titans.widget.BaseTitleBar;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Holds no web view of its own; every effect reaches the page through presenter, either directly
 * or through the two inner helper classes.
 */
public final class WebFragment {
    /**
     * Static hook that each guarded method passes to PatchProxy.isSupport and accessDispatch along
     * with its arguments, this, and a fixed integer id per method.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Passed to the presenter through setPageConfig in onActivityCreated, before the presenter's
     * own onActivityCreated and init run.
     */
    private PageConfig config;
    /**
     * Passed to BaseWebFragment.create to pick the presenter; the no-argument constructor leaves
     * it at 0.
     */
    private int mode;
    /**
     * Null until obtainPresenter first runs, which happens inside onActivityCreated; after that
     * the same instance is kept for the life of this object.
     */
    private BaseWebFragment presenter;
    /**
     * Null until onActivityCreated finishes, so getViewController returns null before then.
     */
    private ViewStateController viewController;
    /**
     * Like viewController, created only at the end of onActivityCreated.
     */
    private WebViewWrapper webViewWrapper;

    WebFragment() {
        this.mode = 0;
    }

    WebFragment(int mode) {
        this.mode = mode;
    }

    @NonNull
    private BaseWebFragment obtainPresenter(@NonNull Activity activity) {
        // When isSupport returns true, accessDispatch supplies the result and the lazy creation
        // below is skipped entirely.
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, 6833, new Class[]{Activity.class}, BaseWebFragment.class)) {
            return (BaseWebFragment) PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, 6833, new Class[]{Activity.class}, BaseWebFragment.class);
        }
        if (this.presenter == null) {
            this.presenter = BaseWebFragment.create(activity, this.mode);
        }
        return this.presenter;
    }

    /**
     * Returns whatever view the presenter builds; presenter is dereferenced without a check, so
     * onActivityCreated must already have run.
     */
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, 6811, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, this, patchRedirect, false, 6811, new Class[]{LayoutInflater.class, ViewGroup.class}, View.class);
        }
        return this.presenter.createView(layoutInflater, viewGroup);
    }

    /**
     * Forwards straight to the presenter and requires it to exist.
     */
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6813, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6813, new Class[0], Void.TYPE);
        } else {
            this.presenter.onStart();
        }
    }

    /**
     * Guarded by a null check, so a result that arrives before onActivityCreated is dropped
     * instead of forwarded.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, patchRedirect, false, 6818, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, patchRedirect, false, 6818, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (this.presenter != null) {
            this.presenter.onActivityResult(requestCode, resultCode, intent);
        }
    }

    /**
     * Unlike onActivityResult, this has no null check and requires the presenter to exist.
     */
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), permissions, grantResults}, this, patchRedirect, false, 6820, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), permissions, grantResults}, this, patchRedirect, false, 6820, new Class[]{Integer.TYPE, String[].class, int[].class}, Void.TYPE);
        } else {
            this.presenter.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Order matters here: the presenter is obtained first, then receives config, then its own
     * onActivityCreated with the bundle, then init, and only then are the two helpers built, so
     * the getters return non-null only after all four presenter steps succeed.
     */
    public void onActivityCreated(@NonNull Activity activity, @NonNull Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{activity, bundle}, this, patchRedirect, false, 6810, new Class[]{Activity.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, bundle}, this, patchRedirect, false, 6810, new Class[]{Activity.class, Bundle.class}, Void.TYPE);
            return;
        }
        // obtainPresenter already stores the instance in presenter; the assignment writes back the
        // same reference.
        this.presenter = obtainPresenter(activity);
        this.presenter.setPageConfig(this.config);
        this.presenter.onActivityCreated(bundle);
        this.presenter.init();
        this.webViewWrapper = new WebViewWrapper();
        this.viewController = new ViewStateController();
    }

    /**
     * Depends on onActivityCreated having run first, since presenter is used unchecked.
     */
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 6812, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 6812, new Class[]{Bundle.class}, Void.TYPE);
        } else {
            this.presenter.onCreate(bundle);
        }
    }

    /**
     * Hands the PageInfoHandler to the presenter's setPageInfoHandler; requires the presenter to
     * exist.
     */
    public void setStateListener(PageInfoHandler pageInfoHandler) {
        if (PatchProxy.isSupport(new Object[]{pageInfoHandler}, this, patchRedirect, false, 6822, new Class[]{PageInfoHandler.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pageInfoHandler}, this, patchRedirect, false, 6822, new Class[]{PageInfoHandler.class}, Void.TYPE);
        } else {
            this.presenter.setPageInfoHandler(pageInfoHandler);
        }
    }

    /**
     * Hands the TokenProvider to the presenter's setTokenProvider.
     */
    public void setNavigationListener(TokenProvider tokenProvider) {
        if (PatchProxy.isSupport(new Object[]{tokenProvider}, this, patchRedirect, false, 6829, new Class[]{TokenProvider.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{tokenProvider}, this, patchRedirect, false, 6829, new Class[]{TokenProvider.class}, Void.TYPE);
        } else {
            this.presenter.setTokenProvider(tokenProvider);
        }
    }

    /**
     * Hands the TouchFilter to the presenter's setTouchFilter.
     */
    public void setPageListener(TouchFilter touchFilter) {
        if (PatchProxy.isSupport(new Object[]{touchFilter}, this, patchRedirect, false, 6830, new Class[]{TouchFilter.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{touchFilter}, this, patchRedirect, false, 6830, new Class[]{TouchFilter.class}, Void.TYPE);
        } else {
            this.presenter.setTouchFilter(touchFilter);
        }
    }

    /**
     * Hands the ActivityHost to the presenter's setWebViewListener.
     */
    public void setScrollListener(ActivityHost activityHost) {
        if (PatchProxy.isSupport(new Object[]{activityHost}, this, patchRedirect, false, 6826, new Class[]{ActivityHost.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activityHost}, this, patchRedirect, false, 6826, new Class[]{ActivityHost.class}, Void.TYPE);
        } else {
            this.presenter.setWebViewListener(activityHost);
        }
    }

    /**
     * Hands the WebViewCallback to the presenter's setWebViewCallback.
     */
    public void setLoadListener(WebViewCallback webViewCallback) {
        if (PatchProxy.isSupport(new Object[]{webViewCallback}, this, patchRedirect, false, 6825, new Class[]{WebViewCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{webViewCallback}, this, patchRedirect, false, 6825, new Class[]{WebViewCallback.class}, Void.TYPE);
        } else {
            this.presenter.setWebViewCallback(webViewCallback);
        }
    }

    /**
     * The boolean travels to PatchProxy boxed as a Byte, 1 for true and 0 for false, while its
     * declared type stays Boolean.TYPE.
     */
    public void setTitleVisible(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 6835, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 6835, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (this.presenter != null) {
            this.presenter.setTitleVisible(visible);
        }
    }

    /**
     * Each of the following lifecycle forwards, onResume through onDestroy, dereferences presenter
     * without a null check.
     */
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6814, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6814, new Class[0], Void.TYPE);
        } else {
            this.presenter.onResume();
        }
    }

    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6815, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6815, new Class[0], Void.TYPE);
        } else {
            this.presenter.onPause();
        }
    }

    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6816, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6816, new Class[0], Void.TYPE);
        } else {
            this.presenter.onStop();
        }
    }

    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6817, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6817, new Class[0], Void.TYPE);
        } else {
            this.presenter.onDestroy();
        }
    }

    /**
     * Null-guarded like onActivityResult, so a view teardown with no presenter is ignored.
     */
    public void onDestroyView() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6819, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6819, new Class[0], Void.TYPE);
        } else if (this.presenter != null) {
            this.presenter.onDestroyView();
        }
    }

    /**
     * Returns null until onActivityCreated has completed.
     */
    public ViewStateController getViewController() {
        return this.viewController;
    }

    /**
     * Returns null until onActivityCreated has completed; once non-null, presenter is also set.
     */
    public WebViewWrapper getWebViewWrapper() {
        return this.webViewWrapper;
    }

    /**
     * Inner class bound to its outer WebFragment; each operation reads presenter.webView afresh,
     * checks only that it is non-null, and otherwise returns a neutral value or does nothing.
     */
    public class WebViewWrapper {
        public static ChangeQuickRedirect patchRedirect;

        public WebViewWrapper() {
        }

        /**
         * A null title bar is ignored, so this cannot clear a title bar that was set before;
         * unlike the other wrapper methods it does not check presenter.webView.
         */
        public void setTitleBar(BaseTitleBar baseTitleBar) {
            if (PatchProxy.isSupport(new Object[]{baseTitleBar}, this, patchRedirect, false, 6695, new Class[]{BaseTitleBar.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{baseTitleBar}, this, patchRedirect, false, 6695, new Class[]{BaseTitleBar.class}, Void.TYPE);
            } else if (baseTitleBar != null) {
                WebFragment.this.presenter.setTitleBar(baseTitleBar);
            }
        }

        /**
         * The check is on presenter.webView, but the load itself goes through the presenter's
         * loadUrl; with no web view the URL is dropped.
         */
        public void loadUrl(String url) {
            if (PatchProxy.isSupport(new Object[]{url}, this, patchRedirect, false, 6690, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{url}, this, patchRedirect, false, 6690, new Class[]{String.class}, Void.TYPE);
            } else if (WebFragment.this.presenter.webView != null) {
                WebFragment.this.presenter.loadUrl(url);
            }
        }

        /**
         * Returns false when there is no web view, so a back-press handler falls through to its
         * own default.
         */
        public boolean canGoBack() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6698, new Class[0], Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6698, new Class[0], Boolean.TYPE)).booleanValue();
            } else if (WebFragment.this.presenter.webView != null) {
                return WebFragment.this.presenter.webView.canGoBack();
            } else {
                return false;
            }
        }

        /**
         * Does nothing without a web view; callers usually pair it with canGoBack.
         */
        public void goBack() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6699, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6699, new Class[0], Void.TYPE);
            } else if (WebFragment.this.presenter.webView != null) {
                WebFragment.this.presenter.webView.goBack();
            }
        }

        public void reload() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6700, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6700, new Class[0], Void.TYPE);
            } else if (WebFragment.this.presenter.webView != null) {
                WebFragment.this.presenter.webView.reload();
            }
        }

        public void clearHistory() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6701, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6701, new Class[0], Void.TYPE);
            } else if (WebFragment.this.presenter.webView != null) {
                WebFragment.this.presenter.webView.clearHistory();
            }
        }

        /**
         * Returns an empty string, not null, when there is no web view; with a web view the value
         * comes from WebView.getUrl, which can itself be null before a page loads.
         */
        public String getUrl() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6693, new Class[0], String.class)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6693, new Class[0], String.class);
            } else if (WebFragment.this.presenter.webView != null) {
                return WebFragment.this.presenter.webView.getUrl();
            } else {
                return "";
            }
        }

        /**
         * Returns null without a web view, so callers must check before changing settings.
         */
        public WebSettings getSettings() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6706, new Class[0], WebSettings.class)) {
                return (WebSettings) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6706, new Class[0], WebSettings.class);
            } else if (WebFragment.this.presenter.webView != null) {
                return WebFragment.this.presenter.webView.getSettings();
            } else {
                return null;
            }
        }

        /**
         * The client goes straight onto the web view; if the web view is later replaced, the new
         * one does not get this client from here.
         */
        public void setWebViewClient(WebViewClient webViewClient) {
            if (PatchProxy.isSupport(new Object[]{webViewClient}, this, patchRedirect, false, 6703, new Class[]{WebViewClient.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webViewClient}, this, patchRedirect, false, 6703, new Class[]{WebViewClient.class}, Void.TYPE);
            } else if (WebFragment.this.presenter.webView != null) {
                WebFragment.this.presenter.webView.setWebViewClient(webViewClient);
            }
        }

        public void setDownloadListener(DownloadListener downloadListener) {
            if (PatchProxy.isSupport(new Object[]{downloadListener}, this, patchRedirect, false, 6704, new Class[]{DownloadListener.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{downloadListener}, this, patchRedirect, false, 6704, new Class[]{DownloadListener.class}, Void.TYPE);
            } else if (WebFragment.this.presenter.webView != null) {
                WebFragment.this.presenter.webView.setDownloadListener(downloadListener);
            }
        }

        public void setWebChromeClient(WebChromeClient webChromeClient) {
            if (PatchProxy.isSupport(new Object[]{webChromeClient}, this, patchRedirect, false, 6705, new Class[]{WebChromeClient.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webChromeClient}, this, patchRedirect, false, 6705, new Class[]{WebChromeClient.class}, Void.TYPE);
            } else if (WebFragment.this.presenter.webView != null) {
                WebFragment.this.presenter.webView.setWebChromeClient(webChromeClient);
            }
        }

        /**
         * Falls back to 1.0f, the unscaled value, so a caller computing a size such as 200 *
         * getScale() gets 200 when no web view exists.
         */
        public float getScale() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6707, new Class[0], Float.TYPE)) {
                return ((Float) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6707, new Class[0], Float.TYPE)).floatValue();
            } else if (WebFragment.this.presenter.webView != null) {
                return WebFragment.this.presenter.webView.getScale();
            } else {
                return 1.0f;
            }
        }

        /**
         * Maps to the web view's setHorizontalScrollBarEnabled, the scroll bar setting.
         */
        public void setHorizontalScrollEnabled(boolean enabled) {
            if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 6709, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 6709, new Class[]{Boolean.TYPE}, Void.TYPE);
            } else if (WebFragment.this.presenter.webView != null) {
                WebFragment.this.presenter.webView.setHorizontalScrollBarEnabled(enabled);
            }
        }

        /**
         * Maps to the web view's setVerticalScrollBarEnabled.
         */
        public void setVerticalScrollEnabled(boolean enabled) {
            if (PatchProxy.isSupport(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 6710, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 6710, new Class[]{Boolean.TYPE}, Void.TYPE);
            } else if (WebFragment.this.presenter.webView != null) {
                WebFragment.this.presenter.webView.setVerticalScrollBarEnabled(enabled);
            }
        }
    }

    /**
     * Inner class that edits presenter state directly; none of its methods check presenter for
     * null, so it is only usable after onActivityCreated, which is also when it is created.
     */
    public class ViewStateController {
        public static ChangeQuickRedirect patchRedirect;

        public ViewStateController() {
        }

        /**
         * Writes the presenter's title field directly; nothing here redraws the title bar.
         */
        public void setTitle(String title) {
            if (PatchProxy.isSupport(new Object[]{title}, this, patchRedirect, false, 6768, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{title}, this, patchRedirect, false, 6768, new Class[]{String.class}, Void.TYPE);
            } else {
                WebFragment.this.presenter.title = title;
            }
        }

        /**
         * Forwards the WebViewStyle to the presenter's setWebViewStyle.
         */
        public void setBarCallback(WebViewStyle webViewStyle) {
            if (PatchProxy.isSupport(new Object[]{webViewStyle}, this, patchRedirect, false, 6769, new Class[]{WebViewStyle.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{webViewStyle}, this, patchRedirect, false, 6769, new Class[]{WebViewStyle.class}, Void.TYPE);
            } else {
                WebFragment.this.presenter.setWebViewStyle(webViewStyle);
            }
        }

        /**
         * Sets the presenter's debugMode to true, hides the title bar view if one exists, and
         * hides the loading image.
         */
        public void hideTitleBar() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6764, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6764, new Class[0], Void.TYPE);
                return;
            }
            WebFragment.this.presenter.debugMode = true;
            TitleBarView titleBarView = WebFragment.this.presenter.getTitleBarView();
            if (titleBarView != null) {
                titleBarView.setTitleBarVisible(false);
            }
            View view = WebFragment.this.presenter.loadingImage;
            // The visibility check skips setVisibility when the image is already GONE; a missing
            // image is ignored.
            if (view != null && view.getVisibility() != View.GONE) {
                view.setVisibility(View.GONE);
            }
        }

        /**
         * Mirror of hideTitleBar: sets debugMode back to false and shows both the title bar and
         * the loading image.
         */
        public void showTitleBar() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 6765, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 6765, new Class[0], Void.TYPE);
                return;
            }
            WebFragment.this.presenter.debugMode = false;
            TitleBarView titleBarView = WebFragment.this.presenter.getTitleBarView();
            if (titleBarView != null) {
                titleBarView.setTitleBarVisible(true);
            }
            View view = WebFragment.this.presenter.loadingImage;
            // Only changes the image when it is not already VISIBLE, so an INVISIBLE or GONE image
            // becomes VISIBLE.
            if (view != null && view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
    }
}
