/*
 * Turns a CheckMobile and a TextView into a callback that receives a login-code result and passes
 * it, with both captured objects, to CheckMobile.onLoginCodeResult. The callback returns nothing,
 * so any effect comes from that helper. The factory is the only way to build it, and each entry
 * point consults redirect first.
 */
package unnamed;

import android.widget.TextView;

import com.meituan.passport.SmsupLoginFragment;
import com.meituan.passport.pojo.ServerLoginCodeResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CheckMobileCodeAction implements Consumer {
    public static Consumer create(SmsupLoginFragment.CheckMobile mobile,
            TextView view) {
        // A new instance is made per call, so each subscriber holds its own pair of references.
        if (PatchProxy.isSupport(new Object[]{mobile, view}, null, redirect, true, 31779, new Class[]{SmsupLoginFragment.CheckMobile.class, TextView.class}, Consumer.class)) { return (Consumer)PatchProxy.accessDispatch(new Object[]{mobile, view}, null, redirect, true, 31779, new Class[]{SmsupLoginFragment.CheckMobile.class, TextView.class}, Consumer.class); }
        return new CheckMobileCodeAction(mobile, view);
    }

    private CheckMobileCodeAction(SmsupLoginFragment.CheckMobile mobile, TextView view) {
        this.mobile = mobile;
        this.view = view;
    }

    /**
     * Both references live as long as the callback is referenced, which keeps the view reachable
     * too.
     */
    private final SmsupLoginFragment.CheckMobile mobile;
    private final TextView view;

    @Override
    public void call(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, redirect, false, 31778, new Class[]{Object.class}, void.class)) { PatchProxy.accessDispatch(new Object[]{result}, this, redirect, false, 31778, new Class[]{Object.class}, void.class); return; }
        // Accepts only a ServerLoginCodeResult or null; any other type throws ClassCastException
        // before the helper runs.
        SmsupLoginFragment.CheckMobile.onLoginCodeResult(mobile, view, (ServerLoginCodeResult) result);
    }
    public static ChangeQuickRedirect redirect;
}
