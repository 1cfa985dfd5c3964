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
}
