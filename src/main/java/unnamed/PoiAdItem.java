/*
 * Builds an exposure record for an ad shop item. bindValue copies fields from a Poi into this
 * object, and toJson later turns them into a JSONObject, so bindValue must run first. A Poi with
 * template type 1 marks the item invisible, and toJson then yields an empty object. Equality and
 * hashing use only itemId and the index inherited from ExposeEvent.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.Poi;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class PoiAdItem extends ExposeEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String adAttr;
    private JSONObject adJson;
    public String friendComment;
    public long itemId;
    private String spus;
    private boolean visible;

    @Override
    public JSONObject toJson() {
        // When PatchProxy reports support for this method, the call goes to its dispatcher and
        // that result is returned instead of running the body below.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8089, new Class[0], JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8089, new Class[0], JSONObject.class);
        }
        JSONObject ad = new JSONObject();
        if (!this.visible) {
            return ad;
        }
        try {
            ad.put("id", this.itemId);
            ad.put("index", this.index);
            ad.put("ts", this.timestamp);
            if (!TextUtils.isEmpty(this.adAttr)) {
                // adAttr must hold a JSON object string. Each of its keys is copied into the
                // result as a string via optString and can overwrite id, index or ts. A malformed
                // string throws JSONException, which is caught below and leaves only the fields
                // put so far.
                JSONObject json = new JSONObject(this.adAttr);
                Iterator<String> ite = json.keys();
                while (ite.hasNext()) {
                    String key = ite.next();
                    ad.put(key, json.optString(key));
                }
            }
            ad.put("friend_comment", this.friendComment);
            ad.put("ad", this.adJson);
            if (!TextUtils.isEmpty(this.spus)) {
                ad.put("spus", this.spus);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ad;
    }

    @Override
    public void bindValue(Object value) {
        int friendCommentType = 1;
        int productIndex = 0;
        if (PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 8090, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 8090, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        Poi adPoi = (Poi) value;
        // Template type 1 hides the item, and every other field then keeps its previous value.
        boolean isVisible = adPoi.getTemplateType() != 1;
        this.visible = isVisible;
        if (this.visible) {
            this.itemId = adPoi.getId();
            this.adAttr = adPoi.getAdAttr();
            // 1 when friend info is shown, 2 otherwise
            if (!adPoi.isFriendInfoShow()) {
                friendCommentType = 2;
            }
            this.friendComment = String.valueOf(friendCommentType);
            this.adJson = new JSONObject();
            // A failure while putting the ad fields is ignored, leaving adJson with whatever was
            // put before it.
            try {
                this.adJson.put("adType", String.valueOf(adPoi.adType));
                this.adJson.put("adChargeInfo", ChargeInfoFormatter.format(adPoi.chargeInfo));
            } catch (JSONException e) {
            }
            // Template type 2 joins the product spuIds with commas, so ids 11 and 12 give "11,12".
            // The loop leaves a trailing comma that deleteCharAt removes, and the size check keeps
            // an empty list from reaching that call.
            if (adPoi.getTemplateType() == 2 && adPoi.getProductList().size() > 0) {
                StringBuilder sb = new StringBuilder();
                while (productIndex < adPoi.getProductList().size()) {
                    sb.append(adPoi.getProductList().get(productIndex).spuId).append(",");
                    productIndex++;
                }
                sb.deleteCharAt(sb.length() - 1);
                this.spus = sb.toString();
            }
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (PatchProxy.isSupport(new Object[]{obj}, this, changeQuickRedirect, false, 8091, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{obj}, this, changeQuickRedirect, false, 8091, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        } else if (obj == this) {
            return true;
        } else {
            if (obj != null && obj.getClass() == getClass()) {
                PoiAdItem adPoi = (PoiAdItem) obj;
                // Two items at the same index with the same id count as equal, whatever their
                // other fields hold.
                if (adPoi.itemId != this.itemId || adPoi.index != this.index) {
                    return false;
                }
                return true;
            }
            return false;
        }
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields equals compares, with itemId cut to an int. For example,
        // itemId 5 and index 2 give (217+5)*31+2 = 6884.
        return ((0 + (217 + ((int) this.itemId))) * 31) + this.index;
    }
}
