/*
 * Shows a paged list of search result rows, loading each page through a loader and appending it to
 * one shared list. Builder passes the query values to the private constructor. onCreate obtains
 * searchApi, then onCreateView builds the views and requests the first page, and an idle scroll to
 * the bottom requests the next one. showResult updates hasMore and pageNum and switches between
 * the list and the empty view. The static accessors, together with handleResult, notifyLoadError
 * and setLoadingMore, give code outside the class access to private state and methods.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.android.takeout.library.search.R;
import com.meituan.android.takeout.library.search.api.SearchApi;
import com.meituan.android.takeout.library.search.ui.search.nondelivery.NonDeliveryFragmentDelegate$2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class NonDeliveryFragment extends FragmentDelegate {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Rows shown so far. The adapter is built over this same list, so showResult appends in place
     * and then notifies the adapter.
     */
    private List<ListItem> pois;

    private ListView listView;

    private NonDeliveryAdapter adapter;

    private View loadingLayout;

    private View resultView;

    private View progressView;

    private View emptyView;

    private View footerView;

    private TextView emptyMessage;

    private SearchApi searchApi;

    /**
     * Next page to request, set to the response's pageIndex + 1 and exposed through getPageNum. It
     * is separate from the pageNo supplied by Builder.
     */
    private int pageNum = 0;
    /**
     * Position just past the last visible list row, with the footer included. onScroll keeps it up
     * to date for the bottom check in onScrollStateChanged.
     */
    private int lastVisible;
    /**
     * Starts true so that the first scroll to the bottom can load more. After that it is copied
     * from each response that carries data.
     */
    private boolean hasMore = true;
    /**
     * Blocks a second load-more while one is pending. This class sets it directly only to true; it
     * is cleared only through setLoadingMore.
     */
    private boolean loadingMore;

    /**
     * Query values copied from Builder. They are never reassigned and are read through the static
     * accessors.
     */
    private long startTime;
    private long endTime;
    private long areaId;
    private int pageSize;
    private int pageNo;
    private String keyword;
    private int source;

    /**
     * Private, so instances come only from Builder.build. The wrapped fragment is passed to
     * FragmentDelegate.
     */
    private NonDeliveryFragment(Fragment fragment, long startTime, long endTime, long areaId, int pageSize, int pageNo, String keyword, int source) {
        super(fragment);
        this.startTime = startTime;
        this.endTime = endTime;
        this.areaId = areaId;
        this.pageSize = pageSize;
        this.pageNo = pageNo;
        this.keyword = keyword;
        this.source = source;
    }

    /**
     * On a load-more with rows already shown, a null response, a failed response or a missing data
     * field leave the list as is. Otherwise each shows the empty view. A
     * failure shows the server message; the other two cases show the generic retry text. hasMore
     * and pageNum change only when data is present.
     */
    private void showResult(SearchResponse response, boolean loadmore) {
        if (PatchProxy.isSupport(new Object[]{response, new Byte(loadmore ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 26870, new Class[]{SearchResponse.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{response, new Byte(loadmore ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 26870, new Class[]{SearchResponse.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        progressView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        if (loadmore && !ListUtils.isEmpty(this.pois)
                && (response == null || !response.isSuccess() || response.data == null)) {
            return;
        }
        if (response == null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyMessage.setText(R.string.takeout_loading_fail_try_afterwhile);
            listView.setVisibility(View.GONE);
            return;
        }
        if (!response.isSuccess()) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            emptyMessage.setText(response.message);
            return;
        }

        if (response.data == null) {
            emptyView.setVisibility(View.VISIBLE);
            emptyMessage.setText(R.string.takeout_loading_fail_try_afterwhile);
            listView.setVisibility(View.GONE);
            return;
        }

        // Example: a response with pageIndex 0 and hasMore true sets pageNum to 1 and shows the
        // footer's loading layout, so the next scroll to the bottom can request page 1.
        hasMore = response.data.hasMore;
        pageNum = response.data.pageIndex + 1;
        if (hasMore) {
            loadingLayout.setVisibility(View.VISIBLE);
        } else {
            loadingLayout.setVisibility(View.GONE);
        }

        List<ListItem> pois = response.data.poiList;

        // An empty page adds nothing. If the running list is still empty afterwards, the no-result
        // text is shown instead of the failure text.
        if (!ListUtils.isEmpty(pois) && this.pois != null) {
            this.pois.addAll(pois);
        }

        if (ListUtils.isEmpty(this.pois)) {
            emptyView.setVisibility(View.VISIBLE);
            emptyMessage.setText(getContext().getResources().getString(R.string.takeout_poiSearch_no_result));
            listView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            if (pageNum == 0) {
                listView.setSelection(0);
                listView.setSelectionFromTop(0, 0);
            }
            listView.setVisibility(View.VISIBLE);
            // Only a first load attaches the adapter and jumps to the top. A load-more just
            // notifies the adapter, which keeps the scroll position.
            if (!loadmore) {
                listView.setAdapter(adapter);
                listView.setSelection(0);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Static entry point to the private showResult.
     */
    public static void handleResult(NonDeliveryFragment fragment, SearchResponse response, boolean loadmore) {
        fragment.showResult(response, loadmore);
    }

    /**
     * Sets the trace page, shows the progress view, and restarts loader 1, so any earlier loader
     * with that id is replaced. The callback receives this fragment, the context, the request's
     * start time and the load-more flag. The host context must be a FragmentActivity.
     */
    private void requestPois(boolean loadmore) {
        if (PatchProxy.isSupport(new Object[]{new Byte(loadmore ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 26869, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(loadmore ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 26869, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }

        TraceTagStatistics.getInstance().setUrl("p_non_delivery_poilist");
        progressView.setVisibility(View.VISIBLE);
        ((FragmentActivity) getContext()).getSupportLoaderManager().restartLoader(1, null, new NonDeliveryFragmentDelegate$2(this, getContext(), System.currentTimeMillis(), loadmore));
    }

    /**
     * Sets loadingMore and returns that same value. This is the only way in this file to clear the
     * flag.
     */
    public static boolean setLoadingMore(NonDeliveryFragment fragment, boolean newValue) {
        fragment.loadingMore = newValue;
        return newValue;
    }

    public static long getStartTime(NonDeliveryFragment fragment) {
        return fragment.startTime;
    }

    public static long getEndTime(NonDeliveryFragment fragment) {
        return fragment.endTime;
    }

    public static long getAreaId(NonDeliveryFragment fragment) {
        return fragment.areaId;
    }


    /**
     * Unlike showResult, this hides the list even during a load-more with rows already shown, and
     * it always shows the generic retry text.
     */
    private void showLoadError() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26871, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26871, new Class[0], Void.TYPE);
            return;
        }
        progressView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.VISIBLE);
        emptyMessage.setText(R.string.takeout_loading_fail_try_afterwhile);
    }

    public static int getPageSize(NonDeliveryFragment fragment) {
        return fragment.pageSize;
    }

    public static int getPageNo(NonDeliveryFragment fragment) {
        return fragment.pageNo;
    }

    public static String getKeyword(NonDeliveryFragment fragment) {
        return fragment.keyword;
    }

    public static int getSource(NonDeliveryFragment fragment) {
        return fragment.source;
    }

    public static int getPageNum(NonDeliveryFragment fragment) {
        return fragment.pageNum;
    }

    public static SearchApi getSearchApi(NonDeliveryFragment fragment) {
        return fragment.searchApi;
    }

    public static void notifyLoadError(NonDeliveryFragment fragment) {
        fragment.showLoadError();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 26867, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 26867, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        }

        View rootView = inflater.inflate(R.layout.takeout_non_delivery, container, false);
        // pois lives on the fragment rather than the view, so rows already loaded are kept when
        // the view is created again, and the new adapter wraps the same list.
        if (pois == null) {
            pois = new ArrayList<ListItem>();
        }
        listView = (ListView) rootView.findViewById(R.id.non_delivery_poi_list);
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.takeout_search_result_list_footer, null);
        // The footer is added as not selectable. Its loading layout stays hidden until a response
        // reports hasMore.
        listView.addFooterView(footerView, null, false);
        loadingLayout = footerView.findViewById(R.id.search_list_loading_layout);
        loadingLayout.setVisibility(View.GONE);
        adapter = new NonDeliveryAdapter(getContext(), pois);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, patchRedirect, false, 26860, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Integer(firstVisibleItem), new Integer(visibleItemCount), new Integer(totalItemCount)}, this, patchRedirect, false, 26860, new Class[]{AbsListView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // Example: a first visible row of 12 with 9 visible rows gives 21.
                lastVisible = firstVisibleItem + visibleItemCount;
            }

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (PatchProxy.isSupport(new Object[]{view, new Integer(scrollState)}, this, patchRedirect, false, 26861, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view, new Integer(scrollState)}, this, patchRedirect, false, 26861, new Class[]{AbsListView.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                // With 20 adapter rows and lastVisible at 21 (the footer counted), visible is 21
                // >= 20, so the next page is requested once scrolling stops.
                int visible = lastVisible - listView.getHeaderViewsCount();
                if (scrollState == SCROLL_STATE_IDLE && visible >= adapter.getCount()) {
                    // 当滑到列表底部
                    if (hasMore && !loadingMore) {
                        // Set before the request, so further idle events at the bottom do nothing
                        // until the flag is cleared.
                        loadingMore = true;
                        loadingLayout.setVisibility(View.VISIBLE);
                        requestPois(true);
                    }
                }
            }
        });
        // resultView stays hidden until showResult or showLoadError makes it visible.
        resultView = rootView.findViewById(R.id.non_delivery_poi_result_view);
        resultView.setVisibility(View.GONE);
        progressView = rootView.findViewById(R.id.non_delivery_poi_list_progress);
        emptyView = rootView.findViewById(R.id.non_delivery_poi_list_empty);
        emptyMessage = (TextView) rootView.findViewById(R.id.txt_empty_message);
        // Runs last because requestPois shows progressView, which must already have been looked up
        // by this point.
        requestPois(false);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, patchRedirect, false, 26866, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, patchRedirect, false, 26866, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        // searchApi is created here, before onCreateView starts the first request, and is exposed
        // through getSearchApi.
        searchApi = ServiceHub.getInstance().getApiFactory().createService(SearchApi.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 26868, new Class[]{View.class, Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, savedInstanceState}, this, patchRedirect, false, 26868, new Class[]{View.class, Bundle.class}, Void.TYPE);
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * Collects the query values for build. Any setter left uncalled leaves zero or null, and build
     * passes every value on without checks.
     */
    public static class Builder {
        public static ChangeQuickRedirect patchRedirect;
        private long startTime;
        private long endTime;
        private long areaId;
        private int pageSize;
        private int pageNo;
        private String keyword;
        private int source;
        private Fragment fragment;

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public NonDeliveryFragment build() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26872, new Class[0], NonDeliveryFragment.class)) {
                return (NonDeliveryFragment) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26872, new Class[0], NonDeliveryFragment.class);
            }

            return new NonDeliveryFragment(fragment, startTime, endTime, areaId, pageSize, pageNo, keyword, source);
        }

        public Builder setPageNo(int pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setSource(int source) {
            this.source = source;
            return this;
        }

        public Builder setAreaId(long areaId) {
            this.areaId = areaId;
            return this;
        }
    }
}
