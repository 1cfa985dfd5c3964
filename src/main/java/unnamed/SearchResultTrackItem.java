/*
 * Captures a search-result poi as an exposure record and writes it out as JSON. bindValue reads a
 * ListItem, fixes type to "poi", copies its display and routing strings, and encodes the poi's
 * product list into spuList as a JSON string. toJson then emits all of these with the inherited
 * index and timestamp. equals and hashCode key on the poi id and index only, so the other fields
 * never affect identity. Each method here except hashCode may instead be routed through
 * PatchProxy.accessDispatch.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchResultTrackItem extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public long itemId;
    public String labelName;
    public String layoutType;
    public String searchKeyword;
    public String spuList;
    public String srcPage;
    public String tgtStids;
    public String type;

    @Override
    public void bindValue(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 8128, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 8128, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        ListItem item = (ListItem) value;
        // This runs before the try, so a null poi throws NullPointerException out of bindValue
        // instead of being caught below.
        this.itemId = item.poi.id;
        this.type = "poi";
        this.layoutType = item.layoutType;
        this.searchKeyword = item.searchKeyword;
        this.labelName = item.labelName;
        this.tgtStids = item.tgtStids;
        this.srcPage = item.srcPage;
        // Each spu entry takes its position in poi.productList as its index. A list that ListUtils
        // reports empty still yields "[]".
        JSONArray array = new JSONArray();
        try {
            // Two products with spu ids 11 and 12 give two entries, with index 0 and 1
            // respectively.
            if (!ListUtils.isEmpty(item.poi.productList)) {
                int size = item.poi.productList.size();
                for (int i = 0; i < size; i++) {
                    ProductItem productItem = item.poi.productList.get(i);
                    JSONObject object = new JSONObject();
                    object.put("id", productItem.productSpuId);
                    object.put("type", "spu");
                    object.put("index", i);
                    array.put(object);
                }
            }
            // Stored as text, so toJson emits spu_list as a JSON string value, not a nested array.
            this.spuList = array.toString();
        } catch (Exception e) {
            // spu list stays unset when building it fails
        }
    }

    @Override
    public int hashCode() {
        // Same mix as the other track items: id 5 at index 2 hashes to 6884.
        return (((31 * 7) + ((int) this.itemId)) * 31) + this.index;
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 8129, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 8129, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (obj == this) {
            return true;
        } else {
            if (obj == null) {
                return false;
            }
            if (obj.getClass() != getClass()) {
                return false;
            }
            SearchResultTrackItem item = (SearchResultTrackItem) obj;
            if (item.itemId == this.itemId && item.index == this.index) {
                return true;
            }
            return false;
        }
    }

    @Override
    public JSONObject toJson() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8127, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8127, new Class[0], JSONObject.class);
        }
        JSONObject item = new JSONObject();
        try {
            item.put("id", this.itemId);
            item.put("index", this.index);
            item.put("ts", this.timestamp);
            item.put("type", this.type);
            item.put("layout_type", this.layoutType);
            // Null string fields, such as a missing label name, leave their key out, because
            // org.json's put removes a key given null.
            item.put("spu_list", this.spuList);
            item.put("search_keyword", this.searchKeyword);
            item.put("label_name", this.labelName);
            item.put("src_page", this.srcPage);
            item.put("tgt_stids", this.tgtStids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
}
