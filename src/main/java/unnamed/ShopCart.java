package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One shop's cart as it is uploaded. isDelete tells the server to drop the shop's cart.
 */
public class ShopCart {
    @SerializedName("poi_id")
    public long poiId;
    @SerializedName("update_time")
    public long updateTime;
    @SerializedName("product_list")
    public List<CartProduct> productList;
    @SerializedName("is_delete")
    public boolean isDelete;
}
