/*
 * Shows a paged, filterable list of nearby Poi entries for the location held by LocationUtil,
 * along with its address bar, header cards, filter bar, footer states and analytics. onCreate
 * builds the controllers, and onCreateView then runs initViews, initListeners and initState in
 * that order. Loads go from refreshData or loadLocalPois through requestPois and buildRequest into
 * a queued PoiRequestTask, and handlePoiResponse, handleRankTrace, handleBusinessError and
 * showLoadError form the response side. The shared fields loading, pageIndex, hasMore, requestType
 * and the filter fields tie these steps together, and the location callbacks feed new coordinates
 * back into reloadPois. Most methods first ask PatchProxy whether a redirect is registered for
 * their numeric id; if so, the call is forwarded and the body is skipped.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dianping.widget.view.NovaListView;
import com.meituan.android.takeout.library.search.filterbar.implement.view.controller.FilterBarViewController;
import com.meituan.android.takeout.library.search.filterbar.implement.view.model.SliderSelectData;
import com.meituan.mapsdk2d.MapUtils;
import com.meituan.mapsdk2d.maps.model.LatLng;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.base.BaseFragment;
import com.sankuai.meituan.takeoutnew.log.LogDataUtil;
import com.sankuai.meituan.takeoutnew.log.judas.JudasSlideOnTouchListener;
import com.sankuai.meituan.takeoutnew.model.AddressItem;
import com.sankuai.meituan.takeoutnew.model.DeDuplicate;
import com.sankuai.meituan.takeoutnew.model.EmptyBtnInfo;
import com.sankuai.meituan.takeoutnew.model.Poi;
import com.sankuai.meituan.takeoutnew.model.PoiListResponse;
import com.sankuai.meituan.takeoutnew.ui.friend.model.OptionText;
import com.sankuai.meituan.takeoutnew.ui.page.main.home.view.IndexCardCallback;
import com.sankuai.meituan.takeoutnew.widget.pulltorefresh.OnRefreshListener;
import com.sankuai.meituan.takeoutnew.widget.pulltorefresh.PullToRefreshHomeView;
import com.sankuai.waimai.ceres.util.dialog.CustomDialog.DialogBuilder;
import com.sankuai.waimai.ceres.widget.AnimatableImageView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityStackTracker;
import unnamed.AdapterBinder;
import unnamed.AddressBar;
import unnamed.ApiResponse;
import unnamed.AppLogger;
import unnamed.BackToTopController;
import unnamed.BubbleListenerHub;
import unnamed.CardHelper;
import unnamed.CardManager;
import unnamed.CartListener;
import unnamed.ChannelInfo;
import unnamed.ChannelLabelController;
import unnamed.DialogHelper;
import unnamed.DispatchUriUtils;
import unnamed.EventAction;
import unnamed.ExposeManager;
import unnamed.ExposureRegistry;
import unnamed.ExposureTracker;
import unnamed.FilterConfigProvider;
import unnamed.H5JumpManager;
import unnamed.H5JumpManager.StateListener;
import unnamed.HeaderController;
import unnamed.IntentExtras;
import unnamed.LoadingView;
import unnamed.LocationManager;
import unnamed.LocationUtil;
import unnamed.LoginObserver;
import unnamed.NavigateItemCache;
import unnamed.PageStateManager;
import unnamed.PageTracker;
import unnamed.PoiAdapter;
import unnamed.PoiRequest;
import unnamed.PoiRequestTask;
import unnamed.PoiStateCleaner;
import unnamed.RankTraceManager;
import unnamed.RankTraceRecord;
import unnamed.RemindHelper;
import unnamed.RequestQueueManager;
import unnamed.RetryStateManager;
import unnamed.ScreenUtils;
import unnamed.ServiceHub;
import unnamed.ShopCartManager3;
import unnamed.TakeoutPrefs;
import unnamed.TopBarController;
import unnamed.TraceTagStatistics;
import unnamed.UserController;
import unnamed.ViewVisibilityUtils;
import unnamed.WeatherStatusHolder;

public class PoiListFragment extends BaseFragment
        implements IndexCardCallback, OnRefreshListener, LoginObserver {
    /**
     * Passed to every PatchProxy.isSupport and accessDispatch call in this class. When it holds a
     * redirect for a method's id, the dispatched call replaces that method's body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Despite its name, this is read only in updateBackToTopVisibility, as the listScrollDistance
     * below which the back-to-top button stays hidden. The request size is the separate pageSize
     * field.
     */
    private static int defaultPageSize = 20;
    private ChannelLabelController channelLabelController;
    private ViewStub faultTipStub;
    private TextView faultTipText;
    private ImageView faultTipClose;
    private LinearLayout filterBarContainer;
    private FilterBarViewController filterBarController;
    /**
     * When true, handlePoiResponse smooth-scrolls so the first Poi row sits just below the header.
     * refreshData, loadMorePois and reloadWithDefaults all clear it before loading.
     */
    private boolean needScrollToHeader;
    private AddressBar addressBar;
    private HeaderController headerController;
    private LoadingView loadingView;
    private CardManager cardManager;
    /**
     * Height of the address bar header, taken from addressBar in initViews. It is added to offsets
     * in updateListHeight, handlePoiResponse, computeScrollOffset and getListRect, and subtracted
     * in updateLoadingBar.
     */
    private int headerHeight;
    /**
     * Both durations are read from preferences in onCreate and default to Long.MAX_VALUE. With
     * that default, the elapsed-time checks in onResume can never pass, so no timed relocate or
     * reload happens.
     */
    private long locateRefreshDuration;
    private long poiRefreshDuration;
    /**
     * Copied into each PoiRequest by requestPois. It is 1 on a first load, 2 after a pull, search
     * or timed reload, and 3 from loadMorePois. Nothing resets it afterwards, so the last value
     * set is what the next request sends.
     */
    private int requestType;
    /**
     * Set in requestPois and cleared only through access$802. While it is true, loadLocalPois and
     * loadMorePois return without sending anything.
     */
    private boolean loading;
    /**
     * Counts handled responses since loadLocalPois last reset it to 0. loadMorePois passes it as
     * the request offset, so it acts as a page number rather than a row offset.
     */
    private int pageIndex;
    private int pageSize;
    /**
     * Total from the last response. Below 15, updateListHeight stretches the footer, and rank
     * trace records report it as the result count.
     */
    private int totalPoiNum;
    /**
     * Gates loadMorePois. It also picks between the "more" and "no more" footers in showLoadError
     * and handlePoiResponse.
     */
    private boolean hasMore;
    private boolean isRefreshing;
    /**
     * True at construction and again on every onStart. It is passed to RemindHelper.show and then
     * cleared after each handled response, so only the first response after a start counts as a
     * first load.
     */
    private boolean firstLoad;
    /**
     * Set after the first handled response. onResume checks the refresh durations only once it is
     * true.
     */
    private boolean adLoaded;
    private PoiListResponse lastResponse;
    /**
     * Rank trace id from the latest first-page response. Only load-more requests send it, so
     * first-page requests start with an empty id.
     */
    private String rankTraceId;
    private boolean showingError;
    private FilterBarViewController.FilterBarListener filterListener;
    private View.OnClickListener backToTopListener;
    /**
     * Built by getListRect on its first call and returned unchanged afterwards.
     */
    private Rect listRect;
    private CardHelper cardHelper;
    private AbsListView.OnScrollListener scrollListener;
    private AdapterView.OnItemClickListener itemClickListener;
    private AdapterView.OnItemLongClickListener itemLongClickListener;
    private View.OnTouchListener touchListener;
    private StateListener visibilityListener;
    private Handler handler;
    private CartListener dataListener;
    private ServiceHub.FilterDataListener filterDataListener;
    /**
     * Filter state that buildRequest copies into every request. readFilterIntent resets it, and
     * setFilterParams replaces it. handlePoiResponse logs a rank trace only when sortType and
     * categoryType are both 0.
     */
    private long sortType;
    private long categoryType;
    private long subCategoryType;
    private ArrayList<String> filterCodes;
    private ArrayList<SliderSelectData> sliderFilters;
    /**
     * Decides what an empty result shows. When true, the no-filtered-Poi footer appears; when
     * false, the full empty view appears. readFilterIntent with a non-null intent sets it, as does
     * setFilterParams.
     */
    private boolean hasIntentFilter;
    private int listPosition;
    private int lastListIndex;
    /**
     * Written through access$1602 and compared with defaultPageSize in updateBackToTopVisibility.
     */
    private int listScrollDistance;
    private LocationManager locationManager;
    /**
     * Latitude and longitude are in degrees. buildRequest and the trace extras scale them by one
     * million into integer microdegrees.
     */
    private double latitude;
    private double longitude;
    private String address;
    /**
     * Set when activateLocating starts. onLocateGot logs the milliseconds elapsed since then.
     */
    private long locateStartTime;
    private long requestStartTime;
    /**
     * Makes the locate-failed dialog appear at most once per fragment instance, whatever the user
     * answered.
     */
    private boolean locateDialogShown;
    /**
     * Saved when handlePoiResponse logs a rank trace, so that onStart can rebuild the trace record
     * after the page returns.
     */
    private String rankStrategy;
    private String rankStrategyVersion;
    /**
     * Created in onCreate. requestPois and handleBusinessError call it without a null check, so
     * neither may run before onCreate.
     */
    private RetryStateManager errorChecker;
    private ExposureTracker exposureTracker;
    private boolean headerVisible;
    private boolean filterBarPinned;
    private boolean filterBarExpanded;
    /**
     * Both flags are set together by setUserFlags. They control the bottom placeholder in
     * updateVisibility and the back-to-top button in updateBackToTopVisibility.
     */
    private boolean loggedIn;
    private boolean bannerShowing;
    /**
     * Set by the host through setScrollListener and read back through access$1500.
     */
    private AbsListView.OnScrollListener externalScrollListener;
    /**
     * Registered on the adapter in handlePoiResponse whenever a binding guide is attached to a
     * row.
     */
    private final AdapterBinder.Callback bindingCallback = new PoiListFragment$1(this);
    /**
     * Assigned in initViews. inflateFaultTip and showEmptyResult look up views through it, so they
     * must run after the view is created.
     */
    private View rootView = null;
    private NovaListView listView;
    private PullToRefreshHomeView pullToRefreshView;
    private PoiAdapter poiAdapter;
    private AnimatableImageView refreshingFooter;
    private View footerView;
    private LinearLayout footerLayout;
    private ImageView footerImage;
    private TextView footerText;
    private View footerProgress;
    /**
     * Natural footer height, measured once in initViews. setFooterHeight falls back to it whenever
     * the list is long enough.
     */
    private int footerHeight;
    private RelativeLayout backToTopLayout;
    private BackToTopController backToTopController;
    private TopBarController topBarController;
    private View bottomStatusPlaceholder;
    private LinearLayout remindLayout;
    private ViewStub emptyViewStub;
    private ChannelInfo adInfo;
    private ViewStub channelLabelStub;

    /**
     * Sets the state the fragment has before onCreate. The listener objects are built once here
     * and reused each time initListeners attaches them to a newly created view. locationManager is
     * the shared LocationManager instance.
     */
    public PoiListFragment() {
        needScrollToHeader = false;
        locateRefreshDuration = Long.MAX_VALUE;
        poiRefreshDuration = Long.MAX_VALUE;
        requestType = 1;
        loading = false;
        pageIndex = 0;
        pageSize = 20;
        totalPoiNum = 0;
        hasMore = false;
        isRefreshing = false;
        firstLoad = true;
        adLoaded = false;
        rankTraceId = "";
        sortType = 0L;
        categoryType = 0L;
        subCategoryType = 0L;
        locationManager = LocationManager.getInstance();
        latitude = 0.0;
        longitude = 0.0;
        address = "未知地址";
        locateDialogShown = false;
        errorChecker = null;
        headerVisible = false;
        filterBarPinned = false;
        filterBarExpanded = false;
        loggedIn = false;
        bannerShowing = false;
        backToTopListener = new PoiListFragment$12(this);
        scrollListener = new PoiListFragment$19(this);
        itemClickListener = new PoiListFragment$20(this);
        itemLongClickListener = new PoiListFragment$21(this);
        touchListener = new JudasSlideOnTouchListener(1, new PoiListFragment$22(this));
        visibilityListener = new PoiListFragment$23(this);
        handler = new PoiListFragment$24(this);
        dataListener = new PoiListFragment$18(this);
    }

    /**
     * Shows the footer prompt for more. footerImage keeps whatever visibility an earlier footer
     * state gave it.
     */
    private void showFooterMore() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13921, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13921, new Class[0], Void.TYPE);
            return;
        }
        footerLayout.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
        footerText.setText(R.string.takeout_poiList_footer_more);
    }

    /**
     * Footer state while a load-more request is in flight: spinner on, image off, loading text.
     * setLoadingState calls it.
     */
    private void showFooterLoading() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13922, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13922, new Class[0], Void.TYPE);
            return;
        }
        footerLayout.setVisibility(View.VISIBLE);
        footerImage.setVisibility(View.GONE);
        footerProgress.setVisibility(View.VISIBLE);
        footerText.setText(R.string.takeout_poiList_footer_loading);
    }

    /**
     * Footer shown when the list has rows and the last response said there are no more.
     * showLoadError also uses it when hasMore is false.
     */
    private void showFooterNoMore() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13923, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13923, new Class[0], Void.TYPE);
            return;
        }
        footerLayout.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
        footerImage.setVisibility(View.GONE);
        footerText.setText(R.string.takeout_poiList_refreshEmpty_noPoi_message);
    }

    /**
     * Used when a filtered load returns nothing. The finally block sets the text even when the
     * drawable lookup throws; that exception is only printed.
     */
    private void showFooterNoFilteredPoi() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13924, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13924, new Class[0], Void.TYPE);
            return;
        }
        footerLayout.setVisibility(View.VISIBLE);
        footerImage.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
        try {
            footerImage.setImageDrawable(getResources().getDrawable(LoadingView.sEmptyImage));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            footerText.setText(R.string.takeout_poiList_no_filtered_poi);
        }
    }

    /**
     * Error footer. The text is set before the image, so a failure in setImageResource leaves the
     * text in place and only prints the exception.
     */
    private void showFooterError() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13925, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13925, new Class[0], Void.TYPE);
            return;
        }
        footerLayout.setVisibility(View.VISIBLE);
        footerImage.setVisibility(View.VISIBLE);
        footerProgress.setVisibility(View.GONE);
        footerText.setText(LoadingView.sErrorText);
        try{
            footerImage.setImageResource(LoadingView.sErrorImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collapses the footer layout. The two footer views stay attached to the list.
     */
    private void hideFooter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13926, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13926, new Class[0], Void.TYPE);
        } else {
            footerLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sizes the footer so a short list still reaches the bottom of the visible area. With rows
     * summing to 600 px, a visible height of 1600, a header offset of 400 and a footerHeight of
     * 150, the sum 750 fits under 1200, so the footer becomes 1600 - 600 - 400 = 600. With rows of
     * 1100, the sum 1250 exceeds 1200, so the footer stays at 150. At 15 or more total Poi
     * entries, no measuring happens.
     */
    private void updateListHeight() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13927, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13927, new Class[0], Void.TYPE);
            return;
        }
        if (totalPoiNum < 15) {
            // Stretch the footer so a short list still fills the visible area
            poiAdapter.notifyDataSetChanged();
            int count = poiAdapter.getCount();
            int listHeight = 0;
            for (int position = 0; position < count; position++) {
                View view = poiAdapter.getView(position, null, listView);
                // A measure spec of 0 is UNSPECIFIED with size 0, so each row reports its natural
                // height. Views are created fresh here and not recycled.
                view.measure(0, 0);
                listHeight += view.getMeasuredHeight();
            }
            Rect rect = new Rect();
            pullToRefreshView.getLocalVisibleRect(rect);
            // The header offset is the address bar height plus the list header's current height.
            // Both take space away from the rows.
            int headerOffset = headerHeight + headerController.getHeaderView().getHeight();
            if (listHeight + footerHeight > rect.height() - headerOffset) {
                setFooterHeight(footerHeight);
            } else {
                setFooterHeight(rect.height() - listHeight - headerOffset);
            }
        } else {
            setFooterHeight(footerHeight);
        }
    }

    /**
     * Prepares the fault tip on first use. It finds the stub once and inflates it only while
     * either tip view is missing.
     */
    private void inflateFaultTip() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13935, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13935, new Class[0], Void.TYPE);
            return;
        }

        if (faultTipStub == null) {
            faultTipStub = (ViewStub) (rootView.findViewById(R.id.fault_tip_view_stub));
        }

        // A ViewStub can be inflated only once, because inflating removes it from its parent.
        // Checking the two cached views prevents a second inflate.
        if (faultTipText == null || faultTipClose == null) {
            View view = faultTipStub.inflate();
            faultTipText = (TextView) view.findViewById(R.id.fault_tip_txt);
            faultTipClose = (ImageView) view.findViewById(R.id.fault_tip_close_img);
        }
    }

    /**
     * Shows a non-cancelable dialog whose two buttons offer to change the address or keep the
     * current one. The flag is set right after show so that later failures do not stack dialogs.
     */
    private void showLocateFailedDialog() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13939, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13939, new Class[0], Void.TYPE);
            return;
        }
        if (!locateDialogShown) {
            new DialogBuilder(getActivity()).setTitle(R.string.takeout_poiList_locating_failed).setMessage(R.string.takeout_poiList_dialog_LocateManually_prompt).setPositiveButton(
                    R.string.takeout_poiList_dialog_change, new PoiListFragment$17(this)).setNegativeButton(
                    getString(R.string.takeout_poiList_dialog_keepLocation),
                    new PoiListFragment$16(this)).setCancelable(false).show();
            locateDialogShown = true;
        }
    }

    /**
     * Does nothing once detached. Otherwise it shows locating text in the address bar, hides the
     * footer, and shows a full-page progress only when there are no rows to keep on screen.
     */
    private void showLocatingState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13941, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13941, new Class[0], Void.TYPE);
        } else if (getActivity() != null) {
            addressBar.setAddress(getString(R.string.takeout_poiList_progressbar_locating));
            footerLayout.setVisibility(View.GONE);
            if (poiAdapter.isEmpty()) {
                loadingView.showProgress(R.string.takeout_poiList_progressbar_locating);
            } else {
                loadingView.showContent();
            }
        }
    }

    /**
     * Replaces the located position with the closest saved address within a distance from
     * preferences, then records the match in trace extras. Saved coordinates are integer
     * microdegrees, so 31230000 becomes 31.23. With a limit of 500 m and addresses at 320 m and
     * 140 m, the one at 140 m wins. The limit defaults to 0, and since no distance is below 0, a
     * missing setting means no match.
     */
    private void matchNearbyAddress() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13944, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13944, new Class[0], Void.TYPE);
            return;
        }

        String addressStr = TakeoutPrefs.getString2(context, "address_list", (String) null);
        if (TextUtils.isEmpty(addressStr)) {
            return;
        }

        int orderAddrDistance = TakeoutPrefs.getInt2(context, "order_addr_distance", 0);
        AddressItem matchItem = null;
        // Starts above any real distance, so the first address inside the limit always becomes the
        // match.
        float minDistance = Integer.MAX_VALUE;

        try {
            // A JSONException ends the scan early. Any match found before it is still applied
            // below.
            JSONArray jsonArray = new JSONArray(addressStr);

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject o = jsonArray.optJSONObject(i);
                AddressItem item = new AddressItem(o);
                LatLng addressLatLng =
                        new LatLng(((double) item.lat) / 1E6, ((double) item.lng) / 1E6);
                float distance = MapUtils
                        .calculateLineDistance(addressLatLng, new LatLng(latitude, longitude));
                AppLogger.logErrorFormat("PoiListFragment",
                        "=====距离 " + item.addrBrief + " " + distance + "m=====");

                // Pick the closest saved address within the allowed distance
                if (distance < orderAddrDistance && distance < minDistance) {
                    matchItem = item;
                    minDistance = distance;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A match overwrites the located coordinates and text and saves them with the current
        // time. Later loads then use the saved address.
        if (matchItem != null) {
            latitude = ((double) matchItem.lat) / 1E6;
            longitude = ((double) matchItem.lng) / 1E6;
            address = matchItem.addrBrief;
            LocationUtil.saveLocation(context, latitude, longitude, address,
                    System.currentTimeMillis());
        }

        // The auto_ values are computed from latitude and longitude after a match has been
        // applied, so when is_match is 1 they equal the matched coordinates. For example, 31.23
        // becomes 31230000.
        try {
            JSONObject jsonObject = new JSONObject();
            if (matchItem != null) {
                jsonObject.put("is_match", 1);
                jsonObject.put("matched_ch_address", address);
                jsonObject.put("matched_longitude", matchItem.lng);
                jsonObject.put("matched_latitude", matchItem.lat);
            } else {
                jsonObject.put("is_match", 0);
            }

            jsonObject.put("auto_longitude", (int) (longitude * 1E6));
            jsonObject.put("auto_latitude", (int) (latitude * 1E6));
            String oldData = TraceTagStatistics.getInstance().newBuilder().getExtra();

            // With no existing extra, the new JSON goes to the three tags as is. Otherwise each
            // new key overwrites the same key in the old extra. getString turns the numbers into
            // strings in that merged case.
            if (TextUtils.isEmpty(oldData)) {
                TraceTagStatistics.getInstance()
                        .updateTagExtra("/poi/homepage", "p_homepage", jsonObject.toString());
                TraceTagStatistics.getInstance()
                        .updateTagExtra("/home/head", "p_homepage", jsonObject.toString());
                TraceTagStatistics.getInstance()
                        .updateTagExtra("/home/rcmdboard", "p_homepage", jsonObject.toString());
            } else {
                JSONObject temp = new JSONObject(oldData);
                Iterator keys = jsonObject.keys();

                while (keys.hasNext()) {
                    String key = (String) keys.next();
                    temp.put(key, jsonObject.getString(key));
                }

                TraceTagStatistics.getInstance().updateTagExtra("/poi/homepage", "p_homepage",
                        temp.toString());
                TraceTagStatistics.getInstance()
                        .updateTagExtra("/home/head", "p_homepage", temp.toString());
                TraceTagStatistics.getInstance()
                        .updateTagExtra("/home/rcmdboard", "p_homepage", temp.toString());
            }
        } catch (Exception e) {
            AppLogger.logErrorFormat("poilistaddress", "error:" + e.getLocalizedMessage());
        }
    }

    /**
     * Converts degrees to microdegrees by truncating to long, so 39.9042 becomes 39904200. The
     * filter lists are assigned by reference, not copied.
     */
    private PoiRequest buildRequest(double lat, double lng, int offset, int limit) {
        if (PatchProxy.isSupport(new Object[]{new Double(lat), new Double(lng), new Integer(offset),
                new Integer(limit)}, this, patchRedirect, false, 13938,
                new Class[]{Double.TYPE, Double.TYPE, Integer.TYPE, Integer.TYPE},
                PoiRequest.class)) {
            return (PoiRequest) PatchProxy.accessDispatch(
                    new Object[]{new Double(lat), new Double(lng), new Integer(offset), new Integer(limit)},
                    this, patchRedirect, false, 13938,
                    new Class[]{Double.TYPE, Double.TYPE, Integer.TYPE, Integer.TYPE},
                    PoiRequest.class);
        }
        PoiRequest poiRequest = new PoiRequest();
        poiRequest.lat = (long) (1000000 * lat);
        poiRequest.lng = (long) (1000000 * lng);
        poiRequest.offset = offset;
        poiRequest.limit = limit;
        poiRequest.sortType = sortType;
        poiRequest.filterCodes = filterCodes;
        poiRequest.sliderFilters = sliderFilters;
        poiRequest.categoryType = categoryType;
        poiRequest.subCategoryType = subCategoryType;
        return poiRequest;
    }

    /**
     * Sends one page request. When errorChecker reports a retry state, it shows the error and
     * sends nothing. loading stays true until something clears it through access$802, which blocks
     * further loadLocalPois and loadMorePois calls.
     */
    private void requestPois(double lat, double lng, String address, int offset, int limit, boolean loadMore) {
        if (PatchProxy.isSupport(new Object[]{new Double(lat), new Double(lng), address,
                new Integer(offset), new Integer(limit), new Byte(loadMore ? (byte) 1 : (byte) 0)},
                this, patchRedirect, false, 13931,
                new Class[]{Double.TYPE, Double.TYPE, String.class, Integer.TYPE, Integer.TYPE,
                        Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{new Double(lat), new Double(lng), address, new Integer(offset),
                            new Integer(limit), new Byte(loadMore ? (byte) 1 : (byte) 0)}, this,
                    patchRedirect, false, 13931,
                    new Class[]{Double.TYPE, Double.TYPE, String.class, Integer.TYPE,
                            Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (errorChecker.isRetrying()) {
            showLoadError(errorChecker.getErrorMessage());
            return;
        }

        lastResponse = null;
        loading = true;
        // Only a fresh first-page load resets the saved list position.
        if (!loadMore) {
            listPosition = 0;
        }
        requestStartTime = System.currentTimeMillis();
        PoiRequest poiRequest = buildRequest(lat, lng, offset, limit);
        poiRequest.requestType = requestType;
        // First-page requests send an empty trace id. Load-more requests send the id stored by
        // handleRankTrace so the pages share one trace.
        poiRequest.rankTraceId = (loadMore ? rankTraceId : "");
        // setLoadingState receives loadMore. True shows the footer spinner; false hides the
        // footer, since a first-page load uses other progress.
        setLoadingState(loadMore);
        PoiListFragment$13 listener = new PoiListFragment$13(this, loadMore);
        // Signals state 0 as false before the request. handlePoiResponse signals true once a
        // response has been handled.
        BubbleListenerHub.getInstance().notifyStateChanged(0, false);
        PoiRequestTask poiRequestTask = new PoiRequestTask(poiRequest, listener, listener);
        // The task is bound to the homepage trace block before it is queued under this fragment's
        // uniqueTag.
        TraceTagStatistics.getInstance().bindBlock("/poi/homepage", "p_homepage", poiRequestTask);
        RequestQueueManager.addRequest(poiRequestTask, uniqueTag);
    }

    /**
     * Reads ad parameters only from dispatch intents. A missing ch_ad_params is parsed as an empty
     * string.
     */
    private void handleAdIntent(Intent intent) {
        if (PatchProxy
                .isSupport(new Object[]{intent}, this, patchRedirect, false, 13900,
                        new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, 13900,
                    new Class[]{Intent.class}, Void.TYPE);
        } else if (DispatchUriUtils.isDispatchIntent(intent)) {
            adInfo = ChannelInfo
                    .parse(DispatchUriUtils.getStringParam(intent, "ch_ad_params", ""));
            applyAdData();
        }
    }

    /**
     * Builds the view tree and its controllers. It relies on cardManager, headerController and
     * addressBar created in onCreate. initFilterBar must come last because it needs
     * filterBarContainer and the header view attached to the list.
     */
    private void initViews(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, 13897,
                new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 13897,
                    new Class[]{View.class}, Void.TYPE);
            return;
        }
        rootView = view;
        cardHelper = new CardHelper(context);
        cardManager.bindView(rootView);
        loadingView = new LoadingView(view);
        loadingView.setLoadingText(R.string.takeout_poiList_progressbar_loading);
        loadingView
                .setEmptyState(LoadingView.sEmptyImage, R.string.takeout_poiList_no_poi, 0, 0,
                        null);
        loadingView.setRetryListener(new PoiListFragment$4(this));
        loadingView.setActionListener(new PoiListFragment$5(this));
        headerController.setBindingListener(new PoiListFragment$6(this));
        listView = ((NovaListView)
                view.findViewById(R.id.list_poilist_poiList));
        listView.setExposeBlockId("first_poi_id");
        pullToRefreshView = ((PullToRefreshHomeView) view.findViewById(R.id.pullList_poiList_poiList));
        pullToRefreshView.setOnHeaderVisibilityChangeListener(new PoiListFragment$7(this));
        remindLayout = ((LinearLayout) view.findViewById(R.id.layout_remind));
        footerView = LayoutInflater.from(context)
                .inflate(R.layout.takeout_view_poi_list_footer, null);
        refreshingFooter = new AnimatableImageView(context,
                R.drawable.refreshing_center_animation);
        refreshingFooter.setPadding(0, ScreenUtils.dp2px(context, 20.0f), 0, 0);
        // refreshingFooter is added before footerView. refreshData keeps the same order when it
        // re-adds them.
        listView.addFooterView(refreshingFooter);
        listView.addFooterView(footerView);
        footerLayout = ((LinearLayout) footerView.findViewById(R.id.ll_poiList_footer_view));
        // The footer is measured before being hidden so footerHeight holds its natural height. A
        // GONE view would not be laid out later.
        footerLayout.measure(0, 0);
        footerHeight = footerLayout.getMeasuredHeight();
        footerLayout.setVisibility(View.GONE);
        footerImage = (ImageView) footerView.findViewById(R.id.img_poiList_footer);
        footerText = (TextView) footerView.findViewById(R.id.txt_poiList_footer_info);
        footerProgress = footerView.findViewById(R.id.pull_to_load_progress);
        backToTopLayout = (RelativeLayout) view.findViewById(R.id.layout_to_top_img_poiList);
        backToTopController = new BackToTopController(backToTopLayout, activity);
        topBarController = new TopBarController(activity);
        topBarController.bindView(view);
        bottomStatusPlaceholder = view.findViewById(R.id.placeholder_for_bottom_status_view);
        filterBarContainer =
                ((LinearLayout) view.findViewById(R.id.float_filter_bar));
        poiAdapter = new PoiAdapter(context);
        poiAdapter.setDistanceEnabled(true);
        // Registers the adapter's Poi list under the list exposure key. onStop flushes that key
        // and onDestroy clears it.
        ExposeManager.getInstance().trackListWithKey(poiAdapter.getPois(), "p_homepage-b_poilist");
        headerController.setCardCallback(this);
        headerController.attachListView(listView);
        addressBar.bindView(rootView);
        headerHeight = addressBar.getHeaderHeight();
        listView.setAdapter(poiAdapter);
        listView.setFooterDividersEnabled(false);
        emptyViewStub = ((ViewStub) view.findViewById(R.id.vs_empty_view));
        channelLabelStub = ((ViewStub) view.findViewById(R.id.layout_channel_label));
        channelLabelController = new ChannelLabelController(activity, channelLabelStub);
        exposureTracker = new ExposureTracker(poiAdapter, listView, "p_homepage-b_poilist");
        initFilterBar();
    }

    /**
     * Shows the server-provided empty text and one button per EmptyBtnInfo. It inflates the stub
     * only while the stub still has a parent, that is, only the first time. Clearing the button
     * layout first keeps repeated calls from stacking buttons. A null emptyBtnInfoList would throw
     * in the loop.
     */
    private void showEmptyResult(PoiListResponse poiListResponse) {
        if (PatchProxy
                .isSupport(new Object[]{poiListResponse}, this, patchRedirect, false, 13929,
                        new Class[]{PoiListResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{poiListResponse}, this, patchRedirect, false,
                    13929, new Class[]{PoiListResponse.class}, Void.TYPE);
            return;
        }

        loadingView.hideProgress();
        if (emptyViewStub != null && emptyViewStub.getParent() != null) {
            emptyViewStub.inflate();
        }

        if (emptyViewStub != null) {
            emptyViewStub.setVisibility(View.VISIBLE);
        }
        ((TextView) rootView.findViewById(R.id.tv_info))
                .setText(poiListResponse.emptyText);
        LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.ll_btn_layout);
        linearLayout.removeAllViews();

        for (EmptyBtnInfo emptyBtnInfo : poiListResponse.emptyBtnInfoList) {
            TextView textView = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.takeout_poi_list_empty_view_btn, linearLayout, false);
            textView.setText(emptyBtnInfo.text);
            textView.setOnClickListener(new PoiListFragment$11(this, emptyBtnInfo));
            linearLayout.addView(textView);
        }
    }

    /**
     * Applies a page response. Inside the try block it updates the paging fields, fills or appends
     * adapter rows, attaches a binding guide, removes duplicates, optionally scrolls, sizes the
     * footer, binds header cards and logs rank data. An exception stops the rest of that block and
     * is only logged. The footer choice and the bubble notice after the block still run.
     */
    private void handlePoiResponse(PoiListResponse response, boolean loadMore) {
        if (PatchProxy
                .isSupport(new Object[]{response, new Byte(loadMore ? (byte) 1 : (byte) 0)},
                        this, patchRedirect, false, 13933,
                        new Class[]{PoiListResponse.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{response, new Byte(loadMore ? (byte) 1 : (byte) 0)}, this,
                    patchRedirect, false, 13933,
                    new Class[]{PoiListResponse.class, Boolean.TYPE}, Void.TYPE);
            return;
        }

        try {
            // After the first page it is 1, so the next loadMorePois asks for offset 1.
            pageIndex = pageIndex + 1;
            pageSize = response.getPageSize();
            totalPoiNum = response.getPoiTotalNum();
            hasMore = response.isHasMore();
            if (loadMore) {
                poiAdapter.appendPois(response.getPoiList());
            } else {
                // A first page resets exposure state and gives the adapter the current sort and
                // filter codes before replacing its rows.
                listView.resetExposeState();
                poiAdapter.setSortAndFilter(sortType, filterCodes);
                poiAdapter.setPois(response.getPoiList());
            }

            // The guide is attached only to a row that exists. With 20 rows, showPosition 5 goes
            // on the sixth row, and showPosition 20 is skipped.
            if (response.wxBindingGuideInfo != null) {
                List<Poi> data = poiAdapter.getPois();
                int showPosition = response.wxBindingGuideInfo.showPosition;

                if (data.size() > showPosition) {
                    poiAdapter.getPois().get(showPosition).wxBindingGuideInfo =
                            response.wxBindingGuideInfo;
                    poiAdapter.addBindingCallback(bindingCallback);
                }
            }

            // Duplicates are removed from the combined list after appending, so a Poi repeated
            // across pages appears once.
            DeDuplicate.deleteDuplicate(poiAdapter.getPois());
            poiAdapter.notifyDataSetChanged();
            if (needScrollToHeader) {
                int i;
                if (headerController.getHeaderView() != null) {
                    i = headerHeight + headerController.getHeaderView().getHeight();
                } else {
                    i = 0;
                }

                listView.smoothScrollToPositionFromTop(listView.getHeaderViewsCount(), i, 200);
            }

            updateListHeight();
            cardManager.setLoaded(true);
            cardManager.bindResponse(response);
            if (response.remindArray != null) {
                RemindHelper.show(response.remindArray, getActivity(), remindLayout, firstLoad);
            }

            firstLoad = false;
            adLoaded = true;
            // onResume compares this timestamp with poiRefreshDuration to decide on a timed
            // reload.
            TakeoutPrefs.putLong2(getActivity(), "home_poi_list_last_refresh_time",
                    System.currentTimeMillis());
            String rankStrategy = response.getRankStrategy();
            String rankStrategyVersion = response.getRankStrategyVersion();
            RankTraceManager.getInstance().reset();

            // Rank data is logged only when the response names both a strategy and a version under
            // the default sort and category. A non-zero subCategoryType takes precedence over
            // categoryType as the source id.
            if (!TextUtils.isEmpty(rankStrategy) && !TextUtils.isEmpty(rankStrategyVersion)
                    && sortType == 0 && categoryType == 0) {
                RankTraceRecord rankTraceRecord = RankTraceManager.getInstance().newRecord();
                rankTraceRecord.type = "sort";
                rankTraceRecord.strategy = rankStrategy;
                rankTraceRecord.strategyVersion = rankStrategyVersion;
                rankTraceRecord.resultCount = String.valueOf(totalPoiNum);
                this.rankStrategy = rankStrategy;
                this.rankStrategyVersion = rankStrategyVersion;
                if (subCategoryType != 0) {
                    rankTraceRecord.sourceId = String.valueOf(subCategoryType);
                } else {
                    if (categoryType != 0) {
                        rankTraceRecord.sourceId = String.valueOf(categoryType);
                    }
                }

                LogDataUtil.saveLogWithDetail(20000236, "view_poi_rank_or_search_result", "view",
                        rankTraceRecord.toString());
            }
            showErrorTip(response);
        } catch (Exception e) {
            AppLogger.logWarning(PoiListFragment.class.getSimpleName(), e.getMessage());
        }

        // With no rows, an unfiltered load shows the full empty view and a filtered one shows the
        // filtered footer. With rows and hasMore true, the footer keeps the state setLoadingState
        // gave it.
        if (poiAdapter.isEmpty()) {
            if (!hasIntentFilter) {
                loadingView.showEmptyView();
                hideFooter();
            } else {
                showFooterNoFilteredPoi();
            }
        } else if (!hasMore) {
            showFooterNoMore();
        }

        BubbleListenerHub.getInstance().notifyStateChanged(0, true);
    }

    /**
     * Merges a filter bar change into the current state. A null sort or code set keeps the current
     * value, and null entries are dropped from the set: a sort of null and codes {"a", null} give
     * the old sort and ["a"]. sliderFilters is replaced even when null, and the category fields
     * are kept.
     */
    private void applyFilterParams(Long newSortType, Set<String> newFilterCodes,
                                    ArrayList<SliderSelectData> sliderFilters) {
        if (PatchProxy
                .isSupport(new Object[]{newSortType, newFilterCodes, sliderFilters}, this, patchRedirect, false, 13915,
                        new Class[]{Long.class, Set.class, ArrayList.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{newSortType, newFilterCodes, sliderFilters}, this, patchRedirect,
                    false, 13915, new Class[]{Long.class, Set.class, ArrayList.class},
                    Void.TYPE);
            return;
        }
        long sort = sortType;
        ArrayList<String> codes = filterCodes;
        if (newSortType != null) {
            sort = newSortType;
        }

        if (newFilterCodes != null) {
            codes = new ArrayList<>();
            for (String code : newFilterCodes) {
                if (code != null) {
                    codes.add(code);
                }
            }
        }
        setFilterParams(sort, categoryType, codes, subCategoryType, sliderFilters);
    }

    /**
     * Updates the trace id only for first-page responses. A response without judasField clears the
     * id to empty, and the adapter receives the same id.
     */
    private void handleRankTrace(boolean loadMore, @NonNull PoiListResponse poiListResponse) {
        if (PatchProxy
                .isSupport(new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0), poiListResponse},
                        this, patchRedirect, false, 13932,
                        new Class[]{Boolean.TYPE, PoiListResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(
                    new Object[]{new Byte(loadMore ? (byte) 1 : (byte) 0), poiListResponse}, this,
                    patchRedirect, false, 13932,
                    new Class[]{Boolean.TYPE, PoiListResponse.class}, Void.TYPE);
        } else if (!loadMore) {
            String traceId = "";
            if (poiListResponse != null && poiListResponse.judasField != null) {
                traceId = poiListResponse.judasField.rank_trace_id;
            }
            rankTraceId = traceId;
            if (poiAdapter != null) {
                poiAdapter.setRankTraceId(rankTraceId);
            }
        }
    }

    /**
     * Returns true when the response was handled as an error and must not be applied. A null
     * response shows the default error. A response errorChecker claims is handled without a
     * message here. Anything else is accepted only when errorChecker does not treat it as a retry,
     * its code is 0 or 2, and it carries data; otherwise its msg is shown.
     */
    private boolean handleBusinessError(ApiResponse apiResponse) {
        if (PatchProxy
                .isSupport(new Object[]{apiResponse}, this, patchRedirect, false, 13937,
                        new Class[]{ApiResponse.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy
                    .accessDispatch(new Object[]{apiResponse}, this, patchRedirect, false, 13937,
                            new Class[]{ApiResponse.class}, Boolean.TYPE)).booleanValue();
        } else if (apiResponse == null) {
            showLoadError(null);
            return true;
        } else if (errorChecker.handleResponse(apiResponse)) {
            return true;
        } else {
            if (!errorChecker.handleRetryResponse(apiResponse)
                    && (apiResponse.code == 0 || apiResponse.code == 2)
                    && apiResponse.data != null) {
                return false;
            }
            showLoadError(apiResponse.msg);
            return true;
        }
    }

    /**
     * Maps an alpha of 0 to 255 onto 0.0 to 1.0 for the header cards, so 128 gives about 0.502.
     * Before onCreate it does nothing.
     */
    private void setTranslationAlpha(int alpha) {
        if (PatchProxy
                .isSupport(new Object[]{new Integer(alpha)}, this, patchRedirect, false, 13903,
                        new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(alpha)}, this, patchRedirect,
                    false, 13903, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (cardManager != null) {
            cardManager.setAlpha((float) alpha / 255.0f);
        }
    }

    /**
     * Resets every filter field first, so a null intent clears all filters and leaves
     * hasIntentFilter false. Dispatch intents supply codes and types from URI parameters and leave
     * sliderFilters null. Other intents use extras and always get a slider list that keeps only
     * SliderSelectData items. Any non-null intent marks hasIntentFilter, even one with no filter
     * extras.
     */
    private void readFilterIntent(Intent intent) {
        if (PatchProxy
                .isSupport(new Object[]{intent}, this, patchRedirect, false, 13909,
                        new Class[]{Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{intent}, this, patchRedirect, false, 13909,
                    new Class[]{Intent.class}, Void.TYPE);
            return;
        }
        hasIntentFilter = false;
        sortType = 0;
        categoryType = 0;
        filterCodes = null;
        sliderFilters = null;
        subCategoryType = 0;
        if (intent != null) {
            if (DispatchUriUtils.isDispatchIntent(intent)) {
                filterCodes = NavigateItemCache.splitFilterCodes(
                        DispatchUriUtils.getStringParam(intent, "multifiltercodes", null));
                categoryType = DispatchUriUtils
                        .getLongParam(intent, "categorytype", 0L);
                sortType = DispatchUriUtils
                        .getLongParam(intent, "sorttype", 0L);
                subCategoryType = DispatchUriUtils
                        .getLongParam(intent, "subcategorytype", 0L);
            } else {
                filterCodes =
                        intent.getStringArrayListExtra("multifiltercodes");
                ArrayList parcelableArrayListExtra = intent
                        .getParcelableArrayListExtra("sliderfiltercodes");
                sliderFilters = new ArrayList<>();
                if (parcelableArrayListExtra != null) {
                    Iterator it = parcelableArrayListExtra.iterator();
                    while (it.hasNext()) {
                        Parcelable parcelable = (Parcelable) it.next();
                        if (parcelable instanceof SliderSelectData) {
                            sliderFilters.add((SliderSelectData) parcelable);
                        }
                    }
                }
                categoryType = intent.getLongExtra("categorytype", 0L);
                sortType = intent.getLongExtra("sorttype", 0L);
                subCategoryType = intent.getLongExtra("subcategorytype", 0L);
            }
            hasIntentFilter = true;
        }
    }

    /**
     * A non-empty tip inflates the tip bar, shows the text and binds its tap and close actions. An
     * empty tip hides the bar only if the stub was looked up before.
     */
    private void showErrorTip(PoiListResponse poiListResponse) {
        if (PatchProxy
                .isSupport(new Object[]{poiListResponse}, this, patchRedirect, false, 13934,
                        new Class[]{PoiListResponse.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{poiListResponse}, this, patchRedirect, false,
                    13934, new Class[]{PoiListResponse.class}, Void.TYPE);
            return;
        }
        String errorTip = poiListResponse.getErrorTip();
        String errorUrl = poiListResponse.getErrorUrl();
        if (!TextUtils.isEmpty(errorTip)) {
            inflateFaultTip();
            // Once a ViewStub has been inflated, setVisibility on it is applied to the inflated
            // view, so the stub field can keep controlling the tip.
            faultTipStub.setVisibility(View.VISIBLE);
            faultTipText.setText(errorTip);
            bindErrorActions(errorUrl);
        } else if (faultTipStub != null) {
            faultTipStub.setVisibility(View.GONE);
        }
    }

    /**
     * Only writes the height into the footer's existing layout params. Without params, nothing
     * changes.
     */
    private void setFooterHeight(int height) {
        if (PatchProxy.isSupport(new Object[]{new Integer(height)}, this, patchRedirect, false,
                13928, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(height)}, this, patchRedirect,
                    false, 13928, new Class[]{Integer.TYPE}, Void.TYPE);
        } else if (footerLayout != null && footerLayout.getLayoutParams() != null) {
            footerLayout.getLayoutParams().height = height;
        }
    }

    /**
     * Feeds a count to the top bar and refreshes it. onStart passes -1 so the current cart total
     * is used.
     */
    private void updateTopBarCount(int count) {
        if (PatchProxy.isSupport(new Object[]{new Integer(count)}, this, patchRedirect, false, 13957,
                new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(count)}, this, patchRedirect, false, 13957,
                    new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }

        if (topBarController != null) {
            // A negative count means: take the current cart total
            if (count < 0) {
                count = ShopCartManager3.getInstance().getTotalCount();
            }

            topBarController.setPosition(count);
            topBarController.refresh();
        }
    }

    /**
     * Shared by pull-to-refresh and full reloads. fullRefresh removes and re-adds both footers so
     * refreshingFooter stays above footerView. Without stored coordinates it starts locating and
     * returns; onLocateGot later reloads.
     */
    private void refreshData(boolean fullRefresh) {
        if (PatchProxy
                .isSupport(new Object[]{new Byte(fullRefresh ? (byte) 1 : (byte) 0)}, this,
                        patchRedirect, false, 13907, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fullRefresh ? (byte) 1 : (byte) 0)},
                    this, patchRedirect, false, 13907, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        needScrollToHeader = false;
        listView.post(new PoiListFragment$8(this));
        if (fullRefresh) {
            loadingView.showContent();
            listView.removeFooterView(footerView);
            listView.removeFooterView(refreshingFooter);
            listView.addFooterView(refreshingFooter);
            listView.addFooterView(footerView);
        }

        // Coordinates and address come from LocationUtil, not from the fields, so an address
        // picked elsewhere wins here.
        double[] locationCoords = LocationUtil.getLocationCoords(context);
        if (locationCoords == null) {
            activateLocating();
            return;
        }
        latitude = locationCoords[0];
        longitude = locationCoords[1];
        address = LocationUtil.getLocationAddress(context);
        headerController.refreshHeader();
        loadLocalPois();
    }

    /**
     * Always hides the empty view stub before a load. The parameter receives requestPois's
     * loadMore flag: true shows the loading footer and false hides the footer.
     */
    private void setLoadingState(boolean fullRefresh) {
        if (PatchProxy
                .isSupport(new Object[]{new Byte(fullRefresh ? (byte) 1 : (byte) 0)}, this,
                        patchRedirect, false, 13918, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(fullRefresh ? (byte) 1 : (byte) 0)},
                    this, patchRedirect, false, 13918, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }

        if (emptyViewStub != null) {
            emptyViewStub.setVisibility(View.GONE);
        }
        if (fullRefresh) {
            showFooterLoading();
            return;
        }
        footerLayout.setVisibility(View.GONE);
    }

    /**
     * Falls back to a default message when msg is empty. An empty list gets a full-page error;
     * otherwise a toast keeps the rows visible. The hasMore branch runs in both cases, so the
     * footer ends up visible even after the empty-list branch hid it.
     */
    private void showLoadError(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, patchRedirect, false, 13920,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, patchRedirect, false, 13920,
                    new Class[]{String.class}, Void.TYPE);
            return;
        }
        if (TextUtils.isEmpty(msg)) {
            msg = getString(R.string.takeout_loading_fail_try_afterwhile);
        }

        if (poiAdapter.isEmpty()) {
            loadingView.showErrorMessage(msg);
            footerLayout.setVisibility(View.GONE);
        } else {
            showToast(msg);
        }

        if (hasMore) {
            showFooterMore();
        } else {
            showFooterNoMore();
        }

        dismissLoadingDialog();
    }

    /**
     * Binds the tip's tap to its error URL and the close button to its own handler. Each call
     * replaces the earlier listeners.
     */
    private void bindErrorActions(String errorUrl) {
        if (PatchProxy.isSupport(new Object[]{errorUrl}, this, patchRedirect, false, 13936,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{errorUrl}, this, patchRedirect, false, 13936,
                    new Class[]{String.class}, Void.TYPE);
            return;
        }
        faultTipText.setOnClickListener(new PoiListFragment$14(this, errorUrl));
        faultTipClose.setOnClickListener(new PoiListFragment$15(this));
    }

    /**
     * Passes the cached list bounds to the header only while the fragment is visible to the user.
     */
    private void updateListRect() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13891, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13891,
                    new Class[0], Void.TYPE);
        } else if (isVisibleToUser()) {
            headerController.setListRect(getListRect());
        }
    }

    /**
     * Needs the views from initViews. The long-click handler comes from the adapter, and the
     * back-to-top button and the top bar share backToTopListener.
     */
    private void initListeners() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13898, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13898,
                    new Class[0], Void.TYPE);
            return;
        }
        pullToRefreshView.setOnHeaderRefreshListener(this);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(scrollListener);
        listView.setOnTouchListener(touchListener);
        listView.setOnItemLongClickListener(poiAdapter.createLongClickListener(listView));
        backToTopLayout.setOnClickListener(backToTopListener);
        topBarController.setOnClickListener(backToTopListener);
    }

    /**
     * Applies the activity's launch intent before the first load, so filters and ad data from the
     * link shape that load. It calls getActivity without a null check, which holds inside
     * onCreateView.
     */
    private void initState() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13899, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13899,
                    new Class[0], Void.TYPE);
            return;
        }
        readFilterIntent(getActivity().getIntent());
        handleAdIntent(getActivity().getIntent());
        footerLayout.setVisibility(View.GONE);
        footerProgress.setVisibility(View.GONE);
        loadingView.showContent();
    }

    /**
     * Before initViews creates the label controller, only adInfo is stored. applyAdData runs again
     * from handleAdIntent once the controller exists.
     */
    private void applyAdData() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13901, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13901,
                    new Class[0], Void.TYPE);
        } else if (channelLabelController != null) {
            channelLabelController.bindChannelInfo(adInfo);
        }
    }

    /**
     * Marks the shared LocationManager as running, shows the locating state, and registers for
     * location and message callbacks under this fragment's tag.
     */
    private void startLocating() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13902, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13902,
                    new Class[0], Void.TYPE);
            return;
        }
        LocationManager.state = LocationManager.STATE_RUNNING;
        showLocatingState();
        locationManager.addLocationListener("PoiListFragment");
        locationManager.addMessageListener("PoiListFragment");
        locationManager.configure(true, 2);
    }

    /**
     * Setting the adapter again and selecting row 0 jumps straight to the top without a smooth
     * scroll. The button is then hidden and the click is logged.
     */
    private void backToTop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13904, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13904,
                    new Class[0], Void.TYPE);
            return;
        }
        listView.setAdapter(poiAdapter);
        listView.setSelection(0);
        backToTopLayout.setVisibility(View.GONE);
        LogDataUtil.saveLogWithDetail(20000283, "click_to_top", "click", "1");
    }

    /**
     * Hidden while the scroll distance is under 20. Past that, && binds before ||, so the button
     * shows when the user is logged out with no banner, or whenever the top bar is not hidden.
     * Logged in with the top bar hidden, it stays hidden.
     */
    private void updateBackToTopVisibility() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13905, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13905,
                    new Class[0], Void.TYPE);
        } else if (listScrollDistance < defaultPageSize) {
            backToTopLayout.setVisibility(View.GONE);
        } else if (!loggedIn && !bannerShowing || !topBarController.isHidden()) {
            backToTopLayout.setVisibility(View.VISIBLE);
        } else {
            backToTopLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A full reload: footers re-added, stored location used, first page requested.
     */
    private void reloadPois() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13906, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13906,
                    new Class[0], Void.TYPE);
        } else {
            refreshData(true);
        }
    }

    /**
     * Starts a first-page load at the stored location and is ignored while a request is in flight.
     * Without stored coordinates it sends nothing but still refreshes the list exposure keys. A
     * blank address such as " " is not written to the address bar.
     */
    private void loadLocalPois() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13908, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13908,
                    new Class[0], Void.TYPE);
        } else if (!loading) {
            pageIndex = 0;
            totalPoiNum = 0;
            hasMore = false;

            double[] locationCoords = LocationUtil.getLocationCoords(context);
            if (locationCoords != null) {
                latitude = locationCoords[0];
                longitude = locationCoords[1];
                address = LocationUtil.getLocationAddress(context);
                if (!TextUtils.isEmpty(address) && !TextUtils.isEmpty(address.trim())) {
                    addressBar.setAddress(address);
                }

                requestPois(latitude, longitude, address, 0, pageSize, false);
                filterBarController.onListRefresh();
            }
            ExposureRegistry.getInstance().refreshKeys(new String[]{"p_homepage-b_poilist"});
        }
    }

    /**
     * Requests the next page only when nothing is loading and the last response set hasMore. It
     * records the highest page reached in PageStateManager and sends requestType 3, which remains
     * set for later requests.
     */
    private void loadMorePois() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13913, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13913,
                    new Class[0], Void.TYPE);
            return;
        }

        if (!loading && hasMore) {
            needScrollToHeader = false;
            double[] locationCoords = LocationUtil.getLocationCoords(context);
            if (locationCoords != null) {
                latitude = locationCoords[0];
                longitude = locationCoords[1];
                address = LocationUtil.getLocationAddress(context);
                int maxPage = Math.max(pageIndex, PageStateManager.getInstance().getMaxPage());
                PageStateManager.getInstance().setMaxPage(maxPage);
                requestType = 3;
                requestPois(latitude, longitude, address, pageIndex, pageSize, true);
            }
        }
    }

    /**
     * Builds the filter bar over filterBarContainer and the list header with a default selection.
     * The previous data listener is removed before the new one is added, so recreating the view
     * does not register a second one. The header view starts hidden.
     */
    private void initFilterBar() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13914, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13914,
                    new Class[0], Void.TYPE);
            return;
        }
        filterBarController = new FilterBarViewController(getContext(),
                FilterConfigProvider.getFilterConfig(context), 1, getChildFragmentManager(),
                filterBarContainer, headerController.getHeaderView(), new PoiListFragment$9(this));
        filterBarController.initSelection(0L, 0L, 0);
        filterBarController.setPageCid("p_homepage");
        filterBarController.setExpandable(false);
        ServiceHub.getInstance().removeListener(filterDataListener);
        filterDataListener = new PoiListFragment$10(this);
        ServiceHub.getInstance().addListener(filterDataListener);
        headerController.getHeaderView().setVisibility(View.GONE);
    }

    /**
     * Distance from the header's top to where it sits when pinned. A header top of 900, a scroll
     * offset of 100 and a headerHeight of 200 give 600. Positive means the first rows are still
     * below that spot.
     */
    private int computeScrollOffset() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13917, new Class[0],
                Integer.TYPE)) {
            return ((Integer) PatchProxy
                    .accessDispatch(new Object[0], this, patchRedirect, false, 13917, new Class[0],
                            Integer.TYPE)).intValue();
        }
        int offset = headerController.getScrollOffset() + headerHeight;
        return headerController.getHeaderView().getTop() - offset;
    }

    /**
     * Scrolls by the remaining offset plus half a dp converted to pixels, so the first row lands
     * just past the header. When already at or above that spot, it does nothing.
     */
    private void scrollToFirstPoi() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13916, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13916,
                    new Class[0], Void.TYPE);
        } else if (computeScrollOffset() > 0) {
            FragmentActivity activity = getActivity();
            int i = 0;
            if (activity != null) {
                i = ScreenUtils.dp2px(context, 0.5F);
            }

            listView.smoothScrollBy(i + computeScrollOffset(), 250);
        }
    }

    /**
     * Ends the pull animation only when a pull started it, so calling it after other loads is
     * harmless.
     */
    private void finishPullRefresh() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13919, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13919,
                    new Class[0], Void.TYPE);
            return;
        }

        if (isRefreshing) {
            pullToRefreshView.finishRefresh();
            isRefreshing = false;
            ActivityStackTracker.getInstance().clearTop(getActivity());
        }
    }


    /**
     * Copies the stored delivery location into the current location, then searches with its short
     * address. Without a stored delivery location, nothing happens.
     */
    public void selectAddress(long addrId) {
        if (PatchProxy
                .isSupport(new Object[]{new Long(addrId)}, this, patchRedirect, false, 13940,
                        new Class[]{Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Long(addrId)}, this, patchRedirect, false,
                    13940, new Class[]{Long.TYPE}, Void.TYPE);
        } else {
            AddressItem selection = LocationUtil.getDeliveryLocation(getActivity());
            if (selection != null) {
                LocationUtil.saveLocation(getActivity(), selection.getDoubleLat(),
                        selection.getDoubleLng(), selection.addrBrief,
                        System.currentTimeMillis());
                searchPois(selection.addrBrief);
            }
        }
    }

    /**
     * Replaces all five filter values and marks hasIntentFilter. It does not reload; callers must
     * trigger a load. The lists are stored by reference.
     */
    public void setFilterParams(long sortType, long categoryType,
                                ArrayList<String> filterCodes, long subCategoryType,
                                ArrayList<SliderSelectData> sliderFilters) {
        this.sortType = sortType;
        this.categoryType = categoryType;
        this.filterCodes = filterCodes;
        this.sliderFilters = sliderFilters;
        this.subCategoryType = subCategoryType;
        hasIntentFilter = true;
    }

    /**
     * Handles a location fix. Detached, it only logs. Otherwise it saves the fix, clears the
     * delivery address, and sets the address to " " so loadLocalPois skips the blank text.
     * matchNearbyAddress may swap in a saved address before the result is saved and the list
     * reloads.
     */
    public void onLocateGot(Location location) {
        if (PatchProxy.isSupport(new Object[]{location}, this, patchRedirect, false, 13943,
                new Class[]{Location.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{location}, this, patchRedirect, false, 13943,
                    new Class[]{Location.class}, Void.TYPE);
            return;
        }
        AppLogger.logErrorFormat("time", "onLocateGot " + System.currentTimeMillis());
        AppLogger.logErrorFormat("location", "onLocateGot", new Object[0]);
        LogDataUtil.saveLogWithExtra(20000014, "locate_success", "action",
                String.valueOf(System.currentTimeMillis() - locateStartTime), "LOCATION_SUCCESS");
        if (getActivity() != null) {
            TakeoutPrefs.putLong2(getActivity(), "home_last_locate_refresh_time",
                    System.currentTimeMillis());
            LocationUtil.saveWhereUserIs(AppApplication.instance, location.getLatitude(),
                    location.getLongitude());
            LocationUtil.clearDeliveryLocation(context);
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            address = " ";
            matchNearbyAddress();
            LocationUtil
                    .saveLocation(context, latitude, longitude, address, System.currentTimeMillis());
            LocationUtil.clearLocationCache();
            reloadPois();
            WeatherStatusHolder.getInstance().reset();
        }
    }

    /** A link to the home tab that reaches the open screen: read as at the start, then the list reloads. */
    public void onNewIntent(Intent intent) {
        // Filters and ad data are replaced before the reload so the new request carries them.
        readFilterIntent(intent);
        handleAdIntent(intent);
        reloadPois();
    }

    /**
     * Stores the host's scroll listener. It is read back through access$1500.
     */
    public void setScrollListener(AbsListView.OnScrollListener onScrollListener) {
        externalScrollListener = onScrollListener;
    }

    public void setFilterListener(FilterBarViewController.FilterBarListener listener) {
        filterListener = listener;
    }


    /**
     * Pull-down handler. It starts a homepage trace with two tags, refreshes without touching the
     * footers, logs the pull, and flushes and re-tracks exposure for the rows still on screen.
     */
    @Override
    public void onRefresh(PullToRefreshHomeView view) {
        if (PatchProxy
                .isSupport(new Object[]{view}, this, patchRedirect, false, 13930,
                        new Class[]{PullToRefreshHomeView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, 13930,
                    new Class[]{PullToRefreshHomeView.class}, Void.TYPE);
        } else if (LocationUtil.getLocationCoords(context) != null) {
            TraceTagStatistics.getInstance().startTrace("p_homepage")
                    .setGroup(EventAction.PULL_DOWN.getAction()).setPageName("b_pull_down")
                    .setUrl("p_homepage").registerTag("/poi/homepage",
                    "p_homepage").registerTag("/home/head", "p_homepage");
            // Set before refreshData so finishPullRefresh and the request see them.
            // refreshData(false) keeps the footers as they are. Without stored coordinates the
            // pull is ignored and ended at once.
            isRefreshing = true;
            requestType = 2;
            refreshData(false);
            LogDataUtil.saveLogWithInfo(20000135, "home_pull_down_refresh", "access");
            ExposeManager.getInstance()
                    .flushKeys("p_homepage-b_poilist")
                    .trackList(poiAdapter.getPois());
        } else {
            view.finishRefresh();
        }
    }

    /**
     * Every status except CANCEL triggers a pull refresh while the activity is alive and the view
     * exists. LOGOUT also clears loggedIn, so the bottom placeholder stays only while a banner
     * shows.
     */
    @Override
    public void onLoginStatusChanged(LoginObserver.LoginStatus status) {
        if (PatchProxy
                .isSupport(new Object[]{status}, this, patchRedirect, false, 13951,
                        new Class[]{LoginObserver.LoginStatus.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{status}, this, patchRedirect, false, 13951,
                    new Class[]{LoginObserver.LoginStatus.class}, Void.TYPE);
            return;
        }

        if (getActivity() != null && !getActivity().isFinishing() && pullToRefreshView != null
                && status != LoginObserver.LoginStatus.CANCEL) {
            onRefresh(pullToRefreshView);
        }

        if (status == LoginObserver.LoginStatus.LOGOUT) {
            loggedIn = false;
            updateVisibility(false);
        }
    }

    /**
     * Login change types need no handling here.
     */
    @Override
    public void onLoginChanged(LoginObserver.LoginChangeType loginChangeType) {
    }


    /**
     * Stores channel ad data and shows it as soon as the label controller exists.
     */
    public void setAdInfo(ChannelInfo channelInfo) {
        if (PatchProxy.isSupport(new Object[]{channelInfo}, this, patchRedirect, false, 13912,
                new Class[]{ChannelInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{channelInfo}, this, patchRedirect, false, 13912,
                    new Class[]{ChannelInfo.class}, Void.TYPE);
            return;
        }
        adInfo = channelInfo;
        applyAdData();
    }

    /**
     * Both flags are stored before updateVisibility reads bannerShowing, so the placeholder
     * reflects the new pair.
     */
    public void setUserFlags(boolean loggedIn, boolean bannerShowing) {
        if (PatchProxy
                .isSupport(new Object[]{new Byte(loggedIn ? (byte) 1 : (byte) 0),
                        new Byte(bannerShowing ? (byte) 1 : (byte) 0)}, this, patchRedirect, false,
                        13955, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(loggedIn ? (byte) 1 : (byte) 0),
                    new Byte(bannerShowing ? (byte) 1 : (byte) 0)}, this, patchRedirect, false,
                    13955, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        this.loggedIn = loggedIn;
        this.bannerShowing = bannerShowing;
        updateVisibility(loggedIn);
    }

    /**
     * Hands the keyword to the header cards with id 0.
     */
    public void saveSearch(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, patchRedirect, false, 13910,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, patchRedirect, false, 13910,
                    new Class[]{String.class}, Void.TYPE);
            return;
        }
        cardManager.setSearchKey(0L, keyword);
    }

    /**
     * On hide, it flushes the header banner exposure keys and clears the channel label. On show,
     * it sends a page view with the stored position in microdegrees (31.23 becomes 31230000, or 0
     * with no location) and re-tracks list exposure.
     */
    @Override
    public void notifyVisibilityChanged(boolean visible) {
        if (PatchProxy.isSupport(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this,
                patchRedirect, false, 13890, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this,
                    patchRedirect, false, 13890, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }

        super.notifyVisibilityChanged(visible);

        if (headerController != null) {
            headerController.setUserVisible(visible);
        }

        if (!visible) {
            ExposeManager.getInstance().flushKeys(
                    "p_homepage-b_middlebanner",
                    "p_homepage-b_banner",
                    "p_homepage-b_category",
                    "p_homepage-b_subject",
                    "p_homepage-b_specialty_channel",
                    "p_homepage-b_optimization_channel",
                    "p_homepage-b_optimization_channel_more",
                    "p_homepage-b_advertisement_banner",
                    "p_homepage-b_bidbanner");
            if (channelLabelController != null) {
                channelLabelController.clear();
            }
        }

        if (visible) {
            long lat = 0L;
            long lng = 0L;

            double[] latlng = LocationUtil.getLocationCoords(AppApplication.instance);
            if (latlng != null) {
                lat = (long) (latlng[0] * 1E6);
                lng = (long) (latlng[1] * 1E6);
            }

            PageTracker.forPage("c_m84bv26", this)
                    .put("latitude", String.valueOf(lat))
                    .put("longitude", String.valueOf(lng))
                    .send();
            poiAdapter.trackExposure();
        }
    }

    /**
     * Saves the resolved address with the stored coordinates, lets matchNearbyAddress replace it
     * with a nearby saved address, and shows the result. The loading message is updated only while
     * the full-page progress is showing.
     */
    public void onAddressGot(String address) {
        if (PatchProxy.isSupport(new Object[]{address}, this, patchRedirect, false, 13946,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{address}, this, patchRedirect, false, 13946,
                    new Class[]{String.class}, Void.TYPE);
            return;
        }
        AppLogger.logErrorFormat("location", "onAddressGot", new Object[0]);
        if (getActivity() != null) {
            double[] requestLatLng = LocationUtil.getLocationCoords(context);
            this.address = address;
            if (requestLatLng != null) {
                LocationUtil.saveLocation(context, requestLatLng[0], requestLatLng[1],
                        this.address, System.currentTimeMillis());
            }

            matchNearbyAddress();
            addressBar.setAddress(this.address);
            if (loadingView.getState() == LoadingView.State.PROGRESS) {
                loadingView.showLoadingMessage(
                        getString(R.string.takeout_loading_poilist, new Object[]{this.address}));
            }
            WeatherStatusHolder.getInstance().setShown(true);
        }
    }

    /**
     * The parameter shadows the field. The placeholder shows when the argument is true or a banner
     * is showing, and a missing placeholder view is skipped.
     */
    public void updateVisibility(boolean loggedIn) {
        if (PatchProxy.isSupport(new Object[]{new Byte(loggedIn ? (byte) 1 : (byte) 0)}, this,
                patchRedirect, false, 13956, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(loggedIn ? (byte) 1 : (byte) 0)}, this,
                    patchRedirect, false, 13956, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        if (bottomStatusPlaceholder != null) {
            if (loggedIn || bannerShowing) {
                bottomStatusPlaceholder.setVisibility(View.VISIBLE);
            } else {
                bottomStatusPlaceholder.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reloads the list for a typed address. An empty keyword is ignored. readFilterIntent(null)
     * clears filters, the filter bar is reset, and applyFilterParams then writes the bar's
     * defaults through setFilterParams, which sets hasIntentFilter again. The adapter is cleared
     * before the full reload with requestType 2.
     */
    public void searchPois(String keyword) {
        if (PatchProxy.isSupport(new Object[]{keyword}, this, patchRedirect, false, 13948,
                new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{keyword}, this, patchRedirect, false, 13948,
                    new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(keyword)) {
            loadingView.showLoadingMessage(
                    getString(R.string.takeout_loading_poilist, new Object[]{keyword}));
            addressBar.setAddress(keyword);
            readFilterIntent(null);
            poiAdapter.clear();
            filterBarController.resetSort();
            filterBarController.resetFilterCodes();
            filterBarController.resetSlider();
            ArrayList<SliderSelectData> sliderSelectDataArrayList = SliderSelectData.mapToArrayList(filterBarController.getSliderSelections());
            applyFilterParams(filterBarController.getSortType(), filterBarController.getFilterCodes(), sliderSelectDataArrayList);
            requestType = 2;
            reloadPois();
            WeatherStatusHolder instance = WeatherStatusHolder.getInstance();
            instance.reset();
            instance.setShown(true);
        }
    }

    /**
     * Computes the visible list bounds on the first call, shifts the top down by headerHeight
     * once, and then returns the same Rect. A caller that changes it changes the cache.
     */
    public Rect getListRect() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13892, new Class[0],
                Rect.class)) {
            return (Rect) PatchProxy
                    .accessDispatch(new Object[0], this, patchRedirect, false, 13892,
                            new Class[0], Rect.class);
        }
        if (listRect == null) {
            listRect = ViewVisibilityUtils.getVisibleRect(listView);
            listRect.top += headerHeight;
        }
        return listRect;
    }

    /**
     * Loads the first page at the stored location with the current filters, without re-adding
     * footers or refreshing the header as refreshData does.
     */
    public void reloadWithDefaults() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13911, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13911,
                    new Class[0], Void.TYPE);
            return;
        }
        needScrollToHeader = false;
        loadLocalPois();
    }

    /**
     * Uses what LocationManager already has. With both a fix and an address, it replays both
     * callbacks. With only a fix, it reloads from the fix and waits for the address. With neither,
     * it starts full locating.
     */
    public void activateLocating() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13942, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13942,
                    new Class[0], Void.TYPE);
            return;
        }
        AppLogger.logErrorFormat("location", "activateLocating", new Object[0]);
        locateStartTime = System.currentTimeMillis();
        Location location = locationManager.getLocation();
        String address = locationManager.getAddress();
        if (location != null && address != null) {
            onLocateGot(location);
            onAddressGot(address);
        } else if (location != null) {
            onLocateGot(location);
            LocationManager.state = LocationManager.STATE_RUNNING;
            locationManager.addMessageListener("PoiListFragment");
            locationManager.updateLocation(location);
        } else {
            startLocating();
        }
        LogDataUtil.saveLogWithDetail(20000052, "user_locate_on_poi", "action", "1");
    }

    /**
     * Shows a full-page error only when there are no rows, so existing rows stay visible. The
     * dialog itself is limited to one per instance.
     */
    public void onLocateFailed() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13945, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13945,
                    new Class[0], Void.TYPE);
            return;
        }
        AppLogger.logErrorFormat("location", "onLocateFailed", new Object[0]);
        LogDataUtil
                .saveLogWithExtra(20000015, "locate_fail", "action", "", "LOCATION_FAIL");
        if (poiAdapter.isEmpty()) {
            loadingView.showErrorMessage("定位失败");
            footerLayout.setVisibility(View.GONE);
        }
        showLocateFailedDialog();
    }

    /**
     * Shows the unknown-address text and marks the weather status as not shown.
     */
    public void onAddressUnknown() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13947, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13947,
                    new Class[0], Void.TYPE);
            return;
        }
        address = context.getString(R.string.takeout_poiList_locating_unknown);
        addressBar.setAddress(address);
        WeatherStatusHolder.getInstance().setShown(false);
    }

    /**
     * An error keeps the bar shown and not expanded, and a running pull hides it. Otherwise it
     * collapses past a threshold: 5 dp when not pinned, or pinned height minus headerHeight when
     * pinned. With a pinned height of 300 and a headerHeight of 200, an offset of 150 collapses
     * the bar.
     */
    public void updateLoadingBar() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13952, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13952,
                    new Class[0], Void.TYPE);
            return;
        }

        if (loadingView.isShowingError()) {
            addressBar.setExpanded(false);
            addressBar.show();
        } else if (pullToRefreshView.isRefreshing()) {
            addressBar.hide();
        } else {
            boolean isPinned = headerController.isPinned();
            int dp2px = isPinned ? headerController.getPinnedHeight() - headerHeight
                    : ScreenUtils.dp2px(context, 5.0F);
            boolean scrollDown = headerController.getScrollOffset() > dp2px;

            if (scrollDown) {
                addressBar.collapse();
            } else {
                addressBar.expand();
            }

            addressBar.setExpanded(isPinned);
        }
    }

    /**
     * Full reload at the stored location, with the weather status reset afterwards.
     */
    public void refreshNearby() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13953, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13953,
                    new Class[0], Void.TYPE);
            return;
        }
        reloadPois();
        WeatherStatusHolder.getInstance().reset();
    }

    /**
     * Closes any open filter popup before saving the bar's state. It does nothing before
     * initViews.
     */
    public void persistFilter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13954, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13954,
                    new Class[0], Void.TYPE);
        } else if (filterBarController != null) {
            filterBarController.dismissPopup();
            filterBarController.saveState();
        }
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 13888,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 13888,
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onActivityCreated(bundle);
    }

    /**
     * Only an OK result for request code 100 is handled. Its two extras work independently: one
     * triggers a pull refresh, the other shows a dialog built from the intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (PatchProxy
                .isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), intent},
                        this, patchRedirect, false, 13950,
                        new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy
                    .accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode),
                                    intent}, this, patchRedirect, false, 13950,
                            new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }

        super.onActivityResult(requestCode, resultCode, intent);

        if (resultCode == Activity.RESULT_OK && requestCode == 100) {
            if (intent != null && intent.getBooleanExtra("arg_need_refresh", false)
                    && getActivity() != null && !getActivity().isFinishing() && pullToRefreshView != null) {
                onRefresh(pullToRefreshView);
            }

            if (intent != null && intent
                    .getBooleanExtra("arg_need_show_bing_succ_dialog", false)) {
                DialogHelper.show(getActivity(), OptionText.fromIntent(intent));
            }
        }
    }

    /**
     * The host activity must implement PoiListHost, or attaching throws. Login observation starts
     * here and stops in onDetach.
     */
    @Override
    public void onAttach(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, this, patchRedirect, false, 13885,
                new Class[]{Activity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity}, this, patchRedirect, false, 13885,
                    new Class[]{Activity.class}, Void.TYPE);
            return;
        }

        super.onAttach(activity);
        if (!(activity instanceof PoiListHost)) {
            throw new IllegalStateException("Activity must implements PoiListFragmentInterface");
        }

        UserController.getInstance().addObserver(this);
    }

    /**
     * Builds the controllers that initViews needs, so it must run before onCreateView, which the
     * fragment lifecycle ensures. It also registers the location handler and the cart listener
     * that onDestroy removes, and reads the refresh durations.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false,
                13883, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false,
                    13883, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }

        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        locationManager.addHandler("PoiListFragment", handler);
        errorChecker = new RetryStateManager();
        addressBar = new AddressBar(getActivity());
        headerController = new HeaderController(context, uniqueTag,
                new PoiListFragment$25(this));
        cardManager = new CardManager(activity, "p_homepage", uniqueTag);
        if (activity != null) {
            Intent intent = activity.getIntent();
            if (intent != null) {
                intent.getExtras();
            }

            if (IntentExtras
                    .getBooleanExtra(intent, "arg_need_show_bing_succ_dialog",
                            false)) {
                // Posting lets onCreate finish before the success dialog is built from the intent.
                new Handler().post(new PoiListFragment$2(this, intent));
            }
        }

        locateRefreshDuration = TakeoutPrefs
                .getLong2(getActivity(), "home_locate_refresh_duration", Long.MAX_VALUE);
        poiRefreshDuration = TakeoutPrefs
                .getLong2(getActivity(), "poi_list_refresh_duration", Long.MAX_VALUE);
        if (firstLoad) {
            requestType = 1;
        }
        ShopCartManager3.getInstance().addListener(dataListener);
    }

    /**
     * Inflates the layout, then builds views, attaches listeners and reads the launch intent in
     * that order, since each step uses what the previous one set. The posted runnable runs after
     * this method returns.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle savedInstanceState) {
        if (PatchProxy.isSupport(
                new Object[]{layoutInflater, viewGroup, savedInstanceState}, this, patchRedirect,
                false, 13884, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class},
                View.class)) {
            return (View) PatchProxy.accessDispatch(
                    new Object[]{layoutInflater, viewGroup, savedInstanceState}, this,
                    patchRedirect, false, 13884,
                    new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }
        View inflate = layoutInflater
                .inflate(R.layout.takeout_fragment_poi_list, viewGroup, false);
        initViews(inflate);
        initListeners();
        initState();
        handler.post(new PoiListFragment$3(this));
        return inflate;
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13896, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13896,
                    new Class[0], Void.TYPE);
            return;
        }
        // Undoes what onCreate and initViews registered: the location handler, the cart listener,
        // the filter data listener and the POI-list exposure key.
        ExposeManager.getInstance().clearKeys("p_homepage-b_poilist");
        locationManager.removeHandler("PoiListFragment");
        ShopCartManager3.getInstance().removeListener(dataListener);
        ServiceHub.getInstance().removeListener(filterDataListener);
        super.onDestroy();
    }

    /**
     * Pairs with onAttach by removing the login observer.
     */
    @Override
    public void onDetach() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13886, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13886,
                    new Class[0], Void.TYPE);
            return;
        }

        super.onDetach();
        UserController.getInstance().removeObserver(this);
    }

    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13894, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13894,
                    new Class[0], Void.TYPE);
            return;
        }

        // Header animation or refresh work pauses with the fragment and resumes in onResume.
        super.onPause();
        headerController.pause();
    }

    /**
     * After the first load, an overdue relocate takes precedence over an overdue list reload, and
     * only one of them runs. Missing timestamps default to now, which gives zero elapsed time.
     * With a 10-minute locate duration and a fix 11 minutes old, it starts locating; the reload
     * then follows from onLocateGot.
     */
    @Override
    public void onResume() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13893, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13893,
                    new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        headerController.resume();

        if (adLoaded) {
            long lastRefreshedTime = TakeoutPrefs.getLong2(getActivity(),
                    "home_poi_list_last_refresh_time", System.currentTimeMillis());
            long lastLocatedTime = TakeoutPrefs.getLong2(getActivity(),
                    "home_last_locate_refresh_time", System.currentTimeMillis());
            long timestamp = System.currentTimeMillis();
            if (timestamp - lastLocatedTime > locateRefreshDuration) {
                TraceTagStatistics.getInstance().startTrace("p_homepage").setGroup(EventAction.REFRESH.getAction()).setPageName(
                        "b_refresh").setUrl("p_homepage").registerTag("/poi/homepage",
                        "p_homepage").registerTag("/home/head",
                        "p_homepage").registerTag("/home/rcmdboard", "p_homepage");
                startLocating();
                LogDataUtil
                        .saveLogWithDetail(20000032, "over_time_home_relocate", "action", "1");
            } else if (timestamp - lastRefreshedTime > poiRefreshDuration) {
                TraceTagStatistics.getInstance().startTrace("p_homepage").setGroup(EventAction.REFRESH.getAction()).setPageName(
                        "b_refresh").setUrl("p_homepage").registerTag("/poi/homepage",
                        "p_homepage").registerTag("/home/head",
                        "p_homepage").registerTag("/home/rcmdboard", "p_homepage");
                requestType = 2;
                reloadPois();
                LogDataUtil.saveLogWithInfo(20000425, "over_time_poilist_refresh", "action");
            }
        }
    }

    /**
     * Saves the filter bar state along with the fragment state.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        if (PatchProxy.isSupport(new Object[]{bundle}, this, patchRedirect, false, 13958,
                new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bundle}, this, patchRedirect, false, 13958,
                    new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(bundle);
        persistFilter();
    }

    /**
     * Resets firstLoad and, if a strategy was saved, rebuilds the rank trace record without
     * logging it. It then resumes tracking and cards, syncs the top bar with the cart total, and
     * adds the H5 listener only while the fragment is visible.
     */
    @Override
    public void onStart() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13887, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13887,
                    new Class[0], Void.TYPE);
            return;
        }

        super.onStart();

        firstLoad = true;
        if (!TextUtils.isEmpty(rankStrategy) && !TextUtils.isEmpty(rankStrategyVersion)) {
            RankTraceManager.getInstance().reset();
            RankTraceRecord rankTraceRecord = RankTraceManager.getInstance().newRecord();
            rankTraceRecord.type = "sort";
            rankTraceRecord.strategy = rankStrategy;
            rankTraceRecord.strategyVersion = rankStrategyVersion;
            rankTraceRecord.resultCount = String.valueOf(totalPoiNum);
            if (subCategoryType != 0) {
                rankTraceRecord.sourceId = String.valueOf(subCategoryType);
            } else if (categoryType != 0) {
                rankTraceRecord.sourceId = String.valueOf(categoryType);
            }
        }

        if (poiAdapter != null) {
            poiAdapter.resumeTracking();
        }

        if (cardManager != null) {
            cardManager.resume();
        }

        updateTopBarCount(-1);
        if (topBarController != null) {
            topBarController.resume();
        }

        if (getUserVisibleHint()) {
            H5JumpManager.getInstance().addListener(visibilityListener);
        }
    }

    /**
     * Clears shared Poi state, pauses cards and flushes list exposure. The H5 listener is removed
     * under the same visibility check onStart used.
     */
    @Override
    public void onStop() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 13895, new Class[0],
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 13895,
                    new Class[0], Void.TYPE);
            return;
        }
        super.onStop();

        PoiStateCleaner.clean();
        cardManager.pause();
        ExposeManager.getInstance().flushKeys("p_homepage-b_poilist");
        if (getUserVisibleHint()) {
            H5JumpManager.getInstance().removeListener(visibilityListener);
        }
    }

    /**
     * Can run before onCreate, hence the null checks. The header resumes or pauses with
     * visibility, and the H5 listener follows it too.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)},
                this, patchRedirect, false, 13889, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)},
                    this, patchRedirect, false, 13889, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }

        super.setUserVisibleHint(isVisibleToUser);
        if (cardManager != null) {
            cardManager.visible = isVisibleToUser;
        }

        if (headerController != null) {

            if (isVisibleToUser) {
                headerController.resume();
            } else {
                headerController.pause();
            }
        }
        if (isVisibleToUser) {
            H5JumpManager.getInstance().addListener(visibilityListener);
        } else {
            H5JumpManager.getInstance().removeListener(visibilityListener);
        }
    }

    /**
     * Each static accessor below forwards to a single private member of the given fragment, so
     * code outside an instance method can read or call it.
     */
    static /* synthetic */ PoiAdapter access$000(PoiListFragment fragment) {
        return fragment.poiAdapter;
    }

    static /* synthetic */ void access$100(PoiListFragment fragment) {
        fragment.reloadPois();
    }

    static /* synthetic */ void access$200(PoiListFragment fragment) {
        fragment.updateListRect();
    }

    static /* synthetic */ NovaListView access$300(PoiListFragment fragment) {
        return fragment.listView;
    }

    static /* synthetic */ void access$400(PoiListFragment fragment, Long sortType, Set<String> filterCodes, ArrayList<SliderSelectData> sliderFilters) {
        fragment.applyFilterParams(sortType, filterCodes, sliderFilters);
    }

    static /* synthetic */ void access$500(PoiListFragment fragment, int requestType) {
        fragment.requestType = requestType;
    }

    static /* synthetic */ FilterBarViewController access$600(PoiListFragment fragment) {
        return fragment.filterBarController;
    }

    static /* synthetic */ void access$700(PoiListFragment fragment) {
        fragment.backToTop();
    }

    /**
     * Clearing loading through this accessor is what lets loadLocalPois and loadMorePois send
     * again.
     */
    static /* synthetic */ void access$802(PoiListFragment fragment, boolean loading) {
        fragment.loading = loading;
    }

    /**
     * Returns true when the response was consumed as an error.
     */
    static /* synthetic */ boolean access$900(PoiListFragment fragment, ApiResponse response) {
        return fragment.handleBusinessError(response);
    }

    static /* synthetic */ void access$1000(PoiListFragment fragment, boolean loadMore, PoiListResponse response) {
        fragment.handleRankTrace(loadMore, response);
    }

    static /* synthetic */ void access$1100(PoiListFragment fragment, PoiListResponse response, boolean loadMore) {
        fragment.handlePoiResponse(response, loadMore);
    }

    static /* synthetic */ void access$1200(PoiListFragment fragment, String msg) {
        fragment.showLoadError(msg);
    }

    static /* synthetic */ ViewStub access$1300(PoiListFragment fragment) {
        return fragment.faultTipStub;
    }

    static /* synthetic */ void access$1400(PoiListFragment fragment, int count) {
        fragment.updateTopBarCount(count);
    }

    static /* synthetic */ AbsListView.OnScrollListener access$1500(PoiListFragment fragment) {
        return fragment.externalScrollListener;
    }

    static /* synthetic */ void access$1602(PoiListFragment fragment, int listScrollDistance) {
        fragment.listScrollDistance = listScrollDistance;
    }

    static /* synthetic */ void access$1700(PoiListFragment fragment) {
        fragment.loadMorePois();
    }

    static /* synthetic */ void access$1800(PoiListFragment fragment) {
        fragment.finishPullRefresh();
    }

    static /* synthetic */ void access$1900(PoiListFragment fragment) {
        fragment.updateBackToTopVisibility();
    }

    /**
     * Marker that onAttach requires the host activity to implement. It has no methods.
     */
    public interface PoiListHost {

    }
}
