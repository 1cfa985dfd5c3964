package unnamed;

import com.sankuai.waimai.ceres.model.goods.GoodsSpu;

/**
 * A cart change about a goods: 1 add one, 2 remove one, 3 the cart was cleared (no goods), 4 the
 * goods row was opened, 5 choose the goods' specification.
 */
public class CartChangeEvent {
    public final GoodsSpu goods;
    public final int type;

    public CartChangeEvent(GoodsSpu goods, int type) {
        this.goods = goods;
        this.type = type;
    }
}
