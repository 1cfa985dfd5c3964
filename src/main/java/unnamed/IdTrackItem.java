/*
 * Records an exposed specialty item by its id and serializes it as JSON with id and index. Two
 * items are equal when their id and inherited index match. hashCode mixes the same two values, so
 * equal items hash alike and stay consistent in hash-based collections.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class IdTrackItem extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long itemId;

    @Override
    public void bindValue(Object value) {
        // Throws ClassCastException unless value is a FeedData.SpecialtyBlock.SpecialtyItem.
        this.itemId = ((FeedData.SpecialtyBlock.SpecialtyItem) value).id;
    }

    @Override
    public int hashCode() {
        // The long id is cut to its low 32 bits before mixing; id 5 at index 2 hashes to (217 + 5)
        // * 31 + 2 = 6884.
        return (((31 * 7) + ((int) this.itemId)) * 31) + this.index;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 8104, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 8104, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (obj == null) {
            return false;
        } else {
            if (obj == this) {
                return true;
            }
            // Comparing exact classes means an instance of a subclass never equals this one.
            if (obj.getClass() != getClass()) {
                return false;
            }
            IdTrackItem item = (IdTrackItem) obj;
            if (this.itemId == item.itemId && this.index == item.index) {
                return true;
            }
            return false;
        }
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8103, new Class[0], JSONObject.class)) {
            // When PatchProxy reports support, the whole result comes from accessDispatch and no
            // local JSON is built.
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8103, new Class[0], JSONObject.class);
        }
        JSONObject item = new JSONObject();
        try {
            item.put("id", this.itemId);
            item.put("index", this.index);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
}
