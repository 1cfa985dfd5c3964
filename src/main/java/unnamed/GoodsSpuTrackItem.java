/*
 * Turns a GoodsSpu into an exposure record and serializes it as a JSON object. bindValue must run
 * before toJson. It copies the spu id, tag and sku ids into fields and reads poi_id from the
 * inherited extras. toJson then writes these out with the inherited index and timestamp. Both
 * methods first ask PatchProxy whether to hand the call to accessDispatch, and if so they skip
 * their own body.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.ceres.model.goods.GoodsSpu;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GoodsSpuTrackItem extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String categoryId;
    public long poiId;
    public long spu;
    public long[] skus;

    @Override
    public void bindValue(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 8117, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 8117, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        GoodsSpu goodsSpu = (GoodsSpu) value;
        this.spu = goodsSpu.getId();
        this.categoryId = goodsSpu.getTag();
        List<?> skuList = goodsSpu.getSkuList();
        // With no skus the array is cleared to null, and the payload
        // then omits "skus".
        if (!(skuList == null || skuList.isEmpty())) {
            this.skus = new long[skuList.size()];
            for (int i = 0; i < skuList.size(); i++) {
                // Each element must be a SkuItem or the cast throws ClassCastException; sku ids
                // keep list order, so a list with ids 7 and 9 gives skus {7, 9}.
                this.skus[i] = ((SkuItem) skuList.get(i)).getSkuId();
            }
        } else {
            this.skus = null;
        }
        // With extras null, poiId keeps whatever it held before, 0 on a fresh item; an extras
        // without poi_id gives -1.
        if (this.extras != null) {
            this.poiId = this.extras.optLong("poi_id", -1);
        }
    }

    @Override
    public JSONObject toJson() {
        JSONArray arr;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8116, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8116, new Class[0], JSONObject.class);
        }
        JSONObject item = new JSONObject();
        try {
            if (this.skus == null || this.skus.length <= 0) {
                arr = null;
            } else {
                arr = new JSONArray();
                for (int i = 0; i < this.skus.length; i++) {
                    arr.put(this.skus[i]);
                }
            }
            item.put("poi_id", this.poiId);
            // A null categoryId drops the category_id key, since org.json's put removes a key
            // given null.
            item.put("category_id", this.categoryId);
            item.put("spu", this.spu);
            item.put("index", this.index);
            item.put("ts", this.timestamp);
            if (arr != null) {
                item.put("skus", arr);
            }
        } catch (JSONException e) {
            // On JSONException the object is still returned, holding whatever keys were put before
            // the failure.
            e.printStackTrace();
        }
        return item;
    }
}
