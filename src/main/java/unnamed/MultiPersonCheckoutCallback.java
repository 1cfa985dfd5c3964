package unnamed;

/**
 * Hears the order request of a shared (multi-person) cart. A made order empties this device's copy
 * of the shared cart, opens the order list and closes the shared cart's screen; a failure is shown
 * as a toast.
 */
public class MultiPersonCheckoutCallback extends OpenAccountRequestParam.Callback {
    private MultiPersonCart multiPersonCart;

    public void setMultiPersonCart(MultiPersonCart multiPersonCart) {
        this.multiPersonCart = multiPersonCart;
    }

    @Override
    protected void onOrderCreated(OpenAccountRequestParam.Result result) {
        if (multiPersonCart != null) {
            ShopCartManager2.getInstance().clearCart(multiPersonCart.getPoiInfo().getPoiId());
        }
        OrderRouter.openOrderPage(activity, fromType);
        activity.finish();
    }

    @Override
    protected void onOrderFailed(String message) {
        if (!activity.isFinishing()) {
            ToastUtils.show(activity, message);
        }
    }
}
