/*
 * A OneArgAction that, on each call, casts the incoming object to Payload2 and passes it to
 * Step2.showResult. It sends the Step2, String and TextView captured at creation along with it.
 * Unlike the OneArgFunc wrappers it returns nothing, so its whole effect lies in what showResult
 * does. create is its only factory.
 */
package unnamed;

import android.widget.TextView;

import com.meituan.passport.SignupFragment.Step2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewTextAction implements OneArgAction {
    public static ChangeQuickRedirect patchRedirect;
    private final Step2 step;
    private final String text;
    /**
     * View that showResult receives. The action keeps a reference to it for as long as the action
     * itself is reachable.
     */
    private final TextView view;

    private ViewTextAction(Step2 step, String text, TextView view) {
        this.step = step;
        this.text = text;
        this.view = view;
    }

    public static OneArgAction create(Step2 step, String text, TextView view) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{step, text, view}, null, patchRedirect, true, 31219, new Class[]{Step2.class, String.class, TextView.class}, OneArgAction.class)) {
            return (OneArgAction) PatchProxy.accessDispatch(new Object[]{step, text, view}, null, patchRedirect, true, 31219, new Class[]{Step2.class, String.class, TextView.class}, OneArgAction.class);
        } else
            return new ViewTextAction(step, text, view);
    }

    /**
     * The patch check names Void.TYPE as the return type because call is void. A non-Payload2
     * argument throws ClassCastException before showResult runs.
     */
    @Override public void call(Object result) {
        // Hands the call to a loaded hotfix patch, if any.
        if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, 31218, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, 31218, new Class[]{Object.class}, Void.TYPE);
        } else
            Step2.showResult(step, text, view, (Payload2) result);
    }
}
