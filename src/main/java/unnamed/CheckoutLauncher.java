/*
 * Builds checkout requests for one store id with OpenAccountRequestParam.Builder and starts them.
 * prepareOrder, startRetailCheckout and resumeCheckout go through startCheckout with a
 * PreorderCheckoutCallback. startOrder and retryCheckout use a CartCheckoutCallback, and shared
 * carts use a MultiPersonCheckoutCallback. Every launch reads the saved pay-type preference and
 * the current address, and sends fixed empty or zero values for coupon, invoice, taxpayer, arrival
 * time and coordinates. Launch arguments are kept on the single instance, so the replay methods
 * depend on which launch ran last. The routing and canOrder methods pass straight through to
 * OrderRouter.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.manager.order.retail.RetailOrderManager;
import com.sankuai.meituan.takeoutnew.model.AddressItem;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.meituan.takeoutnew.model.RetailBillingItem;
import com.sankuai.meituan.takeoutnew.model.ShopCartItem;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Process-wide launcher that sends checkout requests and remembers the last request's arguments so
 * resumeCheckout can send it again, and the last startOrder's so retryCheckout can. In every
 * method with a PatchProxy check, a registered redirect takes the call and the body below is
 * skipped.
 */
public class CheckoutLauncher {

    /**
     * Created lazily by getInstance and returned on every later call, so all launch state below is
     * shared by every caller.
     */
    private static CheckoutLauncher instance;
    public static ChangeQuickRedirect changeRedirect = null;

    /**
     * Only startOrder writes cartItems, cartListener and totalPrice, and retryCheckout reads them.
     * The other launches never overwrite them, so they need no separate order copy.
     */
    private List<ShopCartItem> cartItems;
    private CartCheckoutCallback.CartListener cartListener;
    private UserListener fromType;
    /**
     * resumeCheckout sends this title and subtitle. prepareOrder and startRetailCheckout pass
     * their titles straight to startCheckout without storing them here.
     */
    private String subtitle;
    private String title;
    /**
     * The RetryStateManager of the latest launch. startRetailCheckout replaces it with a new one
     * on every call.
     */
    private RetryStateManager cart;
    /**
     * Weak, so the launcher does not keep the view alive. It is set to null by
     * startRetailCheckout, and get() returns null once the view is collected; in both cases
     * resumeCheckout sends no view.
     */
    private WeakReference<TextView> viewRef;
    /**
     * -1 means nothing has been launched yet. resumeCheckout does nothing while it is negative.
     */
    private long poiId = -1;
    private String remark;
    /**
     * Written only by startOrder, from its totalPrice argument rather than from the cart store.
     */
    private double totalPrice;
    private int payType;
    /**
     * startOrder's own copy of the arguments the other launches overwrite, so retryCheckout sends
     * that order again whole. -1 means startOrder has not run.
     */
    private long orderPoiId = -1;
    /**
     * After startOrder this is the same WeakReference object as viewRef. Later launches give
     * viewRef a new reference or null and leave this one as it was.
     */
    private WeakReference<TextView> orderViewRef;
    private String orderRemark;
    private int orderPayType;
    private UserListener orderFromType;
    private RetryStateManager orderCart;

    public CheckoutLauncher() {
    }

    public static CheckoutLauncher getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeRedirect, true, 9823, new Class[0], CheckoutLauncher.class)) {
            return (CheckoutLauncher) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, 9823, new Class[0], CheckoutLauncher.class);
        }
        // On the first call the field is null and one instance is made; each later call returns
        // that same object.
        if (instance == null) {
            instance = new CheckoutLauncher();
        }
        return instance;
    }

    @Deprecated
    public void resumeCheckout(Activity activity) {
        // Replays the stored arguments through the nine-argument startCheckout, even when
        // startOrder (a CartCheckoutCallback launch) ran last. Because of that, the toast is
        // always enabled and no dismiss listener is set. A replayed retail checkout therefore
        // loses both, and it sends the stored title instead of the item name.
        if (poiId >= 0 && activity != null) {
            TextView textView = null;
            if (viewRef != null) {
                // Null here means the view was collected, and the request then goes out without
                // one.
                textView = viewRef.get();
            }
            startCheckout(activity, cart, poiId, textView, remark, title, subtitle, payType, fromType);
        }
    }

    /**
     * Stores the arguments, then launches with fromType fixed to FROM_PRODUCT_LIST_PREORDER and an
     * empty title and subtitle. What an earlier startOrder stored for retryCheckout stays as it was.
     */
    public void prepareOrder(Activity activity, RetryStateManager cart, long poiId, TextView view, String remark, int payType) {
        if (PatchProxy.isSupport(new Object[]{activity, cart, new Long(poiId), view, remark, new Integer(payType)}, this, changeRedirect, false, 9828, new Class[]{Activity.class, RetryStateManager.class, Long.TYPE, TextView.class, String.class, Integer.TYPE}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, cart, new Long(poiId), view, remark, new Integer(payType)}, this, changeRedirect, false, 9828, new Class[]{Activity.class, RetryStateManager.class, Long.TYPE, TextView.class, String.class, Integer.TYPE}, void.class);
            return;
        }
        this.cart = cart;
        this.poiId = poiId;
        // Only the weak reference is stored, for resumeCheckout. The call on the next steps uses
        // the strong view argument.
        this.viewRef = new WeakReference(view);
        this.remark = remark;
        this.payType = payType;
        this.fromType = UserListener.FROM_PRODUCT_LIST_PREORDER;
        startCheckout(activity, this.cart, this.poiId, view, this.remark, "", "", this.payType, this.fromType);
    }

    private void startCheckout(Activity activity, RetryStateManager cart, long poiId, TextView view, String remark, String title, String subtitle, int payType, UserListener fromType) {
        if (PatchProxy.isSupport(new Object[]{activity, cart, new Long(poiId), view, remark, title, subtitle, new Integer(payType), fromType}, this, changeRedirect, false, 9829, new Class[]{Activity.class, RetryStateManager.class, Long.TYPE, TextView.class, String.class, String.class, String.class, Integer.TYPE, UserListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, cart, new Long(poiId), view, remark, title, subtitle, new Integer(payType), fromType}, this, changeRedirect, false, 9829, new Class[]{Activity.class, RetryStateManager.class, Long.TYPE, TextView.class, String.class, String.class, String.class, Integer.TYPE, UserListener.class}, void.class);
        } else {
            // The short form always sends the toast enabled and no dismiss listener.
            startCheckout(activity, cart, poiId, view, remark, title, subtitle, payType, fromType, false, null);
        }
    }

    private void startCheckout(Activity activity, RetryStateManager cart, long poiId, TextView view, String remark, String title, String subtitle, int payType, UserListener fromType, boolean disableToast, DialogInterface.OnDismissListener onDismissListener) {
        if (PatchProxy.isSupport(new Object[]{activity, cart, new Long(poiId), view, remark, title, subtitle, new Integer(payType), fromType, new Byte(disableToast ? (byte) 1 : (byte) 0), onDismissListener}, this, changeRedirect, false, 9830, new Class[]{Activity.class, RetryStateManager.class, Long.TYPE, TextView.class, String.class, String.class, String.class, Integer.TYPE, UserListener.class, Boolean.TYPE, DialogInterface.OnDismissListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, cart, new Long(poiId), view, remark, title, subtitle, new Integer(payType), fromType, new Byte(disableToast ? (byte) 1 : (byte) 0), onDismissListener}, this, changeRedirect, false, 9830, new Class[]{Activity.class, RetryStateManager.class, Long.TYPE, TextView.class, String.class, String.class, String.class, Integer.TYPE, UserListener.class, Boolean.TYPE, DialogInterface.OnDismissListener.class}, void.class);
        } else if (poiId >= 0 && activity != null) {
            // The saved pay type is 0 when the preference is unset. It is sent as text, for
            // example 2 becomes "2".
            int oldFlag = TakeoutPrefs.getInt(activity, "wm_order_pay_type", 0);
            // A null address is sent as is, with address type 0.
            AddressItem address = LocationUtil.getCurrentAddress(activity);
            // The callback receives the toast flag, the view and the dismiss listener for this one
            // request.
            PreorderCheckoutCallback holder = new PreorderCheckoutCallback();
            holder.setDisableToast(disableToast);
            holder.setView(view);
            holder.setOnDismissListener(onDismissListener);
            // Cart items and discounted total are looked up by the field this.poiId, while
            // setPoiId takes the parameter. The callers shown keep the two equal: prepareOrder and
            // startRetailCheckout store the field first, and resumeCheckout passes the field
            // itself. A new caller must do the same, or the cart of another store is sent.
            new OpenAccountRequestParam.Builder(activity).setPoiId(poiId).setUserId(String.valueOf(AppInfo.getUserID(activity))).setCouponId("").setCartItems(ShopCartManager2.getInstance().getCartCache().getCartsByPoiId(this.poiId)).setTotalPrice(ShopCartManager2.getInstance().getCartStore().getDiscountedTotal(this.poiId)).setAddress(address).setAddressType(address == null ? 0 : address.addressType).setInvoiceTitle("").setRestaurantNote(ShopCartManager2.getInstance().getRestaurantNote()).setTaxpayerId("").setOrderPayType(String.valueOf(oldFlag)).setUseBalance(false).setExpectedArrivalTime("").setArrivalTimeType(0).setLongitude("0").setLatitude("0").setShoppingCartId("").setPreviewOnly(false).setRetryStateManager(cart).setRemark(remark).setTitle(title).setSubtitle(subtitle).setPayType(payType).setFromType(fromType).setCallback(holder).start();
        }
    }

    public void startOrder(Activity activity, long poiId, TextView productDetailTotalTextView, CartCheckoutCallback.CartListener cartInfo, List<ShopCartItem> cartItems, double totalPrice, UserListener fromType, int payType, RetryStateManager cart, String remark) {
        if (PatchProxy.isSupport(new Object[]{activity, new Long(poiId), productDetailTotalTextView, cartInfo, cartItems, new Double(totalPrice), fromType, new Integer(payType), cart, remark}, this, changeRedirect, false, 9833, new Class[]{Activity.class, Long.TYPE, TextView.class, CartCheckoutCallback.CartListener.class, List.class, Double.TYPE, UserListener.class, Integer.TYPE, RetryStateManager.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, new Long(poiId), productDetailTotalTextView, cartInfo, cartItems, new Double(totalPrice), fromType, new Integer(payType), cart, remark}, this, changeRedirect, false, 9833, new Class[]{Activity.class, Long.TYPE, TextView.class, CartCheckoutCallback.CartListener.class, List.class, Double.TYPE, UserListener.class, Integer.TYPE, RetryStateManager.class, String.class}, void.class);
        } else if (poiId >= 0 && activity != null) {
            // Writes the resume set and the order set together, so resumeCheckout and
            // retryCheckout both start from this call's arguments.
            this.cart = cart;
            this.poiId = poiId;
            this.viewRef = new WeakReference(productDetailTotalTextView);
            this.remark = remark;
            this.payType = payType;
            this.fromType = fromType;
            this.cartListener = cartInfo;
            this.cartItems = cartItems;
            this.totalPrice = totalPrice;
            this.orderCart = cart;
            this.orderPoiId = poiId;
            // Shares the reference instead of wrapping the view again, so both replays see the
            // same view until it is collected.
            this.orderViewRef = this.viewRef;
            this.orderRemark = remark;
            this.orderPayType = payType;
            this.orderFromType = fromType;
            // roiId holds the saved pay-type preference, default 0, and is sent as text like in
            // startCheckout.
            int roiId = TakeoutPrefs.getInt(activity, "wm_order_pay_type", 0);
            AddressItem address = LocationUtil.getCurrentAddress(activity);
            // a saved address of type 1 is dropped and cleared before ordering
            if (address != null && address.addressType == 1) {
                address = null;
                LocationUtil.clearDeliveryLocation(activity);
            }
            // This callback gets the view, listener, items and price from the arguments, not from
            // the cart cache.
            CartCheckoutCallback holder = new CartCheckoutCallback();
            holder.setView(productDetailTotalTextView);
            holder.setCartListener(cartInfo);
            holder.setCartItems(cartItems);
            holder.setTotalPrice(totalPrice);
            // Unlike startCheckout, items and total come from the arguments, and no title or
            // subtitle is set. When a type-1 address was dropped above, the address is null here,
            // so the address type sent is 0.
            new OpenAccountRequestParam.Builder(activity).setPoiId(poiId).setUserId(String.valueOf(AppInfo.getUserID(activity))).setCouponId("").setCartItems(cartItems).setTotalPrice(totalPrice).setAddress(address).setAddressType(address == null ? 0 : address.addressType).setInvoiceTitle("").setRestaurantNote(ShopCartManager2.getInstance().getRestaurantNote()).setTaxpayerId("").setOrderPayType(String.valueOf(roiId)).setUseBalance(false).setExpectedArrivalTime("").setArrivalTimeType(0).setLongitude("0").setLatitude("0").setShoppingCartId("").setPreviewOnly(false).setRetryStateManager(cart).setRemark(remark).setFromType(fromType).setPayType(payType).setCallback(holder).start();
        }
    }

    /**
     * Only poiId is stored here; the other fields keep the previous launch's values, and a later
     * retryCheckout still sends the last startOrder whole. The address type is always 0, even when
     * an address is present, and no RetryStateManager is attached.
     */
    public void startShopCartOrder(Activity activity, MultiPersonCart multiPersonCart, String remark) {
        if (PatchProxy.isSupport(new Object[]{activity, multiPersonCart, remark}, this, changeRedirect, false, 9832, new Class[]{Activity.class, MultiPersonCart.class, String.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, multiPersonCart, remark}, this, changeRedirect, false, 9832, new Class[]{Activity.class, MultiPersonCart.class, String.class}, void.class);
        } else if (multiPersonCart != null && activity != null) {
            // The store id comes from the shared cart's store info. There is no poiId >= 0 check
            // here, unlike the other launches.
            long poiId = multiPersonCart.getPoiInfo().getPoiId();
            // After this, resumeCheckout would send this poiId together with the previous launch's
            // cart, remark, pay type and fromType.
            this.poiId = poiId;
            AddressItem address = LocationUtil.getCurrentAddress(activity);
            int oldFlag = TakeoutPrefs.getInt(activity, "wm_order_pay_type", 0);
            MultiPersonCheckoutCallback holder = new MultiPersonCheckoutCallback();
            holder.setMultiPersonCart(multiPersonCart);
            // The shared cart's id is sent as the shopping cart id. Items and total come from the
            // cache by the poiId stored just above. The remark is sent but not stored.
            new OpenAccountRequestParam.Builder(activity).setPoiId(poiId).setUserId(String.valueOf(AppInfo.getUserID(activity))).setCouponId("").setCartItems(ShopCartManager2.getInstance().getCartCache().getCartsByPoiId(this.poiId)).setTotalPrice(ShopCartManager2.getInstance().getCartStore().getDiscountedTotal(this.poiId)).setAddress(address).setAddressType(0).setInvoiceTitle("").setRestaurantNote(ShopCartManager2.getInstance().getRestaurantNote()).setTaxpayerId("").setOrderPayType(String.valueOf(oldFlag)).setUseBalance(false).setExpectedArrivalTime("").setArrivalTimeType(0).setLongitude("0").setLatitude("0").setShoppingCartId(multiPersonCart.getShoppingCart().getId()).setPreviewOnly(false).setRemark(remark).setCallback(holder).start();
        }
    }

    public void startRetailCheckout(Activity activity, RetailBillingItem item, int payType, String remark, DialogInterface.OnDismissListener onCheckoutFailDismissListener) {
        if (PatchProxy.isSupport(new Object[]{activity, item, new Integer(payType), remark, onCheckoutFailDismissListener}, this, changeRedirect, false, 9831, new Class[]{Activity.class, RetailBillingItem.class, Integer.TYPE, String.class, DialogInterface.OnDismissListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity, item, new Integer(payType), remark, onCheckoutFailDismissListener}, this, changeRedirect, false, 9831, new Class[]{Activity.class, RetailBillingItem.class, Integer.TYPE, String.class, DialogInterface.OnDismissListener.class}, void.class);
        } else if (item != null) {
            // Each retail checkout gets a fresh RetryStateManager, which resumeCheckout reuses.
            this.cart = new RetryStateManager();
            this.poiId = item.poiId;
            // Null, so a later resumeCheckout sends no view.
            this.viewRef = null;
            this.remark = remark;
            this.payType = payType;
            this.fromType = UserListener.FROM_PRODUCT_LIST_PREORDER;
            // Only item is checked, so the cart is cleared and the billing item is stored even
            // when activity is null; startCheckout then sends nothing. Clearing runs before
            // startCheckout, which reads the cart cache for this same poiId.
            ShopCartManager2.getInstance().clearCart(item.poiId);
            RetailOrderManager.getInstance().setRetailBillingItem(activity, item);
            // The toast is turned off and the failure dismiss listener is attached only for this
            // launch. item.name is sent as the title but is not stored.
            startCheckout(activity, this.cart, item.poiId, null, remark, item.name, "", payType, this.fromType, true, onCheckoutFailDismissListener);
        }
    }

    /**
     * Sends the last startOrder request again, whatever launched since. It does nothing until
     * startOrder has run. Calling startOrder re-stores the same values, so repeated retries stay
     * identical.
     */
    public void retryCheckout(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, changeRedirect, false, 9834, new Class[]{Activity.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, changeRedirect, false, 9834, new Class[]{Activity.class}, void.class);
        } else if (orderPoiId >= 0 && activity != null) {
            TextView textView = null;
            if (orderViewRef != null) {
                // Null here means the view was collected, and startOrder then gets no view.
                textView = orderViewRef.get();
            }
            // The poiId, view, remark, pay type, fromType and cart come from the order copies. The
            // listener, items and price come from the fields only startOrder writes, so one
            // earlier order is sent whole.
            startOrder(activity, orderPoiId, textView, cartListener, cartItems, totalPrice, orderFromType, orderPayType, orderCart, orderRemark);
        }
    }

    public void openOrderPage(Context context, UserListener fromType) {
        if (PatchProxy.isSupport(new Object[]{context, fromType}, this, changeRedirect, false, 9825, new Class[]{Context.class, UserListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, fromType}, this, changeRedirect, false, 9825, new Class[]{Context.class, UserListener.class}, void.class);
        } else {
            // Pure delegation: the launch state above is neither read nor changed.
            OrderRouter.openOrderPage(context, fromType);
        }
    }

    public void jumpToOrder(Context context, long poiId, UserListener fromType) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(poiId), fromType}, this, changeRedirect, false, 9826, new Class[]{Context.class, Long.TYPE, UserListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(poiId), fromType}, this, changeRedirect, false, 9826, new Class[]{Context.class, Long.TYPE, UserListener.class}, void.class);
        } else {
            // Pure delegation with the given store id; poiId is not stored.
            OrderRouter.jumpToOrder(context, poiId, fromType);
        }
    }

    public void openCartPage(Context context, long poiId, UserListener fromType) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(poiId), fromType}, this, changeRedirect, false, 9827, new Class[]{Context.class, Long.TYPE, UserListener.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{context, new Long(poiId), fromType}, this, changeRedirect, false, 9827, new Class[]{Context.class, Long.TYPE, UserListener.class}, void.class);
        } else {
            // Pure delegation; no request is built here.
            OrderRouter.openCartPage(context, poiId, fromType);
        }
    }

    public boolean canOrder(Context context, long poiId, UserListener fromType) {
        if (PatchProxy.isSupport(new Object[]{context, new Long(poiId), fromType}, this, changeRedirect, false, 9824, new Class[]{Context.class, Long.TYPE, UserListener.class}, Boolean.TYPE)) {
            // The redirect's boxed Boolean is unboxed into the result.
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, new Long(poiId), fromType}, this, changeRedirect, false, 9824, new Class[]{Context.class, Long.TYPE, UserListener.class}, Boolean.TYPE)).booleanValue();
        }
        // The answer is whatever OrderRouter returns for this store and source.
        return OrderRouter.canOrder(context, poiId, fromType);
    }
}
