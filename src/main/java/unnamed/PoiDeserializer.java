package unnamed;

import com.google.gson.JsonDeserializer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Gson deserializer base. parsePoi itself works on org.json objects, not Gson trees.
 */
public abstract class PoiDeserializer<T> implements JsonDeserializer<T> {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * myJson must not be null. Missing fields take the org.json opt defaults: 0 for ints and
     * longs, NaN for doubles, empty text for strings. The nested shipping, recommend, individual
     * and log objects are always created, even when their JSON is absent.
     */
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
        // When "shipping_time_info" is absent or not an object, its fields keep their default
        // values.
        ShippingTimeInfo shippingTime = new ShippingTimeInfo();
        JSONObject json = myJson.optJSONObject("shipping_time_info");
        if (json != null) {
            shippingTime.statusContent = json.optString("status_content");
            shippingTime.descContent = json.optString("desc_content");
            shippingTime.reservationStatus = json.optInt("reservation_status");
        }
        poi.shippingTimeInfo = shippingTime;
        PoiRecommendInfo recommendInfo = new PoiRecommendInfo();
        recommendInfo.fillFromJson(myJson.optJSONObject("recommend_info"));
        poi.recommendInfo = recommendInfo;
        IndividualInfo individualInfo = new IndividualInfo();
        individualInfo.fillFromJson(myJson.optJSONObject("individual_info"));
        poi.individualInfo = individualInfo;
        // Stays null, not an empty list, when "discounts2" is missing or empty, so callers must
        // check for null.
        ArrayList<ActivityInfo> discountList = null;
        JSONArray discount = myJson.optJSONArray("discounts2");
        if (discount != null && discount.length() > 0) {
            discountList = new ArrayList<>();
            for (int i = 0; i < discount.length(); i++) {
                JSONObject data = discount.optJSONObject(i);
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
        // Read from its own field. It need not match the size of productList, which skips entries.
        poi.productSize = myJson.optInt("product_size");
        JSONArray productList = myJson.optJSONArray("product_list");
        List<ProductItem> productItemList = null;
        // Null when "product_list" is absent or empty. Entries that are not objects are skipped,
        // so the list can be shorter than the array, though it is presized to the array length.
        if (productList != null && productList.length() > 0) {
            productItemList = new ArrayList<>(productList.length());
            for (int i2 = 0; i2 < productList.length(); i2++) {
                JSONObject myJson2 = productList.optJSONObject(i2);
                if (myJson2 != null) {
                    ProductItem productItem = new ProductItem();
                    productItem.productSpuId = myJson2.optLong("product_spu_id");
                    productItem.wmPoiId = myJson2.optLong("wm_poi_id");
                    productItem.productName = myJson2.optString("product_name");
                    productItem.productStatus = myJson2.optInt("product_status");
                    productItem.monthSales = myJson2.optInt("month_sales");
                    productItem.originalPrice = myJson2.optDouble("original_price");
                    productItem.price = myJson2.optDouble("price");
                    productItem.promotionInfo = myJson2.optString("promotion_info");
                    productItem.picture = myJson2.optString("picture");
                    productItem.praiseContent = myJson2.optString("praise_content");
                    JSONArray labelArray = myJson2.optJSONArray("product_label_picture_list");
                    // When the label array is absent or empty, productLabelPictureList is left
                    // unassigned rather than set to an empty list.
                    if (labelArray != null && labelArray.length() > 0) {
                        List<ActivityIconInfo> productLabelIcons = new ArrayList<>(labelArray.length());
                        for (int i3 = 0; i3 < labelArray.length(); i3++) {
                            JSONObject jsonObject = labelArray.optJSONObject(i3);
                            if (jsonObject != null) {
                                ActivityIconInfo productLabel = new ActivityIconInfo();
                                productLabel.pictureUrl = jsonObject.optString("picture_url");
                                productLabel.width = jsonObject.optInt("width");
                                productLabel.height = jsonObject.optInt("height");
                                productLabelIcons.add(productLabel);
                            }
                        }
                        productItem.productLabelPictureList = productLabelIcons;
                    }
                    ProductLogField productLogField = new ProductLogField();
                    productLogField.fillFromJson(myJson2.optJSONObject("log_field"));
                    productItem.logField = productLogField;
                    RecommendInfo productRecommendInfo = new RecommendInfo();
                    // Products read "food_recommend_info", while the poi-level recommendation
                    // reads "recommend_info".
                    productRecommendInfo.fillFromJson(myJson2.optJSONObject("food_recommend_info"));
                    productItem.foodRecommendInfo = productRecommendInfo;
                    productItemList.add(productItem);
                }
            }
        }
        poi.productList = productItemList;
        return poi;
    }
}
