/*
 * Builds an exposure record from a PopupInfo. bindValue copies the item id, display order and
 * activity id. toJson writes them with the inherited index under fixed keys. The id is written
 * twice, as id and as ys_id, and the type is always unknown. Records compare and hash by id and
 * index only.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockActivityItem extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int activityId;
    private long itemId;
    private long ysId;
    private String type;
    private int ys;

    @Override
    public JSONObject toJson() {
        // If the patch proxy supports this call, its dispatched result is returned and the JSON
        // below is never built.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8107, new Class[0], JSONObject.class)) {
            return (JSONObject)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8107, new Class[0], JSONObject.class);
        } else {
            JSONObject jsonObject = new JSONObject();

            try {
                jsonObject.put("id", this.itemId);
                jsonObject.put("type", this.type);
                jsonObject.put("index", this.index);
                jsonObject.put("ys", this.ys);
                jsonObject.put("activity_id", this.activityId);
                jsonObject.put("ys_id", this.ysId);
            } catch (JSONException e) {
                // A failing put is only printed, and the keys after it are missing from the
                // result.
                e.printStackTrace();
            }

            return jsonObject;
        }
    }

    @Override
    public void bindValue(Object value) {
        PopupInfo popupInfo = (PopupInfo)value;
        this.itemId = popupInfo.itemId;
        this.type = "unknown";
        // The popup's display order is what toJson reports as ys.
        this.ys = popupInfo.displayOrder;
        this.activityId = popupInfo.activityId;
        // ysId always mirrors itemId, so the id and ys_id keys carry the same value.
        this.ysId = this.itemId;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 8108, new Class[]{Object.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 8108, new Class[]{Object.class}, Boolean.TYPE);
        } else if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else if (obj.getClass() != this.getClass()) {
            return false;
        } else {
            BlockActivityItem blockActivityItem = (BlockActivityItem)obj;
            if (this.itemId == blockActivityItem.itemId && this.index == blockActivityItem.index) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Id 5 at index 2 gives (217 + 5) * 31 + 2 = 6884; only the low 32 bits of the id count.
        return (217 + (int)this.itemId) * 31 + this.index;
    }
}
