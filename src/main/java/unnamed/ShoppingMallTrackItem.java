/*
 * Records an exposed shop by its shop id and serializes it as JSON with id, a fixed
 * "shopping_mall" type and index. Identity rests on the id and the inherited index: equals
 * compares both and hashCode folds both together. equals and toJson may each be handed whole to
 * PatchProxy.accessDispatch.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingMallTrackItem extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private long itemId;
    private String type;

    @Override
    public void bindValue(Object value) {
        // Throws ClassCastException unless value is a ShopInfo.
        this.itemId = ((ShopInfo) value).shopId;
        // type is constant for this class, so it only tags the JSON output.
        this.type = "shopping_mall";
    }

    @Override
    public int hashCode() {
        // id 5 at index 2 gives (217 + 5) * 31 + 2 = 6884; ids differing only above the low 32
        // bits share a hash but stay unequal.
        return (((31 * 7) + ((int) this.itemId)) * 31) + this.index;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 8115, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 8115, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (obj == null) {
            return false;
        } else {
            if (obj == this) {
                return true;
            }
            if (obj.getClass() != getClass()) {
                return false;
            }
            ShoppingMallTrackItem item = (ShoppingMallTrackItem) obj;
            if (this.itemId == item.itemId && this.index == item.index) {
                return true;
            }
            return false;
        }
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8114, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8114, new Class[0], JSONObject.class);
        }
        JSONObject item = new JSONObject();
        try {
            item.put("id", this.itemId);
            item.put("type", this.type);
            item.put("index", this.index);
        } catch (JSONException e) {
            // A failed put leaves earlier keys in place, and the partly filled object is still
            // returned.
            e.printStackTrace();
        }
        return item;
    }
}
