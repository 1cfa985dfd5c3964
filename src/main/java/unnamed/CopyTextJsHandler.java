/*
 * Copies the page's "text" argument into the system clipboard as plain text and reports success
 * with an empty jsCallback, or fails when the host has no Context.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CopyTextJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect patchRedirect3;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect3, false, 22593, new Class[0]
                , void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect3, false, 22593, new Class[0]
                    , void.class);
            return;
        }
        if (jsHost().getContext() == null) {
            fail();
            return;
        }
        // optString yields "" for a missing key, so an absent argument copies an empty string
        // rather than failing.
        String text = jsBean().argsJson.optString("text");
        ClipboardManager clipboard = (ClipboardManager)
                jsHost().getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The same string serves as both the clip label and its content.
        ClipData clip = ClipData.newPlainText(text, text);
        clipboard.setPrimaryClip(clip);
        jsCallback();
    }

}
