/*
 * Pairs a List captured at creation with each BindPhoneRequest passed to call, returning
 * BindPhoneActivity.mapListRequest of the two.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListActivityMapper implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stores the reference given to create, so later changes made to that list by its owner are
     * visible to subsequent calls.
     */
    private final List list;

    private ListActivityMapper(List list) {
        this.list = list;
    }

    public static Function create(List list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, true, 31185, new Class[]{List.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, true, 31185, new Class[]{List.class}, Function.class);
        }
        return new ListActivityMapper(list);
    }

    public Object call(Object t) {
        if (PatchProxy.isSupport(new Object[]{t}, this, changeQuickRedirect, false, 31184, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{t}, this, changeQuickRedirect, false, 31184, new Class[]{Object.class}, Object.class);
        }
        // The list is passed first and the request second; the raw List type means its elements
        // are not type-checked here.
        return BindPhoneActivity.mapListRequest(list, (BindPhoneRequest) t);
    }
}
