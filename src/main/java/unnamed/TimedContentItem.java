/*
 * Records the exposure of a poi label. bindValue copies the label id, type and name. toJson emits
 * them with the inherited timestamp as ts and leaves out the index. Equality here is by id, type
 * and content rather than by position.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class TimedContentItem extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String content;
    public long itemId;
    public int type;

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8120, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8120, new Class[0], JSONObject.class);
        }
        JSONObject result = new JSONObject();
        try {
            result.put("id", this.itemId);
            // type is an int, so it is written as a JSON number.
            result.put("type", this.type);
            result.put("content", this.content);
            result.put("ts", this.timestamp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void bindValue(Object value) {
        PoiLabel poiLabel = (PoiLabel) value;
        this.itemId = poiLabel.labelId;
        this.type = poiLabel.labelType;
        this.content = poiLabel.labelName;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 8122, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 8122, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (obj == this) {
            return true;
        } else {
            if (obj != null && obj.getClass() == getClass()) {
                TimedContentItem temp = (TimedContentItem) obj;
                // TextUtils.equals treats two null contents as equal; index and timestamp are not
                // compared.
                if (temp.itemId != this.itemId || temp.type != this.type || !TextUtils.equals(temp.content, this.content)) {
                    return false;
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        // hashCode can also be dispatched through the patch proxy, which replaces the formula
        // below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8121, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8121, new Class[0], Integer.TYPE)).intValue();
        }
        // Null and empty content hash alike. Type 3, content "a" and id 7 give ((217 + 3) * 31 +
        // 97) * 31 + 7 = 214434.
        return (((0 + (217 + this.type)) * 31) + (TextUtils.isEmpty(this.content) ? "".hashCode() : this.content.hashCode())) * 31 + ((int) this.itemId);
    }
}
