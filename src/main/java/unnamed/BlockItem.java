/*
 * Builds an exposure record from a BlockData entry. bindValue copies the block id, ys and activity
 * id. toJson emits them with the inherited index and uses the block id for both id and ys_id.
 * Equality and hashing look only at the id and index, so type, ys and activity id never set two
 * records apart.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockItem extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int activityId;
    private long itemId;
    private long ysId;
    private String type;
    private int ys;

    @Override
    public JSONObject toJson() {
        // When the patch proxy supports this method, its dispatched result replaces the JSON built
        // below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8109, new Class[0], JSONObject.class)) {
            return (JSONObject)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8109, new Class[0], JSONObject.class);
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
                // A put failure here goes to AppLogger. The object is still returned, minus the
                // keys after the failing one.
                AppLogger.logException(e);
            }

            return jsonObject;
        }
    }

    @Override
    public void bindValue(Object value) {
        BlockData activityItem = (BlockData)value;
        // The block id becomes the record's id, and the type is fixed to unknown.
        this.itemId = activityItem.blockId;
        this.type = "unknown";
        this.ys = activityItem.ys;
        this.activityId = activityItem.activityId;
        this.ysId = this.itemId;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 8110, new Class[]{Object.class}, Boolean.TYPE)) {
            return (Boolean)PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 8110, new Class[]{Object.class}, Boolean.TYPE);
        } else if (obj == null) {
            return false;
        } else if (obj == this) {
            return true;
        } else if (obj.getClass() != this.getClass()) {
            return false;
        } else {
            BlockItem blockItem = (BlockItem)obj;
            if (this.itemId == blockItem.itemId && this.index == blockItem.index) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public int hashCode() {
        // This agrees with equals, because equal id and index give equal hashes. Ids that differ
        // only above bit 31 share a hash.
        return (217 + (int)this.itemId) * 31 + this.index;
    }
}
