package unnamed;

import android.os.Handler;

import com.android.volley.VolleyError;

/**
 * Failure of a SearchRequest: the caller's handler gets MSG_SEARCH_FAILED with the error's text.
 */
public class SearchErrorListener implements Listeners.ErrorListener {
    private final Handler handler;

    public SearchErrorListener(Handler handler) {
        this.handler = handler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        handler.obtainMessage(SearchSuccessListener.MSG_SEARCH_FAILED, error.getMessage()).sendToTarget();
    }
}
