/*
 * Builds the JSON payload for one ad exposure report. bindValue copies the id, action type, extra
 * data and ys fields from an AdInfo, and toJson serializes them later, so until bindValue has run
 * toJson emits zeros and nulls. Each overridden method first asks PatchProxy whether a patch is
 * installed and, if so, returns the patched result instead. equals and hashCode both key only on
 * adId and the inherited index, so two records for the same ad at the same position compare equal.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONException;
import org.json.JSONObject;

public class AdReportRecord extends ExposeEvent {
   // Hot-fix redirect used by PatchProxy
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Set by bindValue to the ad id for provider type 0 or the poi id for provider type 1;
    * otherwise it keeps whatever value it already had.
    */
   private long adId;
   private String actionType;
   private AdInfo.AdExtra adExtra;
   private int ysCode;
   /**
    * Copy of adId taken at the end of bindValue, reported separately as ys_id.
    */
   private long ysId;
   private int activityId;
   /**
    * When adExtra is null the result holds only id, index and type, with no ad, ys, activity_id or
    * ys_id keys. A JSONException returns whatever keys were written before it.
    */
   @Override
   public JSONObject toJson() {
      if(!PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8111, new Class[0], JSONObject.class)) {
         JSONObject result = new JSONObject();

         try {
            result.put("id", this.adId);
            result.put("index", this.index);
            result.put("type", this.actionType);
            AdInfo.AdExtra extra = this.adExtra;
            if(extra == null) {
               return result;
            }

            JSONObject adJson = new JSONObject();
            adJson.put("ad_banner_id", extra.bannerId);
            adJson.put("ad_banner_name", extra.bannerName);
            adJson.put("ad_banner_type", extra.bannerType);
            adJson.put("poi_id", extra.wmPoiId);
            adJson.put("adType", extra.adType);
            String adChargeInfo = extra.adChargeInfo;
            // Charge info arrives as "key=value&key=value"
            if (!TextUtils.isEmpty(adChargeInfo)) {
               JSONObject chargeInfo = new JSONObject();
               // For example, "a=1&b=2" becomes {"a":"1","b":"2"}; an empty segment from "&&" is
               // skipped.
               String[] pairs = adChargeInfo.split("&");
               for (int i = 0; i < pairs.length; i++) {
                  if (!TextUtils.isEmpty(pairs[i])) {
                     String[] keyValue = pairs[i].split("=");
                     // Only exact key=value pairs are kept: "c=1=2" splits into three parts and
                     // "d=" into one, so both are dropped.
                     if (keyValue != null && keyValue.length == 2) {
                        chargeInfo.put(keyValue[0], keyValue[1]);
                     }
                  }
               }
               adJson.put("adChargeInfo", chargeInfo);
            }
            result.put("ad", adJson);
            result.put("ys", this.ysCode);
            result.put("activity_id", this.activityId);
            result.put("ys_id", this.ysId);
         } catch (JSONException e) {
            e.printStackTrace();
            return result;
         }

         return result;
      } else {
         Object dispatched = PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8111, new Class[0], JSONObject.class);
         return (JSONObject)dispatched;
      }
   }

   /**
    * A null value leaves every field unchanged. Any other value is cast to AdInfo. If provider
    * type 1 has no extra, or the type is neither 0 nor 1, adId keeps its previous value, and so
    * does ysId, which copies it.
    */
   @Override
   public void bindValue(Object value) {
      if(!PatchProxy.isSupport(new Object[]{value}, this, changeQuickRedirect, false, 8112, new Class[]{Object.class}, void.class)) {
         if(value != null) {
            AdInfo adInfo = (AdInfo)value;
            AdInfo.AdExtra extra = adInfo.getAdExtra();
            this.adExtra = extra;
            if(adInfo.getProviderType() == 0) {
               this.adId = adInfo.getAd_id();
               this.actionType = "activity";
            } else if(adInfo.getProviderType() == 1) {
               if(extra != null) {
                  this.adId = extra.wmPoiId;
               }

               this.actionType = "poi";
            } else {
               this.actionType = "unknown";
            }

            this.ysCode = adInfo.getYs();
            this.activityId = adInfo.getActivityId();
            this.ysId = this.adId;
         }

      } else {
         PatchProxy.accessDispatch(new Object[]{value}, this, changeQuickRedirect, false, 8112, new Class[]{Object.class}, void.class);
      }
   }
   /**
    * A subclass instance never equals an AdReportRecord, because the classes must match exactly,
    * not just be assignable.
    */
   @Override
   public boolean equals(Object other) {
      boolean equal;
      if(PatchProxy.isSupport(new Object[]{other}, this, changeQuickRedirect, false, 8113, new Class[]{Object.class}, boolean.class)) {
         Object dispatched = PatchProxy.accessDispatch(new Object[]{other}, this, changeQuickRedirect, false, 8113, new Class[]{Object.class}, boolean.class);
         equal = ((Boolean)dispatched).booleanValue();
      } else if(other == null) {
         equal = false;
      } else if(other == this) {
         equal = true;
      } else if(other.getClass() != this.getClass()) {
         equal = false;
      } else {
         AdReportRecord record = (AdReportRecord)other;
         if(this.adId == record.adId && this.index == record.index) {
            equal = true;
         } else {
            equal = false;
         }
      }

      return equal;
   }
   /**
    * The value agrees with equals, since it mixes the same two fields; for example, adId 5 and
    * index 2 give 31 * 222 + 2 = 6884. A long adId is truncated to int, so ids that differ only in
    * their high bits share a hash.
    */
   @Override
   public int hashCode() {
      return 31 * (217 + (int)this.adId) + this.index;
   }
}
