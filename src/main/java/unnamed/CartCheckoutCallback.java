package unnamed;

import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.model.ShopCartItem;

import java.util.List;

/**
 * Hears the order request of CheckoutLauncher.startOrder, which orders the lines its caller hands
 * over. The button is off while the request runs; the caller's listener hears the outcome with the
 * lines and total it sent, and a made order opens the order list.
 */
public class CartCheckoutCallback extends OpenAccountRequestParam.Callback {
    private TextView view;
    private CartListener cartListener;
    private List<ShopCartItem> cartItems;
    private double totalPrice;

    /** The caller of startOrder, told how its order went. */
    public interface CartListener {
        void onOrderCreated(long orderId, List<ShopCartItem> cartItems, double totalPrice);

        void onOrderFailed(String message);
    }

    public void setView(TextView view) {
        this.view = view;
    }

    public void setCartListener(CartListener cartListener) {
        this.cartListener = cartListener;
    }

    public void setCartItems(List<ShopCartItem> cartItems) {
        this.cartItems = cartItems;
    }

    public void setTotalPrice(double totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    protected void onStart() {
        if (view != null) {
            view.setEnabled(false);
        }
    }

    @Override
    protected void onOrderCreated(OpenAccountRequestParam.Result result) {
        if (view != null) {
            view.setEnabled(true);
        }
        if (cartListener != null) {
            cartListener.onOrderCreated(result.orderId, cartItems, totalPrice);
        }
        OrderRouter.openOrderPage(activity, fromType);
    }

    @Override
    protected void onOrderFailed(String message) {
        if (view != null) {
            view.setEnabled(true);
        }
        if (cartListener != null) {
            cartListener.onOrderFailed(message);
        }
        if (activity != null && !activity.isFinishing()) {
            ToastUtils.show(activity, message);
        }
    }
}
