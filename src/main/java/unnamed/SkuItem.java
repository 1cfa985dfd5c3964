package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One sku (size or variant) of a goods item: its prices, box fee and stock. A stock or activity
 * stock of -1 means no limit; the defaults apply to fields the server leaves out.
 */
public class SkuItem implements Serializable {
    @SerializedName("id")
    private long skuId;
    private double price;
    @SerializedName("origin_price")
    private double originPrice;
    /** Fee per box; boxNum boxes go with each unit. */
    @SerializedName("box_price")
    private double boxPrice;
    @SerializedName("box_num")
    private double boxNum;
    private int stock = -1;
    /** Units still to be had at the activity (discount) price. */
    @SerializedName("activity_stock")
    private int activityStock = -1;
    /** Units of a discount goods one order gets at the discount price; 0 or less means no limit. */
    @SerializedName("restrict_num")
    private int restrictNum;
    @SerializedName("min_order_count")
    private int minOrderCount = 1;

    public long getSkuId() {
        return skuId;
    }

    public double getPrice() {
        return price;
    }

    public double getOriginPrice() {
        return originPrice;
    }

    public double getBoxPrice() {
        return boxPrice;
    }

    public double getBoxNum() {
        return boxNum;
    }

    public int getStock() {
        return stock;
    }

    public int getActivityStock() {
        return activityStock;
    }

    public void setActivityStock(int activityStock) {
        this.activityStock = activityStock;
    }

    public int getRestrictNum() {
        return restrictNum;
    }

    public int getMinOrderCount() {
        return minOrderCount;
    }
}
