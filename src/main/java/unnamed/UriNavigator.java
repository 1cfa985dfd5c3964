package unnamed;

import android.content.Context;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a URI inside the app with an optional page title and extra parameters, which the opened
 * page reads from DispatchUriUtils.extraTitle and extraParams. Made by DispatchUriUtils.builder().
 */
public class UriNavigator {
    private String title;
    private Map<String, String> params;

    public UriNavigator title(String title) {
        this.title = title;
        return this;
    }

    public UriNavigator params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public void open(Context context, String url) {
        Bundle extras = new Bundle();
        DispatchUriUtils.extraTitle.put(extras, title);
        if (params != null) {
            DispatchUriUtils.extraParams.put(extras, new HashMap<>(params));
        }
        UriRouter.open(context, url, UriHandler.FROM_APP, extras);
    }
}
