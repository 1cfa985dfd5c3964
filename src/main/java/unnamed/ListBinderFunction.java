/*
 * Function bound to a List that maps each LoginResult through
 * DynamicLoginFragment.mapResultWithList, passing the list first and the result second.
 */
package unnamed;

import com.meituan.passport.DynamicLoginFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListBinderFunction implements Function {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Kept by reference, so changes the owner makes to the list after of() are seen by later
     * calls.
     */
    private final List list;

    private ListBinderFunction(List list) {
        this.list = list;
    }

    public static Function of(List list) {
        return (!PatchProxy.isSupport(new Object[]{list}, null, patchRedirect, true, 30314, new Class[]{List.class}, Function.class)) ? new ListBinderFunction(list) : (Function) PatchProxy.accessDispatch(new Object[]{list}, null, patchRedirect, true, 30314, new Class[]{List.class}, Function.class);
    }

    @Override
    public Object call(Object event) {
        // Events that are not LoginResult throw ClassCastException; when PatchProxy.isSupport
        // accepts the call, accessDispatch's result is returned instead.
        return (!PatchProxy.isSupport(new Object[]{event}, this, patchRedirect, false, 30313, new Class[]{Object.class}, Object.class)) ? DynamicLoginFragment.mapResultWithList(list, (LoginResult) event) : (Object) PatchProxy.accessDispatch(new Object[]{event}, this, patchRedirect, false, 30313, new Class[]{Object.class}, Object.class);
    }
}
