/*
 * Fetches rider messages for a JavaScript call through a broadcast round trip. exec registers a
 * receiver for the render action and then broadcasts the get request. onSuccess is the
 * StringCallback handed to that receiver; it forwards the response string to the page and
 * unregisters the receiver. onDestroy also unregisters it, for the case where no response arrived
 * before the handler is destroyed.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.webviewcontainer.broadcast.WebViewProcessReceiver;

import org.json.JSONObject;

public class RiderMessageHandler extends BaseJsHandler2 implements StringCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created only while null, so later exec calls do not make a second receiver.
     */
    private WebViewProcessReceiver receiver;

    private void registerRiderReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8484, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8484, new Class[0], Void.TYPE);
        } else if (this.receiver == null) {
            // This handler fills the StringCallback position, and the other two arguments are
            // null.
            this.receiver = new WebViewProcessReceiver(this, null, null);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.sankuai.meituan.renderridermessage");
            jsHost().getContext().registerReceiver(this.receiver, intentFilter);
        }
    }

    @Override
    public void onSuccess(String resultResponse) {
        if (PatchProxy.isSupport(new Object[]{resultResponse}, this, changeQuickRedirect, false, 8485, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{resultResponse}, this, changeQuickRedirect, false, 8485, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // A null or empty response becomes "{}" so the page always receives a JSON object string.
        if (TextUtils.isEmpty(resultResponse)) {
            resultResponse = new JSONObject().toString();
        }
        jsCallback(resultResponse);
        PushUtils.unregisterReceiverSafely(jsHost().getContext(), this.receiver);
    }

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8482, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8482, new Class[0], Void.TYPE);
            return;
        }
        // Register first so the reply broadcast cannot be missed.
        registerRiderReceiver();
        Intent intent = new Intent();
        intent.setAction("com.sankuai.meituan.getridermessage");
        jsHost().getContext().sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8483, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8483, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // This runs even if exec never created the receiver, and passes the field through as it
        // is.
        PushUtils.unregisterReceiverSafely(jsHost().getContext(), this.receiver);
    }
}
