/*
 * Initializes Robust with the given context and a callback object, first letting an installed
 * patch replace that body.
 */
package unnamed;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.assistant.report.Robust;

/**
 * @Description Robust初始化
 */
public class RobustInitializer {

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(final Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 9387,
                new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 9387,
                    new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The context is passed straight through; the callback object is created anew on each
        // call.
        Robust.init(context, new RobustInitializer$1());
    }
}
