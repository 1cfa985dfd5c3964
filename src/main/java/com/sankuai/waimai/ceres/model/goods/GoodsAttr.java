package com.sankuai.waimai.ceres.model.goods;

import java.io.Serializable;

/**
 * One option of a goods attribute group, such as "large" in "size". Options are told apart by id.
 */
public class GoodsAttr implements Serializable {
    public long id;

    @Override
    public boolean equals(Object o) {
        return o instanceof GoodsAttr && ((GoodsAttr) o).id == id;
    }

    @Override
    public int hashCode() {
        return (int) (id ^ (id >>> 32));
    }
}
