/*
 * Treats a null list the same as an empty one, so a possibly absent list needs a single check; a
 * patch installed through changeQuickRedirect may replace that answer.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static <T> boolean isEmpty(List<T> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, true, 27833, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, true, 27833, new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        } else if (list == null || list.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }
}
