package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;
import com.sankuai.meituan.takeoutnew.ui.poi.shop.RestaurantActivity;

/**
 * Where ordering goes: the shop page with its cart, and the order list that holds placed orders
 * until they are paid. fromType, the page the user ordered from, goes along to the opened page.
 */
public final class OrderRouter {
    public static final String EXTRA_FROM_TYPE = "from_type";
    /** The main screen's tab of the order list. */
    private static final int TAB_ORDERS = 1;

    private OrderRouter() {
    }

    /**
     * Ordering needs a shop and a logged-in user. Without a login the login screen opens, and
     * fromType is kept so the page can go on once the user is back.
     */
    public static boolean canOrder(Context context, long poiId, UserListener fromType) {
        if (poiId < 0 || context == null) {
            return false;
        }
        if (UserController.getInstance().isLoggedIn(context)) {
            return true;
        }
        UserController.getInstance().setListener(fromType);
        UserController.loginWithCallback(context, null);
        return false;
    }

    public static void openOrderPage(Context context, UserListener fromType) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("fragment_id", TAB_ORDERS);
        start(context, intent, fromType);
    }

    public static void openCartPage(Context context, long poiId, UserListener fromType) {
        start(context, RestaurantActivity.buildIntent(context, poiId, null, null, null, false), fromType);
    }

    /** Opens the shop's cart once the user may order there. */
    public static void jumpToOrder(Context context, long poiId, UserListener fromType) {
        if (canOrder(context, poiId, fromType)) {
            openCartPage(context, poiId, fromType);
        }
    }

    private static void start(Context context, Intent intent, UserListener fromType) {
        if (fromType != null) {
            intent.putExtra(EXTRA_FROM_TYPE, fromType.name());
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
