/*
 * Turns an optimization-block poi into an exposure record. bindValue keeps the poi id and its
 * reason text with a fixed poi type. toJson emits id, type, index and reason. equals and hashCode
 * use id and index only, so the reason never makes two records differ.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ReasonedPoiItem extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long itemId;
    private String reason;
    private String type;

    @Override
    public JSONObject toJson() {
        // When the patch proxy supports this method, the dispatched result is returned instead.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8101,
                new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect,
                    false, 8101, new Class[0], JSONObject.class);
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", itemId);
            jsonObject.put("type", type);
            jsonObject.put("index", index);
            jsonObject.put("reason", reason);
        } catch (JSONException e) {
            // A failed put is only printed, and the keys after it are left out.
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void bindValue(Object value) {
        // The cast throws ClassCastException for any other value type.
        FeedData.OptimizationBlock.OptimizationPoi poiItem = (FeedData.OptimizationBlock.OptimizationPoi) value;
        itemId = poiItem.poiId;
        type = "poi";
        reason = poiItem.reason;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 8102,
                new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect,
                    false, 8102, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (obj == null) {
            return false;
        } else {
            if (obj == this) {
                return true;
            }
            if (obj.getClass() != getClass()) {
                return false;
            }
            ReasonedPoiItem poi = (ReasonedPoiItem) obj;
            if (itemId != poi.itemId || index != poi.index) {
                return false;
            }
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Poi id 3 at index 0 hashes to (217 + 3) * 31 + 0 = 6820.
        return ((0 + (217 + ((int) itemId))) * 31) + index;
    }
}
