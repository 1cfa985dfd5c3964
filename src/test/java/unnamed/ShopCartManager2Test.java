package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.Gson;
import com.sankuai.waimai.ceres.model.goods.GoodsSpu;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShopCartManager2Test {
    private static final long SHOP = SeededMenu.NOODLE_HOUSE;

    private final Context context = RuntimeEnvironment.getApplication();
    private final ShopCartManager2 cart = ShopCartManager2.getInstance();
    private int heardCount = -1;
    private final CartListener countListener = count -> heardCount = count;

    @Before
    public void setUp() {
        ShopCartManager3.getInstance().clearCart();
        ShopCartManager3.getInstance().addListener(countListener);
    }

    @After
    public void tearDown() {
        ShopCartManager3.getInstance().removeListener(countListener);
    }

    /**
     * Two noodles (18, box 1) and three dumplings (discount 12 for at most 2 units, else 15; box
     * 0.5 x 2), then one dumpling taken out again.
     */
    @Test
    public void addingAndTakingOutGoodsChangesCountsAndTheCartsPrice() throws Exception {
        List<GoodsSpu> goods = SeededMenu.goods(SHOP);
        GoodsSpu noodles = goods.get(0);
        GoodsSpu dumplings = goods.get(1);

        cart.addSkuFromContext(context, SHOP, noodles, noodles.getSkuList().get(0), null);
        cart.addSkuFromContext(context, SHOP, noodles, noodles.getSkuList().get(0), null);
        for (int i = 0; i < 3; i++) {
            cart.addSkuFromContext(context, SHOP, dumplings, dumplings.getSkuList().get(0), null);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, heardCount);
        assertEquals(36 + 2 + (2 * 12 + 15) + 3, cart.getCartStore().getDiscountedTotal(SHOP), 0.001);
        assertEquals(36 + 2 + 3 * 15 + 3, cart.getCartStore().getTotalAndBoxPrice(SHOP), 0.001);
        assertEquals("折扣菜品限购2份，超过2份恢复原价", ShadowToast.getTextOfLatestToast());

        cart.addSku(SHOP, dumplings, dumplings.getSkuList().get(0), null);

        assertEquals(4, heardCount);
        assertEquals(36 + 2 + 2 * 12 + 2, cart.getCartStore().getDiscountedTotal(SHOP), 0.001);
    }

    /** Dumplings with no per-order limit but 2 units left at the discount price (12, else 15). */
    @Test
    public void unitsBeyondTheActivityStockCostTheOriginalPrice() throws Exception {
        GoodsSpu dumplings = new Gson().fromJson("{\"id\": 9002, \"name\": \"煎饺\", \"status\": 0, \"activity_type\": 1, \"skus\": [{\"id\": 90021, "
                + "\"price\": 12.0, \"origin_price\": 15.0, \"stock\": 20, \"activity_stock\": 2, \"min_order_count\": 1}]}", GoodsSpu.class);

        for (int i = 0; i < 3; i++) {
            cart.addSkuFromContext(context, SHOP, dumplings, dumplings.getSkuList().get(0), null);
        }
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(3, heardCount);
        assertEquals(2 * 12 + 15, cart.getCartStore().getDiscountedTotal(SHOP), 0.001);
    }
}
