/*
 * An abstract ObjectCallback that shows both failure text and server message text to the user as a
 * toast, using the application instance as the context. Because it is abstract, it is used through
 * subclasses, which inherit this toast handling unless they override it.
 */
package unnamed;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;

public abstract class CachingResultCallback<T> extends ObjectCallback<T> {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public void onFailure(@NonNull String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, 7830, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, 7830, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Shows the text through the application instance, so no activity reference is needed
        // here.
        ToastUtils.show(AppApplication.instance, message);
    }

    @Override
    public void onMessage(@NonNull String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, 7829, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, 7829, new Class[]{String.class}, Void.TYPE);
            return;
        }
        ToastUtils.show(AppApplication.instance, msg);
    }
}
