package unnamed;

import android.app.Activity;

/**
 * Keeps what an invitation to the group cart says.
 */
public class CartShareInfoPresenter {
    private MultiPersonCart.CartShareInfo shareInfo;

    public CartShareInfoPresenter(Activity activity, MultiPersonCart.CartShareInfo shareInfo, int pageSource) {
        this.shareInfo = shareInfo;
    }

    public void setCartShareInfo(MultiPersonCart.CartShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    /** The invitation text, empty while the cart has none. */
    public String getShareContent() {
        return shareInfo == null || shareInfo.shareTitle == null ? "" : shareInfo.shareTitle;
    }
}
