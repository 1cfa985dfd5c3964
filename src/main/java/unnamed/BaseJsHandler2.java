/*
 * Common base for the bridge handlers here, adding a check that the current call carries usable
 * arguments.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseJsHandler2 extends JsHandler {
    public static ChangeQuickRedirect changeQuickRedirect;

    public boolean isBeanValid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8489, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8489, new Class[0], Boolean.TYPE)).booleanValue();
        }
        JsBean bean = jsBean();
        // Valid only when the bean exists, its raw args string is non-empty and its parsed
        // argsJson is non-null; a null bean gives false rather than throwing.
        return (bean == null || TextUtils.isEmpty(bean.args) || bean.argsJson == null) ? false : true;
    }
}
