package unnamed;

import com.sankuai.waimai.ceres.model.goods.GoodsAttr;
import com.sankuai.waimai.ceres.model.goods.GoodsSpu;

import java.io.Serializable;
import java.util.Arrays;

/**
 * One line of a cart: a sku of a goods item with chosen attributes and a count. The goods figures
 * (name, prices, box fee, stock, limits) are taken from spu and sku when the line is built or
 * refreshed, so a line read back from the server or a past order works without them. Lines are
 * equal when spu, sku and attributes match, whatever the count.
 */
public class OrderedFood implements Serializable, Cloneable {
    public GoodsSpu spu;
    public SkuItem sku;
    /** Units of this line charged at the discount price; written by ShopCartManager.recalculatePrice. */
    public int countDiscountNum;
    private long spuId;
    private long skuId;
    private String name;
    private GoodsAttr[] attrIds;
    private int count;
    private int stock = -1;
    private int status;
    private int minCount = 1;
    private int restrictNum;
    private double price;
    private double originPrice;
    private double boxPrice;
    private double boxNum;
    /** The pocket of a shared (multi-person) cart the line belongs to. */
    private long cartId;

    public OrderedFood() {
    }

    public OrderedFood(GoodsSpu spu, SkuItem sku, GoodsAttr[] attrs, int count) {
        this.attrIds = attrs;
        this.count = count;
        setGoods(spu, sku);
    }

    private void setGoods(GoodsSpu spu, SkuItem sku) {
        this.spu = spu;
        this.sku = sku;
        if (spu != null) {
            spuId = spu.getId();
            name = spu.getName();
            status = spu.getStatus();
        }
        if (sku != null) {
            skuId = sku.getSkuId();
            stock = sku.getStock();
            minCount = sku.getMinOrderCount();
            restrictNum = sku.getRestrictNum();
            price = sku.getPrice();
            originPrice = sku.getOriginPrice();
            boxPrice = sku.getBoxPrice();
            boxNum = sku.getBoxNum();
        }
    }

    /** Takes fresh goods data; the sku is looked up in spu by this line's sku id. */
    public void updateGoodSpu(GoodsSpu spu) {
        if (spu == null) {
            return;
        }
        SkuItem match = null;
        if (spu.getSkuList() != null) {
            for (SkuItem item : spu.getSkuList()) {
                if (item.getSkuId() == skuId) {
                    match = item;
                }
            }
        }
        setGoods(spu, match);
    }

    /** Takes over goods, figures, attributes and count of an equal line. */
    public void updateGood(OrderedFood food) {
        spu = food.spu;
        sku = food.sku;
        spuId = food.spuId;
        skuId = food.skuId;
        name = food.name;
        attrIds = food.attrIds;
        count = food.count;
        stock = food.stock;
        status = food.status;
        minCount = food.minCount;
        restrictNum = food.restrictNum;
        price = food.price;
        originPrice = food.originPrice;
        boxPrice = food.boxPrice;
        boxNum = food.boxNum;
    }

    public void addCount(int count) {
        this.count += count;
    }

    /** Null and empty attribute arrays are the same; otherwise ids must match in order. */
    public boolean isSameAttrs(GoodsAttr[] attrs) {
        return Arrays.equals(attrKey(attrIds), attrKey(attrs));
    }

    private static long[] attrKey(GoodsAttr[] attrs) {
        long[] ids = new long[attrs == null ? 0 : attrs.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = attrs[i] == null ? 0 : attrs[i].id;
        }
        return ids;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof OrderedFood)) {
            return false;
        }
        OrderedFood other = (OrderedFood) o;
        return other.spuId == spuId && other.skuId == skuId && isSameAttrs(other.attrIds);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new long[]{spuId, skuId}) * 31 + Arrays.hashCode(attrKey(attrIds));
    }

    @Override
    public OrderedFood clone() {
        try {
            OrderedFood copy = (OrderedFood) super.clone();
            copy.attrIds = attrIds == null ? null : attrIds.clone();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public long getSpuId() {
        return spuId;
    }

    public void setSpuId(long spuId) {
        this.spuId = spuId;
    }

    public long getSkuId() {
        return skuId;
    }

    public void setSkuId(long skuId) {
        this.skuId = skuId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public GoodsAttr[] getAttrIds() {
        return attrIds;
    }

    public void setAttrIds(GoodsAttr[] attrIds) {
        this.attrIds = attrIds;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getRestrictNum() {
        return restrictNum;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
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

    public long getCartId() {
        return cartId;
    }

    public void setCartId(long cartId) {
        this.cartId = cartId;
    }
}
