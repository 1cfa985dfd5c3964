package unnamed;

import java.util.List;

/**
 * A shop of the search answers, as {@link PoiDeserializer#parsePoi} reads it.
 */
public class PoiInfo {
    public long id;
    public String name;
    public int status;
    public String statusDesc;
    public String picUrl;
    public String monthSalesTip;
    public double wmPoiScore;
    public String distance;
    public String poiTypeIcon;
    public String poiPromotionPic;
    public int deliveryType;
    public String shippingFeeTip;
    public String minPriceTip;
    public String deliveryTimeTip;
    public String averagePriceTip;
    public int newPromotion;
    public int brandType;
    public int isFavorite;
    public int searchResultType;
    public ShippingTimeInfo shippingTimeInfo;
    public PoiRecommendInfo recommendInfo;
    public IndividualInfo individualInfo;
    public List<ActivityInfo> discounts;
    public PoiLogField logField;
    public int productSize;
    public List<ProductItem> productList;

    /**
     * One shop is one id: a shop listed twice (say among the accurate and the related results) is
     * the same shop.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof PoiInfo && ((PoiInfo) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }

    /** The tip of a shop that does not deliver here. */
    public String nonDeliveryTip;
    /** The badge of a recommended shop. */
    public DeliveryBadge recommendBadge;

    /** The activities shown on the row. */
    public List<ActivityInfo> getDisplayActivities() {
        return discounts;
    }

    /** Search result kinds (search_result_type): 1 matches the keyword, 2 related, 3 recommended. */
    public boolean isAccurate() {
        return searchResultType == 1;
    }

    public boolean isRelated() {
        return searchResultType == 2;
    }

    public boolean isRecommend() {
        return searchResultType == 3;
    }

    /** Delivered by Meituan's own riders (delivery_type 1). */
    public boolean isMeituanDelivery() {
        return deliveryType == 1;
    }
}
