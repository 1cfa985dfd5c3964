package unnamed;

import android.app.Activity;

/**
 * Ends ShopCartManager3.loadCart: once the user has logged in, the carts of this device go to the
 * server and the server's carts come back.
 */
public class LoginListener extends LoginCallback {

    public LoginListener(Activity activity) {
    }

    @Override
    public void onLogin() {
        ShopCartManager3.getInstance().uploadCart();
    }
}
