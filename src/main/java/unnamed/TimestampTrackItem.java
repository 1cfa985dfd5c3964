/*
 * Records an exposed poi by its id and serializes it as JSON with id, index and the inherited
 * timestamp under ts. equals and hashCode both rest on the id and inherited index, so two records
 * of the same poi at the same position are equal whatever their timestamps.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class TimestampTrackItem extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long itemId;

    @Override
    public void bindValue(Object value) {
        // Throws ClassCastException unless value is a PoiInfo.
        this.itemId = ((PoiInfo) value).id;
    }

    @Override
    public int hashCode() {
        // id 5 at index 2 hashes to (217 + 5) * 31 + 2 = 6884.
        return (((31 * 7) + ((int) this.itemId)) * 31) + this.index;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 8119, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 8119, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (obj == this) {
            return true;
        } else {
            if (obj == null) {
                return false;
            }
            if (obj.getClass() != getClass()) {
                return false;
            }
            TimestampTrackItem item = (TimestampTrackItem) obj;
            // timestamp is left out of the comparison, so two records differing only in timestamp
            // are equal.
            if (item.itemId == this.itemId && item.index == this.index) {
                return true;
            }
            return false;
        }
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8118, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8118, new Class[0], JSONObject.class);
        }
        JSONObject item = new JSONObject();
        try {
            item.put("id", this.itemId);
            item.put("index", this.index);
            // ts carries the inherited timestamp as it stands when toJson runs; this class never
            // sets it.
            item.put("ts", this.timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
}
