/*
 * Turns one store entry in org.json form into a PoiInfo, along with its shipping time, discounts
 * and products, each product with its label icons. Missing keys never throw: each field takes the
 * opt default, so 0 for numbers, "" for strings and NaN for doubles. Sub-objects such as shipping
 * time, recommend info, individual info and the log fields are always created and assigned, even
 * when their JSON is absent. The discount and product lists, by contrast, stay null when their
 * array is missing or empty. Entries in any array that are not JSON objects are skipped.
 */
package unnamed;

import com.google.gson.JsonDeserializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Left abstract because the Gson deserialize method is not written here; subclasses call parsePoi
 * from it.
 */
public abstract class PoiDeserializer<T> implements JsonDeserializer<T> {
    public static ChangeQuickRedirect patchRedirect;

    public PoiInfo parsePoi(JSONObject myJson) {
        if (PatchProxy.isSupport(new Object[]{myJson}, this, patchRedirect, false, 26414, new Class[]{JSONObject.class}, PoiInfo.class)) {
            return (PoiInfo) PatchProxy.accessDispatch(new Object[]{myJson}, this, patchRedirect, false, 26414, new Class[]{JSONObject.class}, PoiInfo.class);
        }
        PoiInfo poi = new PoiInfo();
        poi.id = myJson.optLong("id");
        poi.name = myJson.optString("name");
        poi.status = myJson.optInt("status");
        poi.statusDesc = myJson.optString("status_desc");
        poi.picUrl = myJson.optString("pic_url");
        poi.monthSalesTip = myJson.optString("month_sales_tip");
        // optDouble yields NaN, not 0, when "wm_poi_score" is missing or not a number, so code
        // that compares or shows the score must allow for NaN.
        poi.wmPoiScore = myJson.optDouble("wm_poi_score");
        poi.distance = myJson.optString("distance");
        poi.poiTypeIcon = myJson.optString("poi_type_icon");
        poi.poiPromotionPic = myJson.optString("poi_promotion_pic");
        poi.deliveryType = myJson.optInt("delivery_type");
        poi.shippingFeeTip = myJson.optString("shipping_fee_tip");
        poi.minPriceTip = myJson.optString("min_price_tip");
        poi.deliveryTimeTip = myJson.optString("delivery_time_tip");
        poi.averagePriceTip = myJson.optString("average_price_tip");
        poi.newPromotion = myJson.optInt("new_promotion");
        poi.brandType = myJson.optInt("brand_type");
        poi.isFavorite = myJson.optInt("is_favorite");
        poi.searchResultType = myJson.optInt("search_result_type");
        // Created before the check, so shippingTimeInfo is never null; without
        // "shipping_time_info" its fields keep the ShippingTimeInfo defaults.
        ShippingTimeInfo shippingTime = new ShippingTimeInfo();
        JSONObject json = myJson.optJSONObject("shipping_time_info");
        if (json != null) {
            shippingTime.statusContent = json.optString("status_content");
            shippingTime.descContent = json.optString("desc_content");
            shippingTime.reservationStatus = json.optInt("reservation_status");
        }
        poi.shippingTimeInfo = shippingTime;
        PoiRecommendInfo recommendInfo = new PoiRecommendInfo();
        // optJSONObject hands over null when the key is missing or is not an object; the holder is
        // assigned either way.
        recommendInfo.fillFromJson(myJson.optJSONObject("recommend_info"));
        poi.recommendInfo = recommendInfo;
        IndividualInfo individualInfo = new IndividualInfo();
        individualInfo.fillFromJson(myJson.optJSONObject("individual_info"));
        poi.individualInfo = individualInfo;
        // Stays null when "discounts2" is missing or empty; if every entry is not an object, e.g.
        // [1, 2], the result is instead an empty, non-null list.
        ArrayList<ActivityInfo> discountList = null;
        JSONArray discount = myJson.optJSONArray("discounts2");
        if (discount != null && discount.length() > 0) {
            discountList = new ArrayList<>();
            for (int i = 0; i < discount.length(); i++) {
                JSONObject data = discount.optJSONObject(i);
                // Non-object entries are dropped, so the list can be shorter than the JSON array.
                if (data == null) {
                    continue;
                }
                ActivityInfo info = new ActivityInfo();
                info.info = data.optString("info");
                info.iconUrl = data.optString("icon_url");
                info.activityId = data.optInt("activity_id");
                discountList.add(info);
            }
        }
        poi.discounts = discountList;
        PoiLogField logField = new PoiLogField();
        logField.fillFromJson(myJson.optJSONObject("log_field"));
        poi.logField = logField;
        // Read on its own and never checked against the length of "product_list", so it can differ
        // from productList.size().
        poi.productSize = myJson.optInt("product_size");
        JSONArray productList = myJson.optJSONArray("product_list");
        List<ProductItem> productItemList = null;
        if (productList != null && productList.length() > 0) {
            // Sized to the array length; skipped entries leave that spare capacity unused.
            productItemList = new ArrayList<>(productList.length());
            for (int i = 0; i < productList.length(); i++) {
                JSONObject productJson = productList.optJSONObject(i);
                if (productJson != null) {
                    ProductItem productItem = new ProductItem();
                    productItem.productSpuId = productJson.optLong("product_spu_id");
                    productItem.wmPoiId = productJson.optLong("wm_poi_id");
                    productItem.productName = productJson.optString("product_name");
                    productItem.productStatus = productJson.optInt("product_status");
                    productItem.monthSales = productJson.optInt("month_sales");
                    productItem.originalPrice = productJson.optDouble("original_price");
                    productItem.price = productJson.optDouble("price");
                    productItem.promotionInfo = productJson.optString("promotion_info");
                    productItem.picture = productJson.optString("picture");
                    productItem.praiseContent = productJson.optString("praise_content");
                    JSONArray labelArray = productJson.optJSONArray("product_label_picture_list");
                    // With no label array, or an empty one, productLabelPictureList is left
                    // untouched rather than set to an empty list.
                    if (labelArray != null && labelArray.length() > 0) {
                        List<ActivityIconInfo> productLabelIcons = new ArrayList<>(labelArray.length());
                        for (int j = 0; j < labelArray.length(); j++) {
                            JSONObject labelJson = labelArray.optJSONObject(j);
                            if (labelJson != null) {
                                ActivityIconInfo productLabel = new ActivityIconInfo();
                                productLabel.pictureUrl = labelJson.optString("picture_url");
                                productLabel.width = labelJson.optInt("width");
                                productLabel.height = labelJson.optInt("height");
                                productLabelIcons.add(productLabel);
                            }
                        }
                        productItem.productLabelPictureList = productLabelIcons;
                    }
                    ProductLogField productLogField = new ProductLogField();
                    // Each product reads its own "log_field" object, separate from the store-level
                    // "log_field" read above.
                    productLogField.fillFromJson(productJson.optJSONObject("log_field"));
                    productItem.logField = productLogField;
                    RecommendInfo productRecommendInfo = new RecommendInfo();
                    // The product's recommend data comes from the "food_recommend_info" key, not
                    // "recommend_info" as at store level.
                    productRecommendInfo.fillFromJson(productJson.optJSONObject("food_recommend_info"));
                    productItem.foodRecommendInfo = productRecommendInfo;
                    productItemList.add(productItem);
                }
            }
        }
        poi.productList = productItemList;
        return poi;
    }
}
