/*
 * Clears rider messages for a JavaScript call through a broadcast round trip. exec registers a
 * receiver for the render-clear action and then broadcasts the clear request. onResult is the
 * ResultCallback this handler hands to that receiver. It turns the outcome into a code/msg JSON
 * callback, broadcasts a request to refresh the unread count and unregisters the receiver.
 * onDestroy unregisters the receiver if one was created.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.webviewcontainer.broadcast.WebViewProcessReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class RiderMessageClearHandler extends BaseJsHandler2 implements ResultCallback {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily on first registration and shared by exec, onResult and onDestroy. It is not
     * re-created while non-null.
     */
    private WebViewProcessReceiver receiver;

    private void registerRenderReceiver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8493, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8493, new Class[0], Void.TYPE);
        } else if (this.receiver == null) {
            // This handler is the only non-null argument and fills the ResultCallback position.
            this.receiver = new WebViewProcessReceiver(null, null, this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.sankuai.meituan.renderclearridermessage");
            jsHost().getContext().registerReceiver(this.receiver, intentFilter);
        }
    }

    @Override
    public void onResult(boolean isSuccess, String message) {
        int code;
        // The boolean is boxed as a Byte holding 1 or 0 for the patch dispatch check.
        if (PatchProxy.isSupport(new Object[]{new Byte(isSuccess ? (byte) 1 : 0), message}, this, changeQuickRedirect, false, 8495, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isSuccess ? (byte) 1 : 0), message}, this, changeQuickRedirect, false, 8495, new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
            return;
        }
        JSONObject result = new JSONObject();
        if (isSuccess) {
            code = 1;
        } else {
            code = 0;
        }
        try {
            result.put("code", code);
            // A null or empty message is sent as "" so msg is always a string. For example,
            // failure with no message yields {"code":0,"msg":""}.
            if (TextUtils.isEmpty(message)) {
                message = "";
            }
            result.put("msg", message);
            jsCallback(result.toString());
            Intent intent = new Intent();
            intent.setAction("com.sankuai.meituan.refreshunreadcount");
            jsHost().getContext().sendBroadcast(intent);
            PushUtils.unregisterReceiverSafely(jsHost().getContext(), this.receiver);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8492, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8492, new Class[0], Void.TYPE);
            return;
        }
        // Registering before broadcasting means a quick reply cannot arrive while no receiver is
        // listening.
        registerRenderReceiver();
        Intent intent = new Intent();
        intent.setAction("com.sankuai.meituan.clearridermessage");
        jsHost().getContext().sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8494, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8494, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // The null check skips unregistering when exec never ran.
        if (this.receiver != null) {
            PushUtils.unregisterReceiverSafely(jsHost().getContext(), this.receiver);
        }
    }
}
