/*
 * Turns a SignupFragment.Step1 and a TextView into a Consumer that applies each received Payload2
 * through Step1.applyPayload. create builds the instance with both references, and call casts its
 * input and forwards it with them, returning nothing. PatchProxy is asked first in both methods,
 * and a supported redirect makes accessDispatch run in place of the body.
 */
package unnamed;

import android.widget.TextView;

import com.meituan.passport.SignupFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class Step1TextViewAction implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final SignupFragment.Step1 step;
    /**
     * Set only in the constructor; every call passes this same view to applyPayload along with
     * step.
     */
    private final TextView view;

    private Step1TextViewAction(SignupFragment.Step1 step, TextView view) {
        this.step = step;
        this.view = view;
    }

    public static Consumer create(SignupFragment.Step1 step, TextView view) {
        if (PatchProxy.isSupport(new Object[]{step, view}, null, changeQuickRedirect, true, 30286, new Class[]{SignupFragment.Step1.class, TextView.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{step, view}, null, changeQuickRedirect, true, 30286, new Class[]{SignupFragment.Step1.class, TextView.class}, Consumer.class);
        } else {
            return new Step1TextViewAction(step, view);
        }
    }

    /**
     * Any result of applyPayload is not returned, since a Consumer only acts on its input.
     */
    public void call(Object payload2) {
        if (PatchProxy.isSupport(new Object[]{payload2}, this, changeQuickRedirect, false, 30285, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{payload2}, this, changeQuickRedirect, false, 30285, new Class[]{Object.class}, Void.TYPE);
        } else {
            // An input that is not a Payload2 throws ClassCastException; null passes the cast and
            // reaches applyPayload.
            SignupFragment.Step1.applyPayload(this.step, this.view, (Payload2) payload2);
        }
    }
}
