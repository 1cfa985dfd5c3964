package unnamed;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.sankuai.meituan.takeoutnew.base.BaseActionBarActivity;
import com.sankuai.meituan.takeoutnew.model.AddressItem;

/**
 * Failure of an AddressSubmitRequest: the callback gets the error's text, or the network hint when
 * it has none. Nothing is done once the screen is finishing.
 */
public class SubmitErrorListener implements Listeners.ErrorListener {
    private final AddressSubmitCallback callback;
    private final BaseActionBarActivity activity;

    /**
     * addressItem and addrUuid describe the submitted request and are not needed for its failure.
     */
    public SubmitErrorListener(AddressSubmitCallback callback, BaseActionBarActivity activity, AddressItem addressItem, String addrUuid) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        String message = error.getMessage();
        callback.onSubmitFailed(TextUtils.isEmpty(message) ? "您的手机网络不太顺畅哦~" : message);
    }
}
