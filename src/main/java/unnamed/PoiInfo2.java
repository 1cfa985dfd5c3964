package unnamed;

import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The shop behind a shop suggestion.
 */
public class PoiInfo2 {
    @SerializedName("wm_poi_id")
    public long poiId;
    @SerializedName("discount_icons")
    public List<IconInfo> discountIcons;
    @SerializedName("distance")
    public String distance;
    @SerializedName("min_price_tip")
    public String minPriceTip;
    @SerializedName("shipping_fee")
    public String shippingFee;
    @SerializedName("status")
    public int status;
    @SerializedName("status_desc")
    public String statusDesc;
    @SerializedName("status_tag")
    public StatusTag statusTag;

    /** A label beside the shop's state (type 0 may be booked, 1 only booked). */
    public static class StatusTag {
        @SerializedName("text")
        public String text;
        @SerializedName("content")
        public String content;
        @SerializedName("type")
        public int type;
    }
}
