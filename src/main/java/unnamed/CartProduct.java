package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A line of a ShopCart as it is sent to the server. Lines with the same spu, sku and attribute
 * ids are the same product, whatever the count.
 */
public class CartProduct {
    @SerializedName("spu_id")
    public long spuId;
    @SerializedName("sku_id")
    public long skuId;
    public int count;
    /** Attribute ids, never null. */
    public List<Long> attrs;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof CartProduct)) {
            return false;
        }
        CartProduct other = (CartProduct) o;
        return other.spuId == spuId && other.skuId == skuId && (attrs == null ? other.attrs == null : attrs.equals(other.attrs));
    }

    @Override
    public int hashCode() {
        return (int) (spuId * 31 + skuId) * 31 + (attrs == null ? 0 : attrs.hashCode());
    }
}
