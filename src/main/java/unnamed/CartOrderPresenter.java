/*
 * Shows a group cart's total and, for the owner only, an order button. Pressing the button asks
 * the server to lock the cart; once the lock succeeds, checkout starts with the cart the server
 * returned. Both updateCart and the lock reply replace the held cart, and the lock request reads
 * the cart id from that field.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.sankuai.meituan.takeoutnew.R;

/**
 * The order bar of a group cart: the total of every part, and for the owner the button that locks
 * the cart (no one can change it while the owner orders) and goes on to the checkout.
 */
public class CartOrderPresenter {
    private final Activity activity;
    private final String requestTag;
    private final TextView totalText;
    private final Button orderButton;
    private MultiPersonCart cart;

    public CartOrderPresenter(Activity activity, View rootView, MultiPersonCart cart, String requestTag) {
        this.activity = activity;
        this.requestTag = requestTag;
        totalText = (TextView) rootView.findViewById(R.id.txt_multi_person_total);
        orderButton = (Button) rootView.findViewById(R.id.btn_multi_person_checkout);
        orderButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lockAndCheckout();
            }
        });
        // Runs last, after both views are found, because updateCart writes to them.
        updateCart(cart);
    }

    public void updateCart(MultiPersonCart cart) {
        this.cart = cart;
        totalText.setText("¥" + PriceFormatter.format(cart.getTotalPrice()));
        orderButton.setVisibility(cart.isOwner() ? View.VISIBLE : View.GONE);
        // A cart whose total is 0 or less cannot be ordered.
        orderButton.setEnabled(cart.getTotalPrice() > 0);
    }

    private void lockAndCheckout() {
        RequestQueueManager.addRequest(new CartActionRequest("/cart/lock", cart.getShoppingCart().getId(), new Listeners.Listener<ApiResponse>() {
            @Override
            public void onResponse(ApiResponse response) {
                // A non-zero code, or a reply without a cart, stops here and shows the server's
                // message, so checkout only starts from a locked cart.
                if (response.code != 0 || !(response.data instanceof MultiPersonCart)) {
                    Toast.makeText(activity, response.msg, Toast.LENGTH_SHORT).show();
                    return;
                }
                cart = (MultiPersonCart) response.data;
                CheckoutLauncher.getInstance().startShopCartOrder(activity, cart, null);
            }
        }, new Listeners.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                Toast.makeText(activity, "网络信号不佳，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }), requestTag);
    }
}
