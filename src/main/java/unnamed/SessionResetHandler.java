/*
 * Schedules a notify through H5JumpManager and then closes the hosting page.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SessionResetHandler extends BaseJsHandler2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8502, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8502, new Class[0], Void.TYPE);
            return;
        }
        // No callback is sent to the page; the host is finished right after the notify is
        // scheduled.
        H5JumpManager.getInstance().scheduleNotify();
        jsHost().finish();
    }
}
