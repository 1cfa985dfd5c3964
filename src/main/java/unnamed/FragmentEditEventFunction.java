/*
 * Function bound to a DynamicLoginFragment and one of its EditText fields; each Payload2 event
 * goes with both to DynamicLoginFragment.applyPayload, and that call's return value becomes the
 * output.
 */
package unnamed;

import android.widget.EditText;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentEditEventFunction implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private final DynamicLoginFragment fragment;
    private final EditText editText;

    private FragmentEditEventFunction(DynamicLoginFragment fragment, EditText editText) {
        this.fragment = fragment;
        this.editText = editText;
    }

    /**
     * Both references are stored as given and not checked for null here; a new instance is built
     * unless PatchProxy.isSupport accepts the call.
     */
    public static Function of(DynamicLoginFragment fragment, EditText editText) {
        return (!PatchProxy.isSupport(new Object[]{fragment, editText}, null, patchRedirect, true, 30640, new Class[]{DynamicLoginFragment.class, EditText.class}, Function.class)) ? new FragmentEditEventFunction(fragment, editText) : (Function) PatchProxy.accessDispatch(new Object[]{fragment, editText}, null, patchRedirect, true, 30640, new Class[]{DynamicLoginFragment.class, EditText.class}, Function.class);
    }

    @Override
    public Object call(Object event) {
        // Events that are not Payload2 throw ClassCastException; when PatchProxy.isSupport accepts
        // the call, accessDispatch's result is returned and applyPayload is skipped.
        return (!PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, 30639, new Class[]{Object.class}, Object.class)) ? DynamicLoginFragment.applyPayload(fragment, editText, (Payload2) event) : (Object) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, 30639, new Class[]{Object.class}, Object.class);
    }
}
