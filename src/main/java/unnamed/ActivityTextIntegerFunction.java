/*
 * Holds a BindPhoneActivity and an EditText captured at creation. For each Integer it receives, it
 * calls the static BindPhoneActivity.mapTextInteger with all three and returns that result. The
 * same two references serve every call, so one instance is tied to one EditText.
 */
package unnamed;

import android.widget.EditText;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityTextIntegerFunction implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BindPhoneActivity activity;
    private final EditText text;

    private ActivityTextIntegerFunction(BindPhoneActivity activity, EditText text) {
        this.activity = activity;
        this.text = text;
    }

    public static Function create(BindPhoneActivity activity, EditText text) {
        // Both arguments go into the PatchProxy arrays in the order activity, then text, matching
        // the order of the Class array.
        if (PatchProxy.isSupport(new Object[]{activity, text}, null, changeQuickRedirect, true, 30283, new Class[]{BindPhoneActivity.class, EditText.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{activity, text}, null, changeQuickRedirect, true, 30283, new Class[]{BindPhoneActivity.class, EditText.class}, Function.class);
        }
        return new ActivityTextIntegerFunction(activity, text);
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 30282, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 30282, new Class[]{Object.class}, Object.class);
        }
        // The input is cast to Integer; a null value reaches the helper unchanged.
        return BindPhoneActivity.mapTextInteger(activity, text, (Integer) t);
    }
}
