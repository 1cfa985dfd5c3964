package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The KNB container's entry for the page's KNB calls (window.KNBJsBridge.sendMessage, as on the pay
 * web page): each runs on the main thread on the app's KNB handler of its name
 * ({@link JsHandlerRegistry#dispatch}), with the container as its host and its title bar as the UI.
 */
public class KnbJsEntry implements JsHost {
    static final String NAME = "KNBJsBridge";

    private final SimpleWebFragment page;
    /** The handlers run: one may wait for a screen it started (a picked contact). */
    private final List<JsHandler> handlers = new ArrayList<>();

    KnbJsEntry(SimpleWebFragment page) {
        this.page = page;
    }

    @JavascriptInterface
    public void sendMessage(final String message) {
        page.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                JsHandler handler = JsHandlerRegistry.dispatch(KnbJsEntry.this, message);
                if (handler != null) {
                    handlers.add(handler);
                }
            }
        });
    }

    void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (JsHandler handler : new ArrayList<>(handlers)) {
            handler.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Activity getActivity() {
        return page.activity;
    }

    @Override
    public FragmentActivity getFragmentActivity() {
        return page.activity instanceof FragmentActivity ? (FragmentActivity) page.activity : null;
    }

    @Override
    public Context getContext() {
        return page.activity;
    }

    @Override
    public void startActivity(Intent intent) {
        page.startActivity(intent);
    }

    @Override
    public void finish() {
        page.close();
    }

    @Override
    public WebViewUi getWebViewUi() {
        return titleBarUi;
    }

    @Override
    public void loadJs(final String js) {
        page.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                page.loadJs(js);
            }
        });
    }

    /** The container's title bar as the handlers drive it: left, right and extra (outer right) actions, the close button. */
    private final WebViewUi titleBarUi = new WebViewUi() {
        @Override
        public void setProgress(int progress) {
            // the container shows no progress bar
        }

        @Override
        public void setTitleBarVisible(boolean visible) {
            page.setTitleVisible(visible);
        }

        @Override
        public void setWebTitle(String title) {
            page.getTitleBar().setWebTitle(title);
        }

        @Override
        public void setLeftTextButton(String name, String url, boolean visible, View.OnClickListener clickListener) {
            page.getTitleBar().setLeftAction(visible ? name : null, visible ? url : null, false, clickListener);
        }

        @Override
        public void setRightTextButton(String name, String url, boolean visible, View.OnClickListener clickListener) {
            page.getTitleBar().setRightAction(visible ? name : null, visible ? url : null, false, clickListener);
        }

        @Override
        public void setMenuTextButton(String name, String url, boolean visible, View.OnClickListener clickListener) {
            page.getTitleBar().setExtraButton(name, url, !visible, clickListener);
        }

        @Override
        public void setMoreTextButton(String name, String url, boolean visible, View.OnClickListener clickListener) {
            page.getTitleBar().setExtraButton(name, url, !visible, clickListener);
        }

        @Override
        public void setLeftIconButton(Bitmap bitmap, View.OnClickListener clickListener) {
            setCloseIconButton(bitmap, clickListener);
        }

        @Override
        public void setMoreIconButton(Bitmap bitmap, View.OnClickListener clickListener) {
            page.getTitleBar().setExtraIcon("", new BitmapDrawable(page.activity.getResources(), bitmap), false, clickListener);
        }

        @Override
        public void setCloseIconButton(Bitmap bitmap, View.OnClickListener clickListener) {
            ((ImageView) page.closeButton).setImageBitmap(bitmap);
            page.closeButton.setOnClickListener(clickListener);
            page.closeButton.setVisibility(View.VISIBLE);
        }

        @Override
        public void setShareIconButton(Bitmap bitmap, View.OnClickListener clickListener) {
            page.getTitleBar().setRightIcon("", new BitmapDrawable(page.activity.getResources(), bitmap), false, clickListener);
        }

        @Override
        public void setRightIconButton(String name, int iconID, boolean visible, View.OnClickListener clickListener) {
            page.getTitleBar().setRightIcon(name, iconID, !visible, clickListener);
        }

        @Override
        public void setBackButtonVisible(boolean visible) {
            page.getTitleBar().setLeftIcon("", page.getTitleBarSettings().getBackIcon(), !visible, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    page.onBackPressed();
                }
            });
        }

        @Override
        public void setTitleContentParams(JSONObject params) {
            page.getTitleBar().setTitleContentParams(params);
        }
    };
}
