package unnamed;

import android.app.Activity;

import com.android.volley.VolleyError;

/**
 * Ends a failed "order again": tells the user and closes the proxy screen that started it.
 */
public class FoodListErrorListener implements Listeners.ErrorListener {
    private final Activity activity;

    public FoodListErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.isFinishing()) {
            return;
        }
        ToastUtils.show(activity, "网络不给力，请稍后再试");
        ShopCartManager2.invokeFixCartItem(activity);
    }
}
