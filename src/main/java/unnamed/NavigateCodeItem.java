/*
 * Wraps a navigation entry's code as an exposure record. bindValue stores the code with a fixed
 * unknown type. toJson writes the code as id together with the inherited index. Two records are
 * equal when code and index match, and the hash is built from the same two values.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.NavigateItem;

import org.json.JSONException;
import org.json.JSONObject;

public class NavigateCodeItem extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long navigateCode;
    private String type;

    @Override
    public JSONObject toJson() {
        // If the patch proxy supports this method, the dispatched result is returned instead of
        // the object built below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8084,
                new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 8084, new Class[0], JSONObject.class);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", navigateCode);
            jsonObject.put("type", type);
            jsonObject.put("index", index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void bindValue(Object value) {
        // bindValue can also be routed through the patch proxy; then the cast and field writes
        // below are skipped.
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 8085,
                new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 8085,
                    new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Any value that is not a NavigateItem fails this cast with ClassCastException.
        NavigateItem navigateItem = (NavigateItem) value;
        navigateCode = navigateItem.getCode();
        type = "unknown";
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 8086,
                new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect,
                    false, 8086, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (obj == null) {
            return false;
        } else {
            if (obj == this) {
                return true;
            }
            if (obj.getClass() != getClass()) {
                return false;
            }
            NavigateCodeItem temp = (NavigateCodeItem) obj;
            // type is always unknown, so only the code and the index decide equality.
            if (navigateCode != temp.navigateCode || index != temp.index) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // The leading 0 adds nothing; code 10 at index 1 hashes to (217 + 10) * 31 + 1 = 7038.
        return ((0 + (217 + ((int) navigateCode))) * 31) + index;
    }
}
