/*
 * bindValue copies the item id, ys and activity id, and toJson emits them with the inherited
 * index. The item id appears under both id and ys_id, and the type is always unknown. equals and
 * hashCode consider only the item id and the index.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Exposure record for a sub block, filled from an ActivityItem.
 */
public class SubBlockItem extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int activityId;
    private long itemId;
    private long ysId;
    private String type;
    private int ys;

    @Override
    public JSONObject toJson() {
        // If the patch proxy supports this call, its dispatched result is returned and nothing
        // below runs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8105, new Class[0], JSONObject.class)) {
            return (JSONObject)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8105, new Class[0], JSONObject.class);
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
                // A failing put is only printed, and the partial object is still returned.
                e.printStackTrace();
            }

            return jsonObject;
        }
    }

    @Override
    public void bindValue(Object value) {
        ActivityItem activityItem = (ActivityItem)value;
        this.itemId = activityItem.itemId;
        this.type = "unknown";
        this.ys = activityItem.ys;
        this.activityId = activityItem.activityId;
        // ysId is a copy of itemId, so id and ys_id always match in the output.
        this.ysId = this.itemId;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 8106, new Class[]{Object.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 8106, new Class[]{Object.class}, Boolean.TYPE);
        } else if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else if (obj.getClass() != this.getClass()) {
            return false;
        } else {
            SubBlockItem subBlockItem = (SubBlockItem)obj;
            // ys and activityId are ignored, so records with the same item id and index match even
            // when they come from different activities.
            if (this.itemId == subBlockItem.itemId && this.index == subBlockItem.index) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // Item id 1 at index 3 gives (217 + 1) * 31 + 3 = 6761.
        return (217 + (int)this.itemId) * 31 + this.index;
    }
}
