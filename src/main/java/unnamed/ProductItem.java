package unnamed;

import java.util.List;

/**
 * A goods row of a shop in the search answers, as {@link PoiDeserializer#parsePoi} reads it.
 */
public class ProductItem {
    public long productSpuId;
    public long wmPoiId;
    public String productName;
    public int productStatus;
    public int monthSales;
    public double originalPrice;
    public double price;
    public String promotionInfo;
    public String picture;
    public String praiseContent;
    public List<ActivityIconInfo> productLabelPictureList;
    public ProductLogField logField;
    public RecommendInfo foodRecommendInfo;

    /** The personal line of the goods. */
    public IndividualInfo personalInfo;
}
