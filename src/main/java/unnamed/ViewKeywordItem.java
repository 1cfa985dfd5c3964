/*
 * Records the exposure of a view keyword. bindValue copies the type and text from a
 * ViewKeywordInfo, and toJson writes them as type and name without the index. equals and hashCode
 * use only the inherited index, so two records at the same index match whatever their keyword.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ViewKeywordItem extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int type;
    private String viewKeyword;

    @Override
    public JSONObject toJson() {
        // When the patch proxy supports this method, its dispatched result replaces the object
        // built below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8123, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8123, new Class[0], JSONObject.class);
        }
        JSONObject result = new JSONObject();
        try {
            result.put("type", this.type);
            result.put("name", this.viewKeyword);
        } catch (JSONException e) {
            // A failed put is only printed, and the partial object is returned.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void bindValue(Object value) {
        ViewKeywordInfo viewKeywordInfo = (ViewKeywordInfo) value;
        this.type = viewKeywordInfo.type;
        this.viewKeyword = viewKeywordInfo.viewKeyword;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 8124, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 8124, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (obj == null) {
            return false;
        } else {
            if (obj == this) {
                return true;
            }
            if (obj.getClass() != getClass()) {
                return false;
            }
            if (((ViewKeywordItem) obj).index != this.index) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Index 4 gives 217 + 4 = 221; the type and keyword play no part.
        return 217 + this.index;
    }
}
