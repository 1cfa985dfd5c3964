package unnamed;

import com.sankuai.meituan.takeoutnew.model.ShopCartItem;
import com.sankuai.waimai.ceres.model.goods.GoodsSpu;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Each shop's cart as it is uploaded and ordered: a list of ShopCartItem that starts with the
 * shop's pocket header, followed by the cart store's lines (the same objects, so counts always
 * agree) and the lines set aside because they left the store, sold out or no longer valid. A shop
 * stays here once touched, also with an emptied cart, so that the next upload drops it on the
 * server; only clearAll() forgets shops. Every change rebuilds the shop's list from the store.
 */
public class CartCache {
    /** The pocket of a cart that is not shared. */
    public static final String DEFAULT_POCKET = "1号口袋";

    private final Map<Long, List<ShopCartItem>> carts = new LinkedHashMap<>();
    private final Map<Long, List<OrderedFood>> setAside = new LinkedHashMap<>();

    /**
     * Drops null lines and merges equal ones into copies, summing their counts.
     */
    public static List<OrderedFood> toCartItems(List<OrderedFood> foods) {
        return new ArrayList<>(merge(foods).values());
    }

    private static Map<OrderedFood, OrderedFood> merge(List<OrderedFood> foods) {
        Map<OrderedFood, OrderedFood> merged = new LinkedHashMap<>();
        if (foods != null) {
            for (OrderedFood food : foods) {
                if (food == null) {
                    continue;
                }
                OrderedFood line = merged.get(food);
                if (line == null) {
                    merged.put(food, food.clone());
                } else {
                    line.addCount(food.getCount());
                }
            }
        }
        return merged;
    }

    private static ShopCartManager store() {
        return ShopCartManager2.getInstance().getCartStore();
    }

    /**
     * Merges equal lines of foods into the lines the shop's cart is about to hold; the store takes
     * the map's values.
     */
    public Map<OrderedFood, OrderedFood> mergeItems(long shopId, List<OrderedFood> foods) {
        refresh(shopId);
        return merge(foods);
    }

    public List<ShopCartItem> getCartsByPoiId(long shopId) {
        return refresh(shopId);
    }

    /** Every shop's list, by shop id. */
    public Map<Long, List<ShopCartItem>> getCartItemMap() {
        Set<Long> shops = new HashSet<>(carts.keySet());
        shops.addAll(store().getCartItems().keySet());
        shops.addAll(setAside.keySet());
        for (Long shopId : shops) {
            refresh(shopId);
        }
        return carts;
    }

    /** A line taken out of the store stays in the shop's cart, set aside. */
    public void putItem(long shopId, OrderedFood food) {
        List<OrderedFood> aside = setAside.get(shopId);
        if (aside == null) {
            aside = new ArrayList<>();
            setAside.put(shopId, aside);
        }
        aside.remove(food);
        aside.add(food);
        refresh(shopId);
    }

    /** After lines were taken off: the store's lines are the truth. */
    public void putItemFlag(long shopId, OrderedFood food, boolean belowMinimum) {
        refresh(shopId);
    }

    /** After units were put in: the store's lines are the truth. */
    public void putItemFlagCount(long shopId, OrderedFood food, boolean existed, int count) {
        refresh(shopId);
    }

    public void setCount(long shopId, int count) {
        refresh(shopId);
    }

    public void setFlagCount(long shopId, boolean belowMinimum, int count) {
        refresh(shopId);
    }

    public void decreaseItem(long shopId, OrderedFood food) {
        refresh(shopId);
    }

    /** Set-aside lines equal to food take its goods, figures and count. */
    public void updateItem(long shopId, OrderedFood food) {
        for (OrderedFood line : setAside(shopId)) {
            if (line.equals(food)) {
                line.updateGood(food);
            }
        }
        refresh(shopId);
    }

    /** Set-aside lines of the spu take its fresh data. */
    public void updateSpu(long shopId, GoodsSpu spu) {
        for (OrderedFood line : setAside(shopId)) {
            if (spu != null && line.getSpuId() == spu.getId()) {
                line.updateGoodSpu(spu);
            }
        }
        refresh(shopId);
    }

    /** Forgets the set-aside lines of food's sku; the store has already cut its own line. */
    public void deleteItem(long shopId, OrderedFood food) {
        removeSetAside(shopId, food.getSpuId(), food.getSkuId());
    }

    public void removeSku(long shopId, GoodsSpu spu, long skuId) {
        removeSetAside(shopId, spu.getId(), skuId);
    }

    /**
     * The sku of the stock row food has sold out and its line has left the store: the line stays
     * in the cart, set aside with stock 0.
     */
    public void onSoldOut(long shopId, OrderedFood food) {
        List<ShopCartItem> items = carts.get(shopId);
        if (items != null) {
            List<OrderedFood> inStore = store().getItems(shopId);
            for (ShopCartItem item : items) {
                OrderedFood line = item.food;
                if (line != null && line.getSpuId() == food.getSpuId() && line.getSkuId() == food.getSkuId() && !inStore.contains(line)) {
                    line.setStock(0);
                    putItem(shopId, line);
                    return;
                }
            }
        }
    }

    /** Set-aside lines of the stock row's sku take its stock. */
    public void onInStock(long shopId, OrderedFood food) {
        for (OrderedFood line : setAside(shopId)) {
            if (line.getSpuId() == food.getSpuId() && line.getSkuId() == food.getSkuId()) {
                line.setStock(food.getStock());
            }
        }
        refresh(shopId);
    }

    /** Empties the shop's cart but keeps the shop, so the next upload drops it on the server too. */
    public void clearAll(long shopId) {
        setAside.remove(shopId);
        List<ShopCartItem> items = new ArrayList<>();
        items.add(new ShopCartItem(DEFAULT_POCKET));
        carts.put(shopId, items);
    }

    public void clearAll() {
        carts.clear();
        setAside.clear();
    }

    private List<OrderedFood> setAside(long shopId) {
        List<OrderedFood> aside = setAside.get(shopId);
        return aside == null ? new ArrayList<OrderedFood>() : aside;
    }

    private void removeSetAside(long shopId, long spuId, long skuId) {
        Iterator<OrderedFood> iterator = setAside(shopId).iterator();
        while (iterator.hasNext()) {
            OrderedFood line = iterator.next();
            if (line.getSpuId() == spuId && line.getSkuId() == skuId) {
                iterator.remove();
            }
        }
        refresh(shopId);
    }

    private List<ShopCartItem> refresh(long shopId) {
        List<ShopCartItem> items = new ArrayList<>();
        items.add(new ShopCartItem(DEFAULT_POCKET));
        List<OrderedFood> inStore = store().getItems(shopId);
        for (OrderedFood line : inStore) {
            items.add(new ShopCartItem(line));
        }
        for (OrderedFood line : setAside(shopId)) {
            if (!inStore.contains(line)) {
                items.add(new ShopCartItem(line));
            }
        }
        carts.put(shopId, items);
        return items;
    }
}
