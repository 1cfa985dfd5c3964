package com.sankuai.meituan.takeoutnew.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.OrderedFood;
import unnamed.ShopOrder;

/**
 * A past order as "order again" reads it back: its shop, lines, notes and delivery point.
 */
public class Order implements Serializable {
    @SerializedName("poi_id")
    private long poiId;
    @SerializedName("poi_name")
    private String poiName;
    @SerializedName("food_list")
    private List<ShopOrder.OrderItem> foodList;
    @SerializedName("diners_option")
    private DinersOption dinersOption;
    @SerializedName("invoice_title")
    private String invoiceTitle;
    @SerializedName("invoice_taxpayer_id")
    private String invoiceTaxpayerId;
    private String caution;
    /** Degrees times 1,000,000, as AddressItem keeps them. */
    private int latitude;
    private int longitude;

    public long getPoiId() {
        return poiId;
    }

    public void setPoiName(String poiName) {
        this.poiName = poiName;
    }

    /** The lines as cart lines, or null when the order came without any. */
    public List<OrderedFood> getFoodList() {
        if (foodList == null) {
            return null;
        }
        List<OrderedFood> foods = new ArrayList<>();
        for (ShopOrder.OrderItem item : foodList) {
            foods.add(ShopOrder.OrderItem.convert2OrderedFood(item));
        }
        return foods;
    }

    public DinersOption getDinersOption() {
        return dinersOption;
    }

    public String getInvoiceTitle() {
        return invoiceTitle;
    }

    public String getInvoiceTaxpayerId() {
        return invoiceTaxpayerId;
    }

    public String getCaution() {
        return caution;
    }

    public int getLatitude() {
        return latitude;
    }

    public int getLongitude() {
        return longitude;
    }
}
