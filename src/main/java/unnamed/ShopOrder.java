/*
 * Holds a shop's server-side cart as Gson reads it. Each line can be turned into an OrderedFood
 * for the local cart. The serialized names map the server's snake_case keys onto these fields.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.ceres.model.goods.GoodsAttr;

import java.io.Serializable;
import java.util.List;

/**
 * One shop's cart as the server keeps it: its lines with their current status.
 */
public class ShopOrder implements Serializable {
    @SerializedName("poi_id")
    public long poiId;
    @SerializedName("product_list")
    public List<OrderItem> productList;

    /**
     * A line as the server sends it. Status 0 means it can still be ordered.
     */
    public static class OrderItem implements Serializable {
        @SerializedName("spu_id")
        public long spuId;
        @SerializedName("sku_id")
        public long skuId;
        public String name;
        public int count;
        public int status;
        /**
         * The initializers survive Gson's no-argument construction, so a missing stock stays -1
         * and a missing min_count stays 1.
         */
        public int stock = -1;
        @SerializedName("min_count")
        public int minCount = 1;
        public double price;
        public List<GoodsAttr> attrs;

        /**
         * Copies each field as is. The attributes become an array only when there are any, so a
         * null or empty list leaves the food's attribute ids as OrderedFood sets them by default.
         */
        public static OrderedFood convert2OrderedFood(OrderItem item) {
            OrderedFood food = new OrderedFood();
            food.setSpuId(item.spuId);
            food.setSkuId(item.skuId);
            food.setName(item.name);
            food.setCount(item.count);
            food.setStatus(item.status);
            food.setStock(item.stock);
            food.setMinCount(item.minCount);
            food.setPrice(item.price);
            if (item.attrs != null && !item.attrs.isEmpty()) {
                food.setAttrIds(item.attrs.toArray(new GoodsAttr[0]));
            }
            return food;
        }
    }
}
