package unnamed;

import android.content.Context;
import android.os.Bundle;

import com.dianping.titans.widget.BaseTitleBar;

/**
 * The container presenter as WebFragment drives it: the fragment lifecycle and the title bar.
 */
public interface ViewLifecycle {
    void onCreate(Bundle savedInstanceState);

    void onActivityCreated(Bundle arguments);

    void init();

    void onDestroyView();

    void setTitleVisible(boolean visible);

    void setTitleBar(BaseTitleBar titleBar);

    void setWebViewStyle(WebViewStyle style);

    TitleBarView getTitleBarView();

    void loadUrl(String url);

    Context getContext();
}
