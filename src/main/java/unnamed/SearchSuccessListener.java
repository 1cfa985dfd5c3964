package unnamed;

import android.os.Handler;

/**
 * Answer of a SearchRequest, sent to the caller's handler: MSG_SEARCH_SUCCESS with the
 * ArrayList of AddressItem, or MSG_SEARCH_FAILED with the server's text.
 */
public class SearchSuccessListener implements Listeners.Listener<ApiResponse> {
    public static final int MSG_SEARCH_SUCCESS = 246;
    public static final int MSG_SEARCH_FAILED = 247;
    private final Handler handler;

    public SearchSuccessListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onResponse(ApiResponse response) {
        if (response.code == 0) {
            handler.obtainMessage(MSG_SEARCH_SUCCESS, response.data).sendToTarget();
        } else {
            handler.obtainMessage(MSG_SEARCH_FAILED, response.msg).sendToTarget();
        }
    }
}
