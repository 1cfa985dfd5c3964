package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide state of the pages that outlives a single screen: the deepest page of the home shop
 * list the user has loaded (reported when the app goes to the background), and the stock items
 * that a shop's food-list answer carried, by product (spu) id.
 */
public class PageStateManager {
    private static PageStateManager instance;
    private int maxPage = 0;
    private final Map<Long, List<OrderedFood>> skuItems = new HashMap<>();

    public static synchronized PageStateManager getInstance() {
        if (instance == null) {
            instance = new PageStateManager();
        }
        return instance;
    }

    public int getMaxPage() {
        return maxPage;
    }

    public void setMaxPage(int maxPage) {
        this.maxPage = maxPage;
    }

    /**
     * Files the item under the product.
     */
    public synchronized void addSkuItem(long spuId, OrderedFood item) {
        List<OrderedFood> items = skuItems.get(spuId);
        if (items == null) {
            items = new ArrayList<>();
            skuItems.put(spuId, items);
        }
        items.add(item);
    }
}
