/*
 * Turns a feed activity item into an exposure record. bindValue picks either the poi id or the ad
 * id and sets a matching type label. toJson writes those two values with the inherited index.
 * Equality and hashing use only the id and the index.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class AdOrPoiItem extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String type;
    private long itemId;

    @Override
    public JSONObject toJson() {
        // When the patch proxy reports support for this method, the call goes to accessDispatch
        // and its result is returned in place of the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8087,
                new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 8087, new Class[0], JSONObject.class);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", itemId);
            jsonObject.put("type", type);
            jsonObject.put("index", index);
        } catch (JSONException e) {
            // A failing put is only printed, so the returned object may lack the keys after it.
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void bindValue(Object value) {
        FeedData.ActivityBlock.ActivityItem adItemSource = (FeedData.ActivityBlock.ActivityItem) value;
        // Item type 1 is reported by its poi id, everything else as an ad
        if (adItemSource.itemType == 1) {
            itemId = adItemSource.poiId;
            type = "poi";
        } else {
            itemId = adItemSource.adId;
            type = "ads";
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 8088,
                new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect,
                    false, 8088, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (obj == null) {
            return false;
        } else {
            if (obj == this) {
                return true;
            }
            if (obj.getClass() != getClass()) {
                return false;
            }
            AdOrPoiItem adOrPoiItem = (AdOrPoiItem) obj;
            // The type label is not compared, so a poi and an ad that share a numeric id and index
            // count as equal.
            if (this.itemId != adOrPoiItem.itemId || this.index != adOrPoiItem.index) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Only the low 32 bits of the id count; id 5 at index 2 hashes to (217 + 5) * 31 + 2 =
        // 6884.
        return ((217 + ((int) this.itemId)) * 31) + this.index;
    }
}
