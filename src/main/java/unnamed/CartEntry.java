package unnamed;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.ceres.model.goods.GoodsAttr;

import java.io.Serializable;
import java.util.List;

/**
 * A line of a shared cart as the server lists it: goods ids, count, attributes and the pocket
 * (package) it was put in.
 */
public class CartEntry implements Serializable {
    @SerializedName("spu_id")
    private long spuId;
    @SerializedName("sku_id")
    private long skuId;
    private int count;
    @SerializedName("package_id")
    private long packageId;
    private List<GoodsAttr> attrs;

    public long getSpuId() {
        return spuId;
    }

    public long getSkuId() {
        return skuId;
    }

    public int getCount() {
        return count;
    }

    public long getPackageId() {
        return packageId;
    }

    public List<GoodsAttr> getAttrs() {
        return attrs;
    }
}
