/*
 * Keeps strings in insertion order and prints them as a bracketed, comma-separated list with each
 * item in double quotes; asItemMap wraps the list object itself under the key "item". The backing
 * ArrayList has no synchronization.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StringList {
    public static ChangeQuickRedirect patchRedirect;
    private List<String> items = new ArrayList<>();

    public void add(String item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, patchRedirect, false, 22683, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, patchRedirect, false, 22683, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Null and duplicate items are stored as given.
        this.items.add(item);
    }

    public Map<String, Object> asItemMap() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22684, new Class[0], Map.class)) {
            return (Map) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22684, new Class[0], Map.class);
        }
        Map<String, Object> map = new HashMap<>();
        // The map holds this instance rather than a copy, so items added later show up when the
        // value is read or printed.
        map.put("item", this);
        return map;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 22685, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 22685, new Class[0], String.class);
        }
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        for (int i = 0; i < this.items.size(); i++) {
            // Items are quoted without escaping, so an embedded quote passes straight through.
            // Example: items a and b print as ["a","b"], a null item prints as "null" in quotes,
            // and an empty list prints as [].
            sb.append('\"');
            sb.append(this.items.get(i));
            sb.append('\"');
            if (i < this.items.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(']');
        return sb.toString();
    }
}
