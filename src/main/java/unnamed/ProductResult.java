package unnamed;

import com.google.gson.annotations.SerializedName;
import com.sankuai.waimai.ceres.model.goods.GoodsSpu;

import java.util.List;

/**
 * One page of a shop's goods matching an in-shop search.
 */
public class ProductResult {
    @SerializedName("product_spu_list")
    public List<GoodsSpu> spus;
    @SerializedName("has_more")
    public boolean hasMore;
    @SerializedName("page_index")
    public int pageIndex;
}
