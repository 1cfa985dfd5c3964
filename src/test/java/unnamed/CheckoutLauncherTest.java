package unnamed;

import static com.sankuai.meituan.takeoutnew.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.passport.pojo.User;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.model.ShopCartItem;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;
import com.sankuai.waimai.ceres.model.goods.GoodsSpu;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import server.Backend;

@RunWith(RobolectricTestRunner.class)
public class CheckoutLauncherTest {
    private static final long SHOP = SeededMenu.NOODLE_HOUSE;
    private static final long PORRIDGE_SHOP = 504;

    private Backend backend;
    private Activity activity;
    private TextView checkoutButton;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        new RequestQueueManager.Initializer(AppApplication.instance).build();
        User user = new User();
        user.id = 1001;
        user.token = "token-1001-7";
        SessionController.getInstance(AppApplication.instance).loginSuccess(user);
        ShopCartManager3.getInstance().clearCart();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        checkoutButton = new TextView(activity);
    }

    @After
    public void tearDown() {
        SessionController.getInstance(AppApplication.instance).logout();
        AppApplication.welcomeShown = false;
        ReflectionHelpers.setStaticField(CheckoutLauncher.class, "instance", null);
        backend.stop();
    }

    /** The shop page's checkout orders the cart; the order list opens, where it waits to be paid. */
    @Test
    public void checkingOutTheCartMakesAnOrderAndOpensTheOrderList() throws Exception {
        GoodsSpu noodles = SeededMenu.goods(SHOP).get(0);
        ShopCartManager2.getInstance().addSkuFromContext(activity, SHOP, noodles, noodles.getSkuList().get(0), null);
        ShopCartManager2.getInstance().addSkuFromContext(activity, SHOP, noodles, noodles.getSkuList().get(0), null);

        CheckoutLauncher.getInstance().prepareOrder(activity, new RetryStateManager(), SHOP, checkoutButton, "不要香菜", 0);
        assertFalse(checkoutButton.isEnabled());
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);

        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
        assertEquals(1, started[0].getIntExtra("fragment_id", -1));
        assertTrue(checkoutButton.isEnabled());
        // The order tab lists the new order first, to be paid.
        AppApplication.welcomeShown = true;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, started[0]).setup();
        ListView list = (ListView) ((ViewGroup) main.get().findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.order_list);
        waitFor(() -> list.getAdapter().getCount() == 4);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("面馆", ((TextView) row.findViewById(R.id.order_poi_name)).getText().toString());
        assertEquals(View.VISIBLE, row.findViewById(R.id.order_pay).getVisibility());
        main.pause().stop().destroy();
    }

    /** The server makes no order of an empty cart; the user is told and can try again. */
    @Test
    public void anEmptyCartIsNotOrdered() throws Exception {
        CheckoutLauncher.getInstance().prepareOrder(activity, new RetryStateManager(), SHOP, checkoutButton, "", 0);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("购物车是空的", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(checkoutButton.isEnabled());
    }

    /** Retrying an order sends it again to its own shop, though another shop's checkout ran since. */
    @Test
    public void retryingAnOrderAfterAnotherShopsCheckoutOrdersTheFirstShopsLinesAgain() throws Exception {
        GoodsSpu noodles = SeededMenu.goods(SHOP).get(0);
        ShopCartManager2.getInstance().addSkuFromContext(activity, SHOP, noodles, noodles.getSkuList().get(0), null);
        List<ShopCartItem> noodleLines = new ArrayList<>(ShopCartManager2.getInstance().getCartCache().getCartsByPoiId(SHOP));
        double noodleTotal = ShopCartManager2.getInstance().getCartStore().getDiscountedTotal(SHOP);
        GoodsSpu porridge = SeededMenu.goods(PORRIDGE_SHOP).get(0);
        ShopCartManager2.getInstance().addSkuFromContext(activity, PORRIDGE_SHOP, porridge, porridge.getSkuList().get(0), null);
        List<String> outcomes = new ArrayList<>();
        CartCheckoutCallback.CartListener listener = new CartCheckoutCallback.CartListener() {
            @Override
            public void onOrderCreated(long orderId, List<ShopCartItem> cartItems, double totalPrice) {
                outcomes.add("created");
            }

            @Override
            public void onOrderFailed(String message) {
                outcomes.add(message);
            }
        };
        try {
            CheckoutLauncher.getInstance().startOrder(activity, SHOP, checkoutButton, listener, noodleLines, noodleTotal, UserListener.FROM_PRODUCT_LIST_PREORDER, 0, new RetryStateManager(), "");
            waitFor(() -> outcomes.size() == 1);
            waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);
            CheckoutLauncher.getInstance().prepareOrder(activity, new RetryStateManager(), PORRIDGE_SHOP, new TextView(activity), "", 0);
            waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);

            CheckoutLauncher.getInstance().retryCheckout(activity);
            waitFor(() -> outcomes.size() == 2);

            assertEquals("created", outcomes.get(0));
            assertEquals("created", outcomes.get(1));
        } finally {
            ShopCartManager2.getInstance().clearCart(SHOP);
            ShopCartManager2.getInstance().clearCart(PORRIDGE_SHOP);
        }
    }
}
