/*
 * Round-trips a cart through the local Backend. A cart built with ShopCartManager2 is uploaded by
 * ShopCartManager3. The local cart is then cleared and uploaded again while empty, and the
 * server's answer refills it. setUp needs a running backend, a built request queue and a signed-in
 * user before it clears the cart. tearDown removes the listener, logs out and stops the backend.
 */
package unnamed;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;


import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.waimai.ceres.model.goods.GoodsSpu;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class ShopCartManager3Test {
    private static final long SHOP = SeededMenu.NOODLE_HOUSE;

    private Backend backend;
    /**
     * Starts at -1 so that the zero heard after clearCart is a real notification.
     */
    private int heardCount = -1;
    private final CartListener countListener = count -> heardCount = count;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Built against the application before the login and before any upload.
        new RequestQueueManager.Initializer(AppApplication.instance).build();
        User user = new User();
        user.id = 1001;
        user.token = "token-1001-7";
        // Signs in one account for both uploads, so the second upload can get the first one's cart
        // back.
        SessionController.getInstance(AppApplication.instance).loginSuccess(user);
        ShopCartManager3.getInstance().clearCart();
        ShopCartManager3.getInstance().addListener(countListener);
    }

    @After
    public void tearDown() {
        ShopCartManager3.getInstance().removeListener(countListener);
        SessionController.getInstance(AppApplication.instance).logout();
        backend.stop();
    }

    /**
     * The cart put together here is uploaded; a device that starts with an empty cart uploads
     * too and gets it back from the server, priced there.
     */
    @Test
    public void anUploadedCartComesBackToAnEmptyDevice() throws Exception {
        GoodsSpu noodles = SeededMenu.goods(SHOP).get(0);
        for (int i = 0; i < 3; i++) {
            ShopCartManager2.getInstance().addSkuFromContext(AppApplication.instance, SHOP, noodles, noodles.getSkuList().get(0), null);
        }
        ShopCartManager3 manager = ShopCartManager3.getInstance();
        manager.uploadCart();
        // dirty goes false once the first upload has been answered. Waiting for it keeps the clear
        // below from overlapping that upload.
        waitFor(() -> !manager.dirty);

        manager.clearCart();
        // clearCart reports the zero count before it returns, since nothing is awaited here.
        assertEquals(0, heardCount);
        manager.uploadCart();
        // The second upload sends the empty cart. The server's reply restores the three noodles
        // later, hence the wait on the heard count.
        waitFor(() -> heardCount == 3);

        assertEquals(3, heardCount);
        assertFalse(manager.dirty);
        // As priced in the server's answer: 3 × 18 = 54.
        assertEquals(3 * 18, ShopCartManager2.getInstance().getCartStore().getDiscountedTotal(SHOP), 0.001);
    }
}
