/*
 * Maps a BindPhoneRequest through SignupFragment.Step1.mapRequest, wrapped as a stateless Function
 * whose one instance is shared via getInstance.
 */
package unnamed;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step1ClvFunc implements Function {

    public static ChangeQuickRedirect changeQuickRedirect;
    private static final Step1ClvFunc INSTANCE = new Step1ClvFunc();

    private Step1ClvFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike the Payload2 mappers here, this one expects a BindPhoneRequest. Any other argument
     * type throws ClassCastException at the cast unless PatchProxy dispatches the call.
     */
    public Object call(Object bindPhoneRequest) {
        if (PatchProxy.isSupport(new Object[]{bindPhoneRequest}, this, changeQuickRedirect, false, 31211, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{bindPhoneRequest}, this, changeQuickRedirect, false, 31211, new Class[]{Object.class}, Object.class);
        } else {
            return SignupFragment.Step1.mapRequest((BindPhoneRequest) bindPhoneRequest);
        }
    }
}
