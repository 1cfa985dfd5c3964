/*
 * A fragment that shows a header, VIP info, settings and category cards, all drawn from a
 * CategoryResponse held in mineModel. The model is read from mineLoader's cache in onCreate and
 * written back in onDestroy. Between those two calls the fragment is registered with
 * UserController and NetworkStateManager, so the callbacks below can redraw it. When it becomes
 * visible it first redraws from whatever model it holds and then queues a CardRequest;
 * updateVisibility binds the header parts and refreshCards binds the cards. Actions that need a
 * signed-in user are parked in pendingAction and run when a LOGIN status arrives.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.base.BaseFragment;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.AppStateListener;
import unnamed.BubbleListenerHub;
import unnamed.CardRequest;
import unnamed.CategoryDataCallback;
import unnamed.CategoryResponse;
import unnamed.FunctionCategory;
import unnamed.LocationUtil;
import unnamed.LoginObserver;
import unnamed.MineCardView;
import unnamed.MineView;
import unnamed.NetworkStateManager;
import unnamed.PageTracker;
import unnamed.RequestQueueManager;
import unnamed.TakeoutPrefs;
import unnamed.ToastUtils;
import unnamed.UserController;
import unnamed.UserInfoRequest;

/**
 * Every method first calls PatchProxy.isSupport with changeQuickRedirect2 and a per-method
 * constant. If that returns true, the arguments go to PatchProxy.accessDispatch and the method's
 * own body is skipped. Booleans are boxed as Byte 1 or 0 for that call, and the Object and Class
 * arrays must match the method's real parameters.
 */
public class MineFragment extends BaseFragment implements LoginObserver, AppStateListener, CategoryDataCallback {
    /**
     * Static and shared by all instances; every isSupport call in this class reads it.
     */
    public static ChangeQuickRedirect changeQuickRedirect2;
    private Activity activity2;
    private RunEnvController runEnvController;
    MineView mineView;
    private MineCardView cardView;

    /**
     * May be null; the readers below fall back to null or empty values. onDestroy saves it back to
     * mineLoader's cache.
     */
    CategoryResponse mineModel;
    private final MineFragment$ModelCache mineLoader = new MineFragment$ModelCache();

    /**
     * Holds at most one action deferred by runAfterLogin; a later deferral replaces it, and
     * onLoginStatusChanged either runs it or drops it.
     */
    private Runnable pendingAction = null;

    /**
     * Cleared on the first visible notification, so the cache-only redraw happens just once.
     */
    private boolean firstLoad = true;
    /**
     * While this is true, refresh queues no further CardRequest.
     */
    boolean dataRequested = false;

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, changeQuickRedirect2, false, 13848, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, changeQuickRedirect2, false, 13848, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(bundle);
        this.activity2 = getActivity();
        // Both registrations are undone in onDestroy so this fragment does not stay registered
        // after it is destroyed.
        UserController.getInstance().addObserver(this);
        NetworkStateManager.getInstance().addListener(this);
        // Only the first 72 lines run the cache load; the result can be null, which the readers
        // tolerate.
        this.mineModel = (CategoryResponse) this.mineLoader.loadCache();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect2, false, 13849, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup, bundle}, this, changeQuickRedirect2, false, 13849, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View inflate = layoutInflater.inflate(R.layout.wm_page_mine_fragment, viewGroup, false);
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.ll_mine_content_container);
        // mineView and cardView exist only after this runs. Methods that use them without a null
        // check, such as updateVisibility, reloadCards and getHeaderView, assume onCreateView has
        // run.
        this.mineView = new MineFragment$MineViewImpl(this, this.activity2, inflate);
        this.cardView = new MineCardView(this.activity2, linearLayout, this);
        return inflate;
    }

    @Override
    public void notifyVisibilityChanged(boolean visible) {
        long lng = 0;
        long lat = 0;
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, 13850, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, 13850, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.notifyVisibilityChanged(visible);
        // On the first visible notification, refresh(false, false) redraws from the held model
        // without fetching the user, and then refresh(true, true) queues a CardRequest. Later
        // notifications skip the first call.
        if (visible) {
            double[] locationCoords = LocationUtil.getLocationCoords(AppApplication.instance);
            // coordinates are reported in millionths of a degree, 0 when unknown
            if (locationCoords != null) {
                // Example: 30.5 becomes 30500000 and -0.25 becomes -250000; the long cast
                // truncates toward zero.
                lat = (long) (1000000.0d * locationCoords[0]);
                lng = (long) (1000000.0d * locationCoords[1]);
            }
            // The page event always carries both coordinates as decimal strings, 0 included.
            PageTracker.forPage("c_ul2elkn", this).put("latitude", String.valueOf(lat)).put("longitude", String.valueOf(lng)).send();
            if (this.firstLoad) {
                this.firstLoad = false;
                refresh(false, false);
            }
            refresh(true, true);
        }
    }

    public void reloadData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 13853, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, 13853, new Class[0], Void.TYPE);
        } else {
            // Takes the same request path as a visibility change, but passes fetchUser false to
            // the request callbacks.
            refresh(true, false);
        }
    }

    public void reportMessageCenterExposure() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 13860, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, 13860, new Class[0], Void.TYPE);
            return;
        }
        // The switch defaults to true when nothing was stored. The event is therefore written
        // unless the switch was turned off or the header is null or not VISIBLE; both INVISIBLE
        // and GONE skip it.
        boolean isSwitchOpen = TakeoutPrefs.getBoolean(this.context, "message_center_switch", true);
        View headerView = getHeaderView();
        if (!isSwitchOpen || headerView == null || headerView.getVisibility() != View.VISIBLE) {
            return;
        }
        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MGE;
        eventInfo.val_bid = "b_CQopC";
        eventInfo.event_type = "view";
        Statistics.getChannel().writeEvent(eventInfo);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect2, false, 13852, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), intent}, this, changeQuickRedirect2, false, 13852, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
        } else if (this.runEnvController != null) {
            this.runEnvController.onActivityResult(requestCode, resultCode, intent);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, 13851, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, 13851, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Only showing the page writes the global G field; hiding it leaves the value as it
            // was.
            AppInfo.setGField("Gmine");
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 13854, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, 13854, new Class[0], Void.TYPE);
            return;
        }
        UserController.getInstance().removeObserver(this);
        NetworkStateManager.getInstance().removeListener(this);
        // Outstanding cache work is cancelled first, and then the current mineModel, which may be
        // null, is saved for the next onCreate.
        this.mineLoader.cancel();
        this.mineLoader.saveCache(this.mineModel, null);
        super.onDestroy();
    }

    /**
     * request chooses the path. false redraws the header and cards from mineModel and returns without a
     * request. true queues a CardRequest. fetchUser is forwarded to the card binding or request
     * callbacks. Does nothing while the fragment has no view.
     */
    private void refresh(boolean request, boolean fetchUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(request ? (byte) 1 : (byte) 0), new Byte(fetchUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, 13855, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(request ? (byte) 1 : (byte) 0), new Byte(fetchUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, 13855, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (getView() != null) {
            if (!request) {
                // The cache-only path also dismisses any loading dialog, such as the one
                // onLoginStatusChanged shows on login.
                dismissLoadingDialog();
                updateVisibility(false);
                refreshCards(false, fetchUser);
                return;
            }
            if (!this.dataRequested) {
                // The flag is set before queueing, so repeated calls from visibility and login
                // callbacks queue a single request while it stays true.
                this.dataRequested = true;
                BubbleListenerHub.getInstance().notifyStateChanged(2, false);
                // Both callbacks capture fetchUser, and the request is queued under uniqueTag.
                RequestQueueManager.addRequest(new CardRequest(new MineFragment$1(this, fetchUser), new MineFragment$2(this, fetchUser)), this.uniqueTag);
            }
        }
    }

    /**
     * With fromModel true the category list is read from mineModel, which must then be non-null. With fromModel
     * false the card view binds with no list supplied.
     */
    void refreshCards(boolean fromModel, boolean fromNetwork) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fromModel ? (byte) 1 : (byte) 0), new Byte(fromNetwork ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, 13857, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fromModel ? (byte) 1 : (byte) 0), new Byte(fromNetwork ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, 13857, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
        } else if (this.cardView != null) {
            if (!fromModel) {
                this.cardView.bindCategories(fromNetwork);
            } else {
                this.cardView.bindCategories(this.mineModel.getCategoryList(), fromNetwork);
            }
        }
    }

    void updateVisibility(boolean fetchUser) {
        CategoryResponse.SettingsInfo settingsInfo = null;
        if (PatchProxy.isSupport(new Object[]{new Byte(fetchUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, 13856, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fetchUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, 13856, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        // With fetchUser false the user comes from UserController without a request. Each missing part of
        // the model falls back to an empty string or null.
        fetchUserInfo(fetchUser);
        this.mineView.setHeaderText((this.mineModel == null || this.mineModel.getUserInfo() == null) ? "" : this.mineModel.getUserInfo().getClickDesc());
        MineView mineView = this.mineView;
        CategoryResponse.VipInfo vipInfo = this.mineModel == null ? null : this.mineModel.getVipInfo();
        mineView.bindVipInfo(vipInfo);
        if (this.mineModel != null) {
            settingsInfo = this.mineModel.getSettingsInfo();
        }
        // Settings and message info are always bound together; onCountsUpdated repeats this same
        // call.
        this.mineView.bindSettings(settingsInfo, this.mineModel != null ? this.mineModel.getMessageInfo() : null);
    }

    private void fetchUserInfo(boolean fetchUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(fetchUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, 13858, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fetchUser ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect2, false, 13858, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else if (!isLoggedIn()) {
            this.mineView.bindUser((User) null);
        } else if (!fetchUser) {
            this.mineView.bindUser(UserController.getInstance().getUser());
        } else {
            String token = UserController.getInstance().getToken();
            // The token is sent as the single "token" parameter and is put into the map even when
            // it is null.
            HashMap hashMap = new HashMap();
            hashMap.put("token", token);
            RequestQueueManager.addRequest(new UserInfoRequest(hashMap, new MineFragment$4(this), new MineFragment$3(this)), this.uniqueTag);
        }
    }

    private boolean isLoggedIn() {
        // Decides using UserController and this fragment's context.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 13859, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, 13859, new Class[0], Boolean.TYPE)).booleanValue() : UserController.getInstance().isLoggedIn(this.context);
    }

    @Override
    public void onCountsUpdated(@NonNull LongSparseArray<Integer> longSparseArray) {
        CategoryResponse.SettingsInfo settingsInfo = null;
        if (PatchProxy.isSupport(new Object[]{longSparseArray}, this, changeQuickRedirect2, false, 13864, new Class[]{LongSparseArray.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{longSparseArray}, this, changeQuickRedirect2, false, 13864, new Class[]{LongSparseArray.class}, Void.TYPE);
            return;
        }
        // The array passed in is not read; counts reach the view only by rebinding settings and
        // message info from mineModel.
        MineView mineView = this.mineView;
        if (this.mineModel != null) {
            settingsInfo = this.mineModel.getSettingsInfo();
        }
        mineView.bindSettings(settingsInfo, this.mineModel != null ? this.mineModel.getMessageInfo() : null);
    }

    @Override
    public void onLoginStatusChanged(LoginObserver.LoginStatus loginStatus) {
        if (PatchProxy.isSupport(new Object[]{loginStatus}, this, changeQuickRedirect2, false, 13862, new Class[]{LoginObserver.LoginStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginStatus}, this, changeQuickRedirect2, false, 13862, new Class[]{LoginObserver.LoginStatus.class}, Void.TYPE);
            return;
        }
        // On LOGIN, a pending action runs once and is cleared; with no pending action, a loading
        // dialog is shown instead. Any other status discards the pending action. In every case
        // refresh(true, true) follows, and it queues nothing while dataRequested is true.
        if (loginStatus == LoginObserver.LoginStatus.LOGIN) {
            if (this.pendingAction != null) {
                // run is called before the field is cleared, so if the action throws, it stays
                // pending.
                this.pendingAction.run();
                this.pendingAction = null;
            } else {
                showLoadingDialog();
            }
        } else {
            this.pendingAction = null;
        }
        refresh(true, true);
    }

    @Override
    public void onLoginChanged(LoginObserver.LoginChangeType loginChangeType) {
        if (PatchProxy.isSupport(new Object[]{loginChangeType}, this, changeQuickRedirect2, false, 13863, new Class[]{LoginObserver.LoginChangeType.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{loginChangeType}, this, changeQuickRedirect2, false, 13863, new Class[]{LoginObserver.LoginChangeType.class}, Void.TYPE);
        } else {
            // Every change type refreshes the same way, user fetch included.
            refresh(true, true);
        }
    }

    public void reloadCards() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 13861, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, 13861, new Class[0], Void.TYPE);
        } else {
            // Relies on cardView, which is created in onCreateView.
            this.cardView.reload();
        }
    }

    @Override
    public void onCategoriesChanged(List<FunctionCategory> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect2, false, 13866, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect2, false, 13866, new Class[]{List.class}, Void.TYPE);
        } else if (this.mineModel != null && list != null) {
            // The list is copied so later changes to the caller's list do not alter the model. A
            // null model or a null list leaves the model unchanged.
            this.mineModel.setCategoryList(new ArrayList(list));
        }
    }

    @Override
    public void runAfterLogin(Runnable runnable) {
        if (PatchProxy.isSupport(new Object[]{runnable}, this, changeQuickRedirect2, false, 13865, new Class[]{Runnable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{runnable}, this, changeQuickRedirect2, false, 13865, new Class[]{Runnable.class}, Void.TYPE);
        } else if (isLoggedIn()) {
            runnable.run();
        } else {
            this.pendingAction = runnable;
            ToastUtils.show(this.context, "请先登录~");
            UserController.startLogin(this.context);
        }
    }

    @Override
    public List<FunctionCategory> getCategories() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 13867, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, 13867, new Class[0], List.class);
        }
        // Returns null when there is no model; otherwise it returns the model's own list, not a
        // copy.
        if (this.mineModel == null) {
            return null;
        }
        return this.mineModel.getCategoryList();
    }

    public View getHeaderView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect2, false, 13868, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect2, false, 13868, new Class[0], View.class);
        }
        // Delegates to mineView, so this needs onCreateView to have run.
        return this.mineView.getHeaderView();
    }
}
