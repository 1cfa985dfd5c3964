/*
 * Describes one shop as Gson reads it from the server. Most fields are private with getters; a few
 * cart-bar fields also have setters so they can be replaced after parsing, and the ad and
 * discount-limit fields are public. @SerializedName maps the snake_case JSON keys, while fields
 * without it read keys of their own name. Java serialization writes the whole object graph, so
 * every nested type held here (Product, ActivityInfo, WxBindingGuideInfo) implements Serializable,
 * and any new nested field type must do the same.
 */
package com.sankuai.meituan.takeoutnew.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * A shop (poi) as the shop list and the shop page show it, with the cart bar's settings and its
 * discount limit: numDiscountRestrict discounted units per order, toastDiscountRestrict the hint
 * shown at that limit.
 */
public class Poi implements Serializable {
    private long id;
    private String name;
    /** 3 means closed. */
    private int state;
    /**
     * A double, so a fractional price such as 20.5 survives parsing; comparisons against it should
     * allow for floating-point rounding.
     */
    @SerializedName("min_price")
    private double minPrice;
    @SerializedName("category_type")
    private int categoryType;
    @SerializedName("buz_type")
    private int buzType;
    /** 1 hides an ad shop from exposure records; 2 shows its products. */
    @SerializedName("template_type")
    private int templateType;
    @SerializedName("ad_attr")
    private String adAttr;
    @SerializedName("ad_type")
    public int adType;
    @SerializedName("charge_info")
    public String chargeInfo;
    @SerializedName("friend_info_show")
    private boolean friendInfoShow;
    @SerializedName("product_list")
    private List<Product> productList;
    @SerializedName("shopping_cart_icon_url")
    private String shoppingCartIconUrl;
    @SerializedName("empty_shopping_cart_icon_url")
    private String emptyShoppingCartIconUrl;
    @SerializedName("shipping_fee_cart_tip")
    private String shippingFeeCartTip;
    @SerializedName("shopcart_bg_color")
    private String shopcartBgColor;
    @SerializedName("self_delivery_tip")
    private String selfDeliveryTip;
    @SerializedName("prompt_text")
    private String promptText;
    @SerializedName("activity_info")
    private PoiShoppingCart.ActivityInfo activityInfo;
    @SerializedName("poi_tab_story_icon")
    private String poiTabStoryIcon;
    @SerializedName("comment_number")
    private int commentNumber;
    /**
     * An absent num_discount_restrict also gives 0, so a reader cannot tell a limit the server
     * left out from a limit of 0.
     */
    @SerializedName("num_discount_restrict")
    public int numDiscountRestrict;
    @SerializedName("toast_discount_restrict")
    public String toastDiscountRestrict;

    /**
     * Reuses the list response's guide type, so the shop and the page carry the same show_position
     * shape.
     */
    @SerializedName("wx_binding_guide")
    public PoiListResponse.WxBindingGuideInfo wxBindingGuideInfo;

    /** The shop's picture, and what the list's sorts are about, worded by the server (月售320, 40分钟, 900m). */
    @SerializedName("pic_url")
    public String picUrl;
    @SerializedName("month_sales_tip")
    public String monthSalesTip;
    @SerializedName("delivery_time_tip")
    public String deliveryTimeTip;
    public String distance;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public int getState() {
        return state;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public int getCategoryType() {
        return categoryType;
    }

    public int getBuzType() {
        return buzType;
    }

    public int getTemplateType() {
        return templateType;
    }

    public String getAdAttr() {
        return adAttr;
    }

    public boolean isFriendInfoShow() {
        return friendInfoShow;
    }

    /**
     * Returns the parsed list itself, not a copy, and null when the JSON had no product_list. A
     * caller that changes the list changes the Poi.
     */
    public List<Product> getProductList() {
        return productList;
    }

    public String getShoppingCartIconUrl() {
        return shoppingCartIconUrl;
    }

    public void setShoppingCartIconUrl(String shoppingCartIconUrl) {
        this.shoppingCartIconUrl = shoppingCartIconUrl;
    }

    public String getEmptyShoppingCartIconUrl() {
        return emptyShoppingCartIconUrl;
    }

    public void setEmptyShoppingCartIconUrl(String emptyShoppingCartIconUrl) {
        this.emptyShoppingCartIconUrl = emptyShoppingCartIconUrl;
    }

    public String getShippingFeeCartTip() {
        return shippingFeeCartTip;
    }

    public void setShippingFeeCartTip(String shippingFeeCartTip) {
        this.shippingFeeCartTip = shippingFeeCartTip;
    }

    public String getShopcartBgColor() {
        return shopcartBgColor;
    }

    public void setShopCartBgColor(String shopcartBgColor) {
        this.shopcartBgColor = shopcartBgColor;
    }

    public String getSelfDeliveryTip() {
        return selfDeliveryTip;
    }

    public String getPromptText() {
        return promptText;
    }

    public PoiShoppingCart.ActivityInfo getActivityInfo() {
        return activityInfo;
    }

    public void setActivityInfo(PoiShoppingCart.ActivityInfo activityInfo) {
        this.activityInfo = activityInfo;
    }

    public String getPoiTabStoryIcon() {
        return poiTabStoryIcon;
    }

    public void setPoiTabStoryIcon(String poiTabStoryIcon) {
        this.poiTabStoryIcon = poiTabStoryIcon;
    }

    /**
     * Returns 0 both when the shop has no comments and when comment_number is absent from the
     * JSON.
     */
    public int getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(int commentNumber) {
        this.commentNumber = commentNumber;
    }

    /** A goods item shown with the shop in the list. */
    public static class Product implements Serializable {
        @SerializedName("spu_id")
        public long spuId;
    }
}
