package unnamed;

import com.sankuai.waimai.ceres.model.goods.GoodsSpu;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Counts the units of each goods item (spu) in each shop's cart, for the badges of the shop's
 * menu. ShopCartManager2 tells it every change: units put in are tracked up, units taken out down.
 */
public class CartTracker {
    private final Map<Long, Map<Long, Integer>> spuCounts = new HashMap<>();

    /** count units of spu were put in. */
    public void trackSpuChange(long shopId, GoodsSpu spu, int count) {
        if (spu != null) {
            add(shopId, spu.getId(), count);
        }
    }

    /** count units of spu were taken out. */
    public void trackSpuCount(long shopId, GoodsSpu spu, int count) {
        if (spu != null) {
            add(shopId, spu.getId(), -count);
        }
    }

    public void trackItem(long shopId, OrderedFood food) {
        add(shopId, food.getSpuId(), food.getCount());
    }

    public void trackItems(long shopId, List<OrderedFood> foods) {
        for (OrderedFood food : foods) {
            trackItem(shopId, food);
        }
    }

    public void resetTracking(long shopId) {
        spuCounts.remove(shopId);
    }

    public void clearTracking() {
        spuCounts.clear();
    }

    public int getSpuCount(long shopId, long spuId) {
        Map<Long, Integer> counts = spuCounts.get(shopId);
        Integer count = counts == null ? null : counts.get(spuId);
        return count == null ? 0 : count;
    }

    private void add(long shopId, long spuId, int count) {
        Map<Long, Integer> counts = spuCounts.get(shopId);
        if (counts == null) {
            counts = new HashMap<>();
            spuCounts.put(shopId, counts);
        }
        counts.put(spuId, Math.max(0, getSpuCount(shopId, spuId) + count));
    }
}
