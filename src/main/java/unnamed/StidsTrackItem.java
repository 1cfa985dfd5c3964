/*
 * Records an exposed hot word as JSON carrying its stids string, source entry and index. bindValue
 * reads both strings from a HotWordItem and sets id and type to empty strings, so each bound
 * instance serializes those two keys as "". equals checks itemId and index, while hashCode uses
 * index alone.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class StidsTrackItem extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String itemId;
    private String itemType;
    private String srcEntry;
    private String stids;

    @Override
    public void bindValue(Object value) {
        // Throws ClassCastException unless value is a HotWordItem.
        HotWordItem item = (HotWordItem) value;
        this.itemId = "";
        this.itemType = "";
        this.stids = item.stids;
        this.srcEntry = item.srcEntry;
    }

    @Override
    public int hashCode() {
        // Index alone is enough, because any two equal items share an index and so hash alike;
        // index 3 gives 217 + 3 = 220.
        return (31 * 7) + this.index;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 8126, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 8126, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (obj == null) {
            return false;
        } else {
            if (obj == this) {
                return true;
            }
            if (obj.getClass() != getClass()) {
                return false;
            }
            StidsTrackItem item = (StidsTrackItem) obj;
            if (this.itemId == item.itemId && this.index == item.index) {
                return true;
            }
            return false;
        }
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8125, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8125, new Class[0], JSONObject.class);
        }
        JSONObject item = new JSONObject();
        try {
            item.put("id", this.itemId);
            item.put("type", this.itemType);
            item.put("index", this.index);
            item.put("stids", this.stids);
            // A null stids or srcEntry drops its key, since org.json's put removes a key given
            // null.
            item.put("src_entry", this.srcEntry);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
}
