/*
 * Two static list helpers: an emptiness test that accepts null, and an in-place removal of null
 * entries that can descend into nested lists.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public final class ListUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ChangeQuickRedirect patchRedirect;

    public static <T> boolean isEmpty(List<T> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeQuickRedirect, true, 27833, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{list}, null, changeQuickRedirect, true, 27833, new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        } else if (list == null || list.isEmpty()) {
            return true;
        } else {
            return false;
        }
    }

    // Removes null entries; nested lists are only pruned until the first change is found.
    public static boolean pruneNulls(List<?> mutableList) {
        if (PatchProxy.isSupport(new Object[]{mutableList}, null, patchRedirect, true, 22662, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{mutableList}, null, patchRedirect, true, 22662, new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        }
        // Starts true, so a null list reports true. For a real list it resets to false and turns
        // true on the first removal or on a change inside a nested list.
        boolean changed = true;
        if (mutableList != null) {
            changed = false;
            int index = 0;
            while (index < mutableList.size()) {
                if (mutableList.get(index) == null) {
                    mutableList.remove(index);
                    // Stepping back after remove makes the element that shifted into this slot get
                    // checked, so [a, null, null, b] ends as [a, b].
                    index--;
                    changed = true;
                } else if (mutableList.get(index) instanceof List) {
                    List<?> list = (List<?>) mutableList.get(index);
                    if (!changed) {
                        // Only reached while nothing has changed yet: [[null], null] prunes both
                        // levels, but [null, [null]] leaves the inner null in place.
                        changed = pruneNulls(list);
                    }
                }
                index++;
            }
        }
        return changed;
    }
}
