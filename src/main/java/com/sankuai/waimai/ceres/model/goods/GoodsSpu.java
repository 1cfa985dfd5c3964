package com.sankuai.waimai.ceres.model.goods;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.SkuItem;

/**
 * A goods item of a shop's menu with its skus (sizes, each with price and stock) and attribute
 * groups (options that do not change the price). Status 0 is on sale, 1 sold out, 2 not yet on
 * sale and 3 off the shelf.
 */
public class GoodsSpu implements Serializable {
    /** A discount: each sku has its own discounted price, limited by restrictNum and activity stock. */
    public static final int ACTIVITY_DISCOUNT = 1;
    /** "Every N-th unit at a discount": see getNXDiscountNum. */
    public static final int ACTIVITY_NX = 2;

    public long id;
    public Promotion promotion;
    private String name;
    private int status;
    @SerializedName("status_description")
    private String statusDescription;
    private String description;
    private String picture;
    private String unit;
    private String tag;
    @SerializedName("month_saled_content")
    private String monthSaledContent;
    @SerializedName("praise_content")
    private String praiseContent;
    @SerializedName("friend_praise_content")
    private String friendPraiseContent;
    @SerializedName("activity_type")
    private int activityType;
    @SerializedName("nx_num")
    private int nxNum;
    @SerializedName("nx_discount")
    private double nxDiscount;
    @SerializedName("show_original_price")
    private boolean showOriginalPrice;
    @SerializedName("skus")
    private List<SkuItem> skuList;
    /** Attribute groups by name, in menu order. */
    @SerializedName("attrs")
    private Map<String, List<GoodsAttr>> attrList;
    @SerializedName("label_urls")
    private List<GoodsLabelUrl> goodsLabelUrlsList;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDescription() {
        return statusDescription;
    }

    public String getDescription() {
        return description;
    }

    public String getPicture() {
        return picture;
    }

    public String getUnit() {
        return unit;
    }

    public String getTag() {
        return tag;
    }

    public String getMonthSaledContent() {
        return monthSaledContent;
    }

    public String getPraiseContent() {
        return praiseContent;
    }

    public String getFriendPraiseContent() {
        return friendPraiseContent;
    }

    public List<SkuItem> getSkuList() {
        return skuList;
    }

    public Map<String, List<GoodsAttr>> getAttrList() {
        return attrList;
    }

    public List<String> getAttrNameList() {
        return attrList == null ? new ArrayList<String>() : new ArrayList<>(attrList.keySet());
    }

    public List<GoodsLabelUrl> getGoodsLabelUrlsList() {
        return goodsLabelUrlsList;
    }

    public boolean isManySku() {
        return skuList != null && skuList.size() > 1;
    }

    public boolean isShowOriginalPrice() {
        return showOriginalPrice;
    }

    /** The lowest sku price, 0 without skus. */
    public double getMinPrice() {
        double min = 0;
        if (skuList != null) {
            for (int i = 0; i < skuList.size(); i++) {
                double price = skuList.get(i).getPrice();
                if (i == 0 || price < min) {
                    min = price;
                }
            }
        }
        return min;
    }

    public String getPromotionInfo() {
        return promotion == null ? "" : promotion.promotionTxt;
    }

    public int getActivityType() {
        return activityType;
    }

    public boolean isDiscountGood() {
        return activityType == ACTIVITY_DISCOUNT;
    }

    public boolean isNXActivity() {
        return activityType == ACTIVITY_NX;
    }

    /** Units of count that get the N-x discount: one in every nxNum, so 5 units of "every 2nd" give 2. */
    public int getNXDiscountNum(int count) {
        return nxNum > 0 ? count / nxNum : 0;
    }

    /** The factor applied to a discounted N-x unit, 0.5 for half price. */
    public double getNXDiscount() {
        return nxDiscount;
    }

    /** The promotion banner of the goods: a text or a label picture of the given size. */
    public static class Promotion implements Serializable {
        @SerializedName("label_pic")
        public String labelPic;
        @SerializedName("promotion_txt")
        public String promotionTxt;
        @SerializedName("sku_info_color")
        public String skuInfoColor;
        public int width;
        public int height;
    }
}
