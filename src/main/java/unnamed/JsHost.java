package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;

/**
 * The web container as the JS handlers see it.
 */
public interface JsHost {
    Activity getActivity();

    FragmentActivity getFragmentActivity();

    Context getContext();

    void startActivity(Intent intent);

    void finish();

    WebViewUi getWebViewUi();

    /**
     * Runs a "javascript:..." url in the page.
     */
    void loadJs(String js);
}
