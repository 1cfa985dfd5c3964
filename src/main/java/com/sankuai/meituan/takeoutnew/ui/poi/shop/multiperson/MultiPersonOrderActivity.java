/*
 * Runs the screen for a shared multi-person cart. The cart comes from the launching intent or
 * saved state; without one, the poi and cart ids are read from preferences and the cart detail is
 * fetched. Around the cart the activity builds a lock presenter, share-info presenter, share bar
 * and order presenter, and refreshViews pushes later versions of the cart into them. While the
 * activity is started it keeps a broadcast receiver registered and a PollTask scheduled on a
 * Timer, and onStop tears both down. Cart requests are queued under instanceKey, and the numbered
 * listener classes reach private state through the access$ methods. Every method except those
 * accessors first asks PatchProxy whether quickRedirect2 has a replacement; if it does, the call
 * is dispatched there and the method's own body is skipped.
 */
package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.base.BaseActivity;
import com.sankuai.meituan.takeoutnew.widget.pulltorefresh.PullToRefreshView;
import com.sankuai.waimai.ceres.util.dialog.CustomDialog;

import java.util.List;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppCleaner;
import unnamed.AppInitializer;
import unnamed.CartActionRequest;
import unnamed.CartCheckInfo;
import unnamed.CartCheckRequest;
import unnamed.CartDetailRequest;
import unnamed.CartLockPresenter;
import unnamed.CartNoticeHelper;
import unnamed.CartOrderPresenter;
import unnamed.CartShareBar;
import unnamed.CartShareInfoPresenter;
import unnamed.CartShareView;
import unnamed.DialogUtils;
import unnamed.ExposeManager;
import unnamed.LocationUtil;
import unnamed.MultiPersonCart;
import unnamed.PageTracker;
import unnamed.RequestQueueManager;
import unnamed.ShareBillRequest;
import unnamed.ShopCartManager2;
import unnamed.TakeoutPrefs;
import unnamed.TraceTagStatistics;

public class MultiPersonOrderActivity extends BaseActivity {
    /**
     * Checked by PatchProxy.isSupport at the top of every non-accessor method here, which decides
     * whether the method's own body runs at all.
     */
    public static ChangeQuickRedirect quickRedirect2;
    /**
     * Set to true only as the last step of setupViews. onStart uses it to reload the cart detail
     * only after the views exist, and the accessor access$2600 exposes it to the listener classes.
     */
    private boolean initialized = false;
    /**
     * Guards loadCartDetail so a second detail request is not queued while one is pending. It is
     * cleared by onResume and through access$5200.
     */
    private boolean requestPending = false;
    /**
     * The value comes from the intent extra "page_source", where -1 means absent, or from saved
     * state. reportShareBill maps 0 and 1 to named blocks and every other value to "unknown".
     */
    private int pageSource;
    /**
     * The cart being shown. When it is null at creation, initWithoutCart runs instead of
     * initWithCart, and setupViews and refreshViews dereference it without a null check.
     */
    private MultiPersonCart multiPersonCart;
    /**
     * This value stays null on a fresh launch. checkCartStatus then sends 0 as the last update
     * time, and schedulePolling reads its interval directly, so it must be set before
     * schedulePolling runs.
     */
    private CartCheckInfo checkInfo;
    /**
     * The polling period in seconds, multiplied by 1000 when it is passed to Timer.schedule. It
     * defaults to 60 on a fresh launch, and a value of 0 or less turns polling off.
     */
    private int checkInterval;
    /**
     * A value of 0 means unknown; initWithoutCart then falls back to the id stored under
     * "multi_person_order_poi_id".
     */
    private long poiId = 0;
    /**
     * An empty string means unknown. initWithoutCart then falls back to preferences, and
     * checkCartStatus sends nothing.
     */
    private String cartId = "";
    private CartNoticeHelper noticeHelper;
    private Handler uiHandler;
    /**
     * The Timer is recreated after every stopPolling, because a cancelled Timer cannot accept new
     * tasks.
     */
    private Timer pollTimer;
    /**
     * A new PollTask is built for each schedule, since a TimerTask that has been scheduled or
     * cancelled cannot be scheduled again.
     */
    private MultiPersonOrderActivity$PollTask pollTask;
    /**
     * Reset to 0 each time polling is scheduled or restarted. The listener and task classes read
     * it through access$4000 and write it through access$4400.
     */
    private int pollAttempts = 0;
    /**
     * Registered in onStart and unregistered in onStop, so it only receives broadcasts while the
     * activity is started.
     */
    private MultiPersonOrderActivity$CartContentPushReceiver cartPushReceiver;
    private IntentFilter pushIntentFilter;
    private CartLockPresenter lockPresenter;
    private CartShareInfoPresenter shareInfoPresenter;
    private CartShareBar shareBar;
    private CartOrderPresenter orderPresenter;
    private LinearLayout lockLayout;
    private Button unlockButton;
    /**
     * Created at field initialization so that setupViews can hand it, together with
     * refreshListener, to the CartShareBar constructor.
     */
    private CartShareView.CartShareCallback shareCallback = new MultiPersonOrderActivity$1(this);
    private PullToRefreshView.OnRefreshListener refreshListener = new MultiPersonOrderActivity$14(this);
    /**
     * Inflated in onCreate before any presenter is built; every presenter and findViewById lookup
     * here works against this view.
     */
    private View rootView;

    // Accessors used by the listener and task classes of this activity.
    static Context access$2500(MultiPersonOrderActivity activity) {
        return activity.context;
    }

    static boolean access$2600(MultiPersonOrderActivity activity) {
        return activity.initialized;
    }

    static void access$2700(MultiPersonOrderActivity activity) {
        activity.refreshViews();
    }

    static void access$2800(MultiPersonOrderActivity activity) {
        activity.setupViews();
    }

    static boolean access$2900(MultiPersonOrderActivity activity) {
        return activity.isPageClosed();
    }

    static Context access$3000(MultiPersonOrderActivity activity) {
        return activity.context;
    }

    static Context access$3100(MultiPersonOrderActivity activity) {
        return activity.context;
    }

    static Context access$3200(MultiPersonOrderActivity activity) {
        return activity.context;
    }

    static long access$3300(MultiPersonOrderActivity activity) {
        return activity.poiId;
    }

    static boolean access$3400(MultiPersonOrderActivity activity) {
        return activity.isPageClosed();
    }

    static Context access$3500(MultiPersonOrderActivity activity) {
        return activity.context;
    }

    static Context access$3600(MultiPersonOrderActivity activity) {
        return activity.context;
    }

    static CartCheckInfo access$3700(MultiPersonOrderActivity activity) {
        return activity.checkInfo;
    }

    static int access$3800(MultiPersonOrderActivity activity) {
        return activity.checkInterval;
    }

    static void access$3900(MultiPersonOrderActivity activity) {
        activity.schedulePolling();
    }

    static int access$4000(MultiPersonOrderActivity activity) {
        return activity.pollAttempts;
    }

    static void access$4100(MultiPersonOrderActivity activity) {
        activity.stopPolling();
    }

    static Handler access$4200(MultiPersonOrderActivity activity) {
        return activity.uiHandler;
    }

    static void access$4300(MultiPersonOrderActivity activity) {
        activity.checkCartStatus();
    }

    /**
     * This accessor stores the new attempt count and returns it, so a caller can write and read
     * the value in one expression.
     */
    static int access$4400(MultiPersonOrderActivity activity, int attempts) {
        activity.pollAttempts = attempts;
        return attempts;
    }

    /**
     * This accessor stores the check info that schedulePolling later reads the interval from.
     */
    static CartCheckInfo access$4500(MultiPersonOrderActivity activity, CartCheckInfo info) {
        activity.checkInfo = info;
        return info;
    }

    static MultiPersonCart access$4600(MultiPersonOrderActivity activity) {
        return activity.multiPersonCart;
    }

    /**
     * This accessor replaces the displayed cart. refreshViews or setupViews must run afterwards
     * for the presenters to see the new cart.
     */
    static MultiPersonCart access$4700(MultiPersonOrderActivity activity, MultiPersonCart cart) {
        activity.multiPersonCart = cart;
        return cart;
    }

    static void access$4800(MultiPersonOrderActivity activity, String remark, boolean showMessage) {
        activity.sendCartModify(remark, showMessage);
    }

    static void access$4900(MultiPersonOrderActivity activity, boolean finishIfError) {
        activity.loadCartDetail(finishIfError);
    }

    static void access$5000(MultiPersonOrderActivity activity, boolean hasCart, String noticeText) {
        activity.handleNotice(hasCart, noticeText);
    }

    static boolean access$5100(MultiPersonOrderActivity activity) {
        return activity.isPageClosed();
    }

    /**
     * Clearing the flag through this accessor lets the next loadCartDetail call queue a request
     * again.
     */
    static boolean access$5200(MultiPersonOrderActivity activity, boolean pending) {
        activity.requestPending = pending;
        return pending;
    }

    static CartShareBar access$5300(MultiPersonOrderActivity activity) {
        return activity.shareBar;
    }

    static Activity access$5400(MultiPersonOrderActivity activity) {
        return activity.activity;
    }

    static void access$5500(MultiPersonOrderActivity activity) {
        activity.unlockCart();
    }

    static void access$5600(MultiPersonOrderActivity activity) {
        activity.cancelCart();
    }

    static boolean access$5700(MultiPersonOrderActivity activity) {
        return activity.isPageClosed();
    }

    static void access$5800(MultiPersonOrderActivity activity) {
        activity.showNetworkErrorDialog();
    }

    static Activity access$5900(MultiPersonOrderActivity activity) {
        return activity.activity;
    }

    static boolean access$6000(MultiPersonOrderActivity activity) {
        return activity.isPageClosed();
    }

    static void access$6100(MultiPersonOrderActivity activity) {
        activity.showForceExitDialog();
    }

    static void access$6200(MultiPersonOrderActivity activity) {
        activity.forceExitCart();
    }

    static boolean access$6300(MultiPersonOrderActivity activity) {
        return activity.isPageClosed();
    }

    static Context access$6400(MultiPersonOrderActivity activity) {
        return activity.context;
    }

    static Context access$6500(MultiPersonOrderActivity activity) {
        return activity.context;
    }

    static Activity access$6600(MultiPersonOrderActivity activity) {
        return activity.activity;
    }

    static boolean access$6700(MultiPersonOrderActivity activity) {
        return activity.isPageClosed();
    }

    static Context access$6800(MultiPersonOrderActivity activity) {
        return activity.context;
    }

    static Context access$6900(MultiPersonOrderActivity activity) {
        return activity.context;
    }

    static Activity access$7000(MultiPersonOrderActivity activity) {
        return activity.activity;
    }

    static boolean access$7100(MultiPersonOrderActivity activity) {
        return activity.isPageClosed();
    }

    static Context access$7200(MultiPersonOrderActivity activity) {
        return activity.context;
    }

    static Context access$7300(MultiPersonOrderActivity activity) {
        return activity.context;
    }

    static CartNoticeHelper access$7400(MultiPersonOrderActivity activity) {
        return activity.noticeHelper;
    }

    static boolean access$7500(MultiPersonOrderActivity activity) {
        return activity.isPageClosed();
    }

    static Context access$7600(MultiPersonOrderActivity activity) {
        return activity.context;
    }

    /**
     * Sends one keyed exposure event for the share-bill page and flushes that key right away. For
     * example, pageSource 1 with poiId 42 produces type "page", src_block
     * "b_capture_share_bill_btn" and poi_id 42.
     */
    private void reportShareBill(int pageSource) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(pageSource)}, this, quickRedirect2, false, 11372, new Class[]{Integer.TYPE}, Void.TYPE)) {
            JSONObject map = new JSONObject();
            try {
                map.put("type", "page");
                if (pageSource == 0) {
                    map.put("src_block", "b_share_bill_btn");
                } else if (pageSource == 1) {
                    map.put("src_block", "b_capture_share_bill_btn");
                } else {
                    map.put("src_block", "unknown");
                }
                map.put("poi_id", this.poiId);
            } catch (JSONException e) {
                // A JSONException only prints a stack trace. The event is still sent with whatever
                // keys were put before the failure.
                e.printStackTrace();
            }
            ExposeManager.getInstance().addKeyedEvent("p_share_bill- ", 0, AppInitializer.getStatisticsParams(), map);
            // The flush uses the same key as addKeyedEvent above, so this event is sent
            // immediately instead of waiting in the batch.
            ExposeManager.getInstance().flushKeys("p_share_bill- ");
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(pageSource)}, this, quickRedirect2, false, 11372, new Class[]{Integer.TYPE}, Void.TYPE);
        }
    }

    /**
     * This static method can be called from any activity. It gathers the location address, every
     * cached cart for poiId and the user's head value, then queues a ShareBillRequest under the
     * caller's tag. The dialog and activity are handed to both callback objects.
     */
    public static void shareBill(long poiId, String cartId, String title, Activity act, String tag, int pageSource) {
        if (PatchProxy.isSupport(new Object[]{new Long(poiId), cartId, title, act, tag, new Integer(pageSource)}, null, quickRedirect2, true, 11367, new Class[]{Long.TYPE, String.class, String.class, Activity.class, String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(poiId), cartId, title, act, tag, new Integer(pageSource)}, null, quickRedirect2, true, 11367, new Class[]{Long.TYPE, String.class, String.class, Activity.class, String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The loading dialog is created before the request is queued so the callback objects can
        // receive it.
        Dialog dlg = DialogUtils.createLoadingDialog(act);

        ShopCartManager2 manager = ShopCartManager2.getInstance();
        String address = LocationUtil.getLocationAddress(act);
        // Unlike sendCartModify, this call attaches the cached carts for the poi, so the request
        // carries the current cart contents.
        List carts = manager.getCartCache().getCartsByPoiId(poiId);
        String head = AppCleaner.getUserHead(act);
        // A missing head value is sent as an empty string, never null.
        if (TextUtils.isEmpty(head)) {
            head = "";
        }
        ShareBillRequest req = new ShareBillRequest(poiId, cartId, address, title, head, carts, new MultiPersonOrderActivity$12(dlg, act, pageSource), new MultiPersonOrderActivity$17(dlg, act));
        // The request is bound to the trace block "/cart/modify" and "p_share_bill" before it is
        // queued, so that statistics are attached when it is sent.
        TraceTagStatistics.getInstance().bindBlock("/cart/modify", "p_share_bill", req);
        RequestQueueManager.addRequest(req, tag);
    }

    /**
     * Opens the screen without a cart. onCreate then finds multiPersonCart null and takes the
     * initWithoutCart path, which reads the ids from preferences.
     */
    public static void start(Activity act, int pageSource) {
        if (PatchProxy.isSupport(new Object[]{act, new Integer(pageSource)}, null, quickRedirect2, true, 11369, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{act, new Integer(pageSource)}, null, quickRedirect2, true, 11369, new Class[]{Activity.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent i = new Intent(act, MultiPersonOrderActivity.class);
        i.putExtra("page_source", pageSource);
        act.startActivity(i);
    }

    /**
     * Opens the screen with a cart passed as a Serializable extra, so onCreate takes the
     * initWithCart path and builds the views immediately.
     */
    public static void startWithCart(Activity act, MultiPersonCart mpCart, int pageSource) {
        if (PatchProxy.isSupport(new Object[]{act, mpCart, new Integer(pageSource)}, null, quickRedirect2, true, 11368, new Class[]{Activity.class, MultiPersonCart.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{act, mpCart, new Integer(pageSource)}, null, quickRedirect2, true, 11368, new Class[]{Activity.class, MultiPersonCart.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        Intent i = new Intent(act, MultiPersonOrderActivity.class);
        i.putExtra("multi_person_cart", mpCart);
        i.putExtra("page_source", pageSource);
        act.startActivity(i);
    }

    private void appendPoiIdToIntent(Intent data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, quickRedirect2, false, 11373, new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, quickRedirect2, false, 11373, new Class[]{Intent.class}, Void.TYPE);
        } else if (data != null) {
            Uri old = data.getData();
            // When the intent has no data Uri, an empty builder is used, so the intent still ends
            // up with a Uri that carries poi_id.
            Uri.Builder builder = old == null ? new Uri.Builder() : old.buildUpon();
            data.setData(builder.appendQueryParameter("poi_id", String.valueOf(this.poiId)).build());
        }
    }

    /**
     * Sends the same ShareBillRequest as shareBill, but for this activity's own poi and cart. Here
     * the remark takes the title position and the cart list is null. showMessage is handed to the
     * success callback.
     */
    private void sendCartModify(String remark, boolean showMessage) {
        if (PatchProxy.isSupport(new Object[]{remark, new Byte(showMessage ? (byte) 1 : 0)}, this, quickRedirect2, false, 11394, new Class[]{String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{remark, new Byte(showMessage ? (byte) 1 : 0)}, this, quickRedirect2, false, 11394, new Class[]{String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        showLoading();
        String address = LocationUtil.getLocationAddress(this.context);
        String head = AppCleaner.getUserHead(this.context);
        if (TextUtils.isEmpty(head)) {
            head = "";
        }
        ShareBillRequest req = new ShareBillRequest(this.poiId, this.cartId, address, remark, head, null, new MultiPersonOrderActivity$11(this, showMessage), new MultiPersonOrderActivity$13(this));
        // Queuing under instanceKey ties the request to this activity instance, not to an external
        // tag as in shareBill.
        RequestQueueManager.addRequest(req, this.instanceKey);
    }

    private void loadCartDetail(boolean finishIfError) {
        if (PatchProxy.isSupport(new Object[]{new Byte(finishIfError ? (byte) 1 : 0)}, this, quickRedirect2, false, 11392, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(finishIfError ? (byte) 1 : 0)}, this, quickRedirect2, false, 11392, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (!this.requestPending) {
            // The flag is set before the request is queued, so any repeat call that arrives before
            // a callback or onResume clears it is dropped.
            this.requestPending = true;
            // finishIfError is passed to both callback objects. initWithoutCart passes true, while
            // onStart and onNewIntent pass false.
            RequestQueueManager.addRequest(new CartDetailRequest(this.poiId, this.cartId, new MultiPersonOrderActivity$8(this, finishIfError), new MultiPersonOrderActivity$9(this, finishIfError)), this.instanceKey);
        }
    }

    /**
     * Shows a non-empty notice text as a toast. When hasCart is true, it also shows the text
     * through noticeHelper with a dismiss listener attached.
     */
    private void handleNotice(boolean hasCart, String noticeText) {
        if (PatchProxy.isSupport(new Object[]{new Byte(hasCart ? (byte) 1 : 0), noticeText}, this, quickRedirect2, false, 11393, new Class[]{Boolean.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(hasCart ? (byte) 1 : 0), noticeText}, this, quickRedirect2, false, 11393, new Class[]{Boolean.TYPE, String.class}, Void.TYPE);
        } else {
            if (!TextUtils.isEmpty(noticeText)) {
                showToast(noticeText);
            }
            if (hasCart) {
                // The listener is attached before showNotice, so it is in place by the time the
                // notice can be dismissed.
                noticeHelper.setOnDismissListener(new MultiPersonOrderActivity$10(this));
                noticeHelper.showNotice(noticeText);
            }
        }
    }

    /**
     * When a cart is already present, the views are built directly and no detail request is sent
     * at creation.
     */
    private void initWithCart() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11374, new Class[0], Void.TYPE)) {
            setupViews();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11374, new Class[0], Void.TYPE);
        }
    }

    /**
     * Shows progress and fills in any missing poiId or cartId from preferences. It builds only the
     * lock presenter, then queues a detail request that may finish the activity on error. The
     * remaining views are built later through access$2800, which calls setupViews.
     */
    private void initWithoutCart() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11375, new Class[0], Void.TYPE)) {
            noticeHelper.showProgress();
            // The check for 0 means an id restored from saved state wins over the stored
            // preference.
            if (this.poiId == 0) {
                this.poiId = TakeoutPrefs.getLong2(this.context, "multi_person_order_poi_id", 0L);
            }
            if (TextUtils.isEmpty(this.cartId)) {
                this.cartId = TakeoutPrefs.getString2(this.context, "multi_person_order_cart_id", "");
            }
            this.lockPresenter = new CartLockPresenter(this.activity, this.rootView, this.pageSource);
            loadCartDetail(true);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11375, new Class[0], Void.TYPE);
    }

    /**
     * Takes the ids from the cart and builds the presenters in dependency order. The share bar
     * needs the share content from shareInfoPresenter, and updateLockState needs both the lock
     * layout and the share bar. Setting initialized last means onStart reloads the cart only after
     * all of this exists.
     */
    private void setupViews() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11376, new Class[0], Void.TYPE)) {
            this.poiId = this.multiPersonCart.getPoiInfo().getPoiId();
            this.cartId = this.multiPersonCart.getShoppingCart().getId();
            // This replaces any lock presenter that initWithoutCart created earlier for the same
            // root view.
            this.lockPresenter = new CartLockPresenter(this.activity, this.rootView, this.pageSource);
            this.shareInfoPresenter = new CartShareInfoPresenter(this.activity, this.multiPersonCart.getCartShareInfo(), this.pageSource);
            this.shareBar = new CartShareBar(this.activity, this.rootView, this.shareInfoPresenter.getShareContent(), this.multiPersonCart, this.refreshListener, this.shareCallback, this.pageSource);
            this.orderPresenter = new CartOrderPresenter(this.activity, this.rootView, this.multiPersonCart, this.instanceKey);
            this.lockLayout = (LinearLayout) this.rootView.findViewById(R.id.include_multi_person_order_lock);
            this.unlockButton = (Button) this.rootView.findViewById(R.id.btn_multi_person_order_unlock);
            // The unlock button's listener class reaches unlockCart through access$5500.
            this.unlockButton.setOnClickListener(new MultiPersonOrderActivity$19(this));
            updateLockState();
            this.initialized = true;
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11376, new Class[0], Void.TYPE);
    }

    /**
     * Pushes a new cart into the presenters that already exist, without rebuilding them, and
     * reports the share-bill exposure again. It depends on setupViews having run, because it
     * dereferences shareInfoPresenter, shareBar and orderPresenter.
     */
    private void refreshViews() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11377, new Class[0], Void.TYPE)) {
            // The ids are re-read here because a cart delivered by onNewIntent or a detail
            // response can belong to a different poi or cart.
            this.poiId = this.multiPersonCart.getPoiInfo().getPoiId();
            this.cartId = this.multiPersonCart.getShoppingCart().getId();
            this.shareInfoPresenter.setCartShareInfo(this.multiPersonCart.getCartShareInfo());
            this.shareBar.updateCart(this.multiPersonCart);
            this.orderPresenter.updateCart(this.multiPersonCart);
            updateLockState();
            reportShareBill(this.pageSource);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11377, new Class[0], Void.TYPE);
    }

    /**
     * A cart status of 1 shows the lock layout and makes the share bar read-only. Any other status
     * hides the layout and leaves the bar editable.
     */
    private void updateLockState() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11378, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11378, new Class[0], Void.TYPE);
            return;
        }
        // The values 0 and 8 are View.VISIBLE and View.GONE.
        this.lockLayout.setVisibility(this.multiPersonCart.getStatus() == 1 ? 0 : 8);
        this.shareBar.setEditable(this.multiPersonCart.getStatus() != 1);
    }

    /**
     * Queues a "/cart/cancel" request for cartId. Its callback objects, which differ from those
     * used by forceExitCart, handle the result.
     */
    private void cancelCart() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11387, new Class[0], Void.TYPE)) {
            showLoading();
            RequestQueueManager.addRequest(new CartActionRequest("/cart/cancel", this.cartId, new MultiPersonOrderActivity$21(this), new MultiPersonOrderActivity$22(this)), this.instanceKey);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11387, new Class[0], Void.TYPE);
    }

    /**
     * Offers a retry button and a force-exit button. Their listener classes can reach
     * showForceExitDialog and forceExitCart through the accessors.
     */
    private void showNetworkErrorDialog() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11388, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11388, new Class[0], Void.TYPE);
            return;
        }
        new CustomDialog.DialogBuilder(this.context).setMessage("网络信号不佳，请稍后重试").setPositiveButton("重试", new MultiPersonOrderActivity$2(this)).setNegativeButton("强制退出", new MultiPersonOrderActivity$23(this)).show();
    }

    /**
     * Sends the same "/cart/cancel" request as cancelCart but with different callback objects, so
     * the result is handled separately.
     */
    private void forceExitCart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11389, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11389, new Class[0], Void.TYPE);
            return;
        }
        showLoading();
        RequestQueueManager.addRequest(new CartActionRequest("/cart/cancel", this.cartId, new MultiPersonOrderActivity$3(this), new MultiPersonOrderActivity$4(this)), this.instanceKey);
    }

    /**
     * Asks for confirmation before a force exit. The confirm listener can reach forceExitCart
     * through access$6200, and the cancel button has no listener.
     */
    private void showForceExitDialog() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11390, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11390, new Class[0], Void.TYPE);
            return;
        }
        new CustomDialog.DialogBuilder(this.context).setMessage("强制退出后可能导致拼单失败，确定退出么？").setPositiveButton("确定", new MultiPersonOrderActivity$5(this)).setNegativeButton("取消", null).show();
    }

    /**
     * Queues a "/cart/unlock" request for cartId with a loading indicator. It is reachable from
     * the unlock button through access$5500.
     */
    private void unlockCart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11391, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11391, new Class[0], Void.TYPE);
            return;
        }
        showLoading();
        RequestQueueManager.addRequest(new CartActionRequest("/cart/unlock", this.cartId, new MultiPersonOrderActivity$6(this), new MultiPersonOrderActivity$7(this)), this.instanceKey);
    }

    /**
     * Sends a status check only when there is a cart id, a loaded cart and the cart status is not
     * 1. For example, status 1, which shows the lock layout, sends nothing. The last update time
     * comes from checkInfo, or 0 before the first response.
     */
    private void checkCartStatus() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11395, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11395, new Class[0], Void.TYPE);
        } else if (!TextUtils.isEmpty(this.cartId) && this.multiPersonCart != null && this.multiPersonCart.getStatus() != 1) {
            CartCheckRequest request = new CartCheckRequest(this.checkInfo == null ? 0 : this.checkInfo.getLastUpdateTime(), this.cartId, new MultiPersonOrderActivity$15(this), new MultiPersonOrderActivity$16(this));
            RequestQueueManager.addRequest(request, this.instanceKey);
        }
    }

    /**
     * Rebuilds polling from a fresh checkInfo. It cancels the current task, resets the attempt
     * count and adopts the server interval; the existing Timer is reused when there is one.
     * Because it reads checkInfo without a null check, it is meant to be called once a check
     * response has been stored.
     */
    private void schedulePolling() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11396, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11396, new Class[0], Void.TYPE);
            return;
        }
        if (this.pollTask != null) {
            this.pollTask.cancel();
            this.pollTask = null;
        }
        this.pollAttempts = 0;
        this.checkInterval = this.checkInfo.getInterval();
        // Timer.schedule rejects a period of 0 or less, so a non-positive interval leaves polling
        // off and pollTask null.
        if (this.checkInterval > 0) {
            if (this.pollTimer == null) {
                this.pollTimer = new Timer();
            }
            this.pollTask = new MultiPersonOrderActivity$PollTask(this, null);
            // The first run comes after 60000 ms, then one every checkInterval seconds. For
            // example, an interval of 30 gives runs at 60 s, 90 s, 120 s and so on.
            this.pollTimer.schedule(this.pollTask, 60000, (long) (this.checkInterval * 1000));
        }
    }

    /**
     * Always discards the old Timer and task and starts over with the current checkInterval. It is
     * called from onStart, so polling begins again after every stop.
     */
    private void restartPolling() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11397, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11397, new Class[0], Void.TYPE);
            return;
        }
        stopPolling();
        this.pollAttempts = 0;
        if (this.checkInterval > 0) {
            // A new Timer is required because stopPolling has cancelled the old one, and a
            // cancelled Timer throws on schedule.
            this.pollTimer = new Timer();
            this.pollTask = new MultiPersonOrderActivity$PollTask(this, null);
            this.pollTimer.schedule(this.pollTask, 60000, (long) (this.checkInterval * 1000));
        }
    }

    /**
     * Cancels the Timer and purges its queue, then cancels the task and nulls both fields. Calling
     * it twice is harmless because each step is skipped once its field is null.
     */
    private void stopPolling() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11398, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11398, new Class[0], Void.TYPE);
            return;
        }
        if (this.pollTimer != null) {
            this.pollTimer.cancel();
            this.pollTimer.purge();
            this.pollTimer = null;
        }
        if (this.pollTask != null) {
            this.pollTask.cancel();
            this.pollTask = null;
        }
    }

    /**
     * Asks before leaving the cart screen. Only the confirm listener's class acts, and the cancel
     * button has no listener.
     */
    public void showExitConfirmDialog() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11386, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11386, new Class[0], Void.TYPE);
            return;
        }
        new CustomDialog.DialogBuilder(this.context).setTitle("你确定退出拼单吗？").setMessage("退出拼单，不会保留此次拼单内容").setPositiveButton("确定", new MultiPersonOrderActivity$20(this)).setNegativeButton("取消", null).show();
    }

    /**
     * Moves the handling onto the UI thread with runOnUiThread, which runs the Runnable at once if
     * the caller is already on that thread. The code and message go into that Runnable.
     */
    @Override
    public void onNotice(int errorCode, String errorMsg) {
        if (!PatchProxy.isSupport(new Object[]{new Integer(errorCode), errorMsg}, this, quickRedirect2, false, 11370, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            runOnUiThread(new MultiPersonOrderActivity$18(this, errorCode, errorMsg));
        } else {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), errorMsg}, this, quickRedirect2, false, 11370, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        }
    }

    /**
     * Back never finishes the activity directly here; it always opens the exit confirmation dialog
     * instead.
     */
    @Override
    public void onBackPressed() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11379, new Class[0], Void.TYPE)) {
            showExitConfirmDialog();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11379, new Class[0], Void.TYPE);
        }
    }

    /**
     * Runs the setup in this order: inflate the layout, then create the helpers and timer, then
     * restore state from the saved Bundle or the intent, then build from the cart or fetch it. The
     * share-bill exposure report and the poi_id added to the intent's Uri come last, so they see
     * the final poiId.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, quickRedirect2, false, 11371, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, quickRedirect2, false, 11371, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // The root view is kept in a field because every presenter and view lookup needs it.
        this.rootView = LayoutInflater.from(this).inflate(R.layout.wm_activity_multi_person_order, null);
        setContentView(this.rootView);
        this.noticeHelper = new CartNoticeHelper(this);
        this.cartPushReceiver = new MultiPersonOrderActivity$CartContentPushReceiver(this, null);
        this.pushIntentFilter = new IntentFilter("com.sankuai.meituan.takeoutnew.action_has_multi_person_order_push");
        this.uiHandler = new Handler();
        this.pollAttempts = 0;
        // The Timer and task created here are never scheduled. onStart calls restartPolling, which
        // cancels them and schedules fresh ones.
        this.pollTimer = new Timer();
        this.pollTask = new MultiPersonOrderActivity$PollTask(this, null);
        Intent intent = getIntent();
        // The keys read here must match those written in onSaveInstanceState. poiId, cartId,
        // checkInfo and checkInterval are restored only from saved state.
        if (savedInstanceState != null) {
            this.pageSource = savedInstanceState.getInt("key_page_source");
            this.multiPersonCart = (MultiPersonCart) savedInstanceState.getSerializable("key_multi_person_cart");
            this.poiId = savedInstanceState.getLong("key_poi_id");
            this.cartId = savedInstanceState.getString("key_cart_id");
            this.checkInfo = (CartCheckInfo) savedInstanceState.getSerializable("key_check_info");
            this.checkInterval = savedInstanceState.getInt("key_interval");
        } else {
            this.pageSource = intent.getIntExtra("page_source", -1);
            this.multiPersonCart = (MultiPersonCart) intent.getSerializableExtra("multi_person_cart");
            this.checkInfo = null;
            // On a fresh launch there is no server interval yet, so polling uses 60 seconds until
            // schedulePolling applies checkInfo.
            this.checkInterval = 60;
        }
        // A restored cart also takes the initWithCart path, so recreation rebuilds the views
        // without a new detail request.
        if (this.multiPersonCart == null) {
            initWithoutCart();
        } else {
            initWithCart();
        }
        // The exposure event is sent on every creation, including recreation from saved state.
        reportShareBill(this.pageSource);
        appendPoiIdToIntent(getIntent());
    }

    /**
     * stopPolling is called here as well as in onStop; it tolerates already-null fields, so the
     * second call does nothing.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11383, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11383, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        stopPolling();
    }

    /**
     * Page sources 0, 1 and 2 replace the cart with the one in the new intent and refresh the
     * existing views. Source 4 reloads the detail without finishing on error, and any other value
     * is ignored. The pageSource field itself is not changed.
     */
    @Override
    public void onNewIntent(Intent intent) {
        if (!PatchProxy.isSupport(new Object[]{intent}, this, quickRedirect2, false, 11385, new Class[]{Intent.class}, Void.TYPE)) {
            super.onNewIntent(intent);
            int pageSource2 = intent.getIntExtra("page_source", -1);
            if (pageSource2 == 2 || pageSource2 == 0 || pageSource2 == 1) {
                multiPersonCart = (MultiPersonCart) intent.getSerializableExtra("multi_person_cart");
                refreshViews();
            } else if (pageSource2 == 4) {
                loadCartDetail(false);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{intent}, this, quickRedirect2, false, 11385, new Class[]{Intent.class}, Void.TYPE);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11382, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11382, new Class[0], Void.TYPE);
            return;
        }
        // The page view is sent before super.onResume on every resume.
        PageTracker.forPage("c_rdo54kf", this).send();
        super.onResume();
        // Clearing the flag here means the first loadCartDetail after a resume always queues a
        // request, even if an earlier one has not answered yet.
        this.requestPending = false;
    }

    /**
     * Saves the six fields that onCreate restores, under the same keys.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, quickRedirect2, false, 11384, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, quickRedirect2, false, 11384, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        outState.putInt("key_page_source", this.pageSource);
        outState.putSerializable("key_multi_person_cart", this.multiPersonCart);
        outState.putLong("key_poi_id", this.poiId);
        outState.putString("key_cart_id", this.cartId);
        outState.putSerializable("key_check_info", this.checkInfo);
        outState.putInt("key_interval", this.checkInterval);
    }

    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11380, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11380, new Class[0], Void.TYPE);
            return;
        }
        super.onStart();
        // Registered on each start and unregistered in onStop, so the receiver is never registered
        // twice.
        registerReceiver(this.cartPushReceiver, this.pushIntentFilter);
        restartPolling();
        // On the first start this is false, because either setupViews already ran during onCreate
        // or a detail request is already queued. Later starts reload the cart to catch changes
        // made while the activity was stopped.
        if (this.initialized) {
            loadCartDetail(false);
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect2, false, 11381, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect2, false, 11381, new Class[0], Void.TYPE);
            return;
        }
        super.onStop();
        // Unregistering here balances the registration in onStart, since both run on every start
        // and stop.
        unregisterReceiver(this.cartPushReceiver);
        // The Timer is released while the activity is stopped, and onStart builds a new one
        // through restartPolling.
        stopPolling();
    }
}
