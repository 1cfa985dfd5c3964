/*
 * Feeds an Android list with global search results, choosing per row among normal POI cards,
 * non-delivery cards, no-result notices, SPU rows, correction tips, a horizontally scrolling strip
 * of guided words and pause-delivery cards. Data access (count, items, ids) and the normal and SPU
 * rows are delegated to poiListController, which the constructor configures and updateSearchData
 * refreshes. The other row types are inflated and bound here with view holders kept in each view's
 * tag. Clicks become ActionMessage objects for actionDispatcher or calls on searchPresenter, and
 * views and clicks are logged through Statistics, StatisticsHelper and eventReporter.
 * guidedWordsPosition, scrollStartIndex and impressionLogged carry exposure state across getView
 * calls; clearExpandedItems and clearData reset them.
 */
package unnamed;

import unnamed.TrackableView.ActionType;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dianping.widget.view.NovaRelativeLayout;
import com.dianping.widget.view.NovaTextView;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.takeout.library.search.R;
import com.meituan.android.takeout.library.search.view.HorizontalSrollViewEx;
import com.meituan.android.takeout.library.search.view.custom.RoundImageView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全局搜索结果列表
 */
public class GlobalPoiSearchAdapter extends BaseAdapter {
    /**
     * Passed with a per-method number to PatchProxy.isSupport at the top of most methods; when
     * that returns true, the call goes through accessDispatch instead and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    /*
    页面入参
     */
    private List<String> searchWords;
    /**
     * Set only by updateSearchData and used as the stat label and ActionParams.searchId in
     * onNonDeliveryClick, so it is null until the first update.
     */
    private String searchId;
    /**
     * Typed keyword from updateSearchData, forwarded to poiListController.setSearchParams.
     */
    private String inputWord;
    /**
     * Null until updateSearchData; also read by both pause-delivery stat events.
     */
    private String stid;
    /**
     * Copied from searchRequest.fromType and passed to ImageUrlBuilder.build for the logos of
     * non-delivery and pause-delivery rows.
     */
    private int imageType;
    /**
     * Set by updateSearchData and sent as ActionParams.searchType when a non-delivery card is
     * clicked.
     */
    private int searchType;

    /**
     * Holds the item list itself: getCount, getPoiItem and getItemId all read from it, and it
     * renders typeNormal and typeSpecialPoi rows.
     */
    private SearchPoiAdapter<ListItem> poiListController;

    /**
     * Source of keyword, input text, current tag and search result fields for statistics, and
     * target of correction and guided-word clicks.
     */
    private SearchGlobalFragmentDelegate searchPresenter;

    private Context context;

    /**
     * Receives the ActionMessage built for pause-delivery and non-delivery clicks, and is also
     * handed to poiListController.
     */
    private ClickListener actionDispatcher;                     // 分发跳转事件
    /**
     * Passed to poiListController as its action listener.
     */
    private SearchActionListener searchConfig;

    /**
     * Obtained from ServiceHub in the constructor; it reports the non-delivery click and is also
     * given to poiListController.
     */
    private EventListener2 eventReporter;                       // 打点

    /**
     * Supplies fromType, keywordList and searchType at construction and resultCount when a
     * non-delivery card is clicked; updateSearchData rereads keywordList from it.
     */
    private SearchGlobalFragmentDelegate.SearchParams searchRequest;

    /**
     * Every value getItemViewType returns, up to 9, must be below this count, because ListView
     * keeps one recycle pool per type index from 0 to getViewTypeCount minus one.
     */
    private final int viewTypeCount = 10;
    /**
     * Returned by getItemViewType for any item type it does not map, and for a null item.
     */
    private final int typeNormal = 0;
    private final int typeNonDelivery = 1;        // 不配送
    private final int typeNoResultNonDelivery = 2;// 无结果，不配送
    /**
     * Chosen only when listType is 2.
     */
    private final int typeSpecialPoi = 3;
    private final int typeCorrectTip = 7;         // 纠错提示
    private final int typeGuidedWords = 8;        // 导购词
    private final int typePauseDelivery = 9;      // 暂停配送

    /**
     * Compared against 2 in getItemViewType; with any other value, item type 6 falls through to a
     * normal row.
     */
    private int listType = 1;

    /**
     * Row index of the last guided-words row bound, or -1; the click listener and trackExposure
     * ignore the strip while it is -1.
     */
    private int guidedWordsPosition = -1;
    /**
     * Refers to the container of the most recently bound guided-words row; trackExposure checks
     * that it is still the scroll view's first child before counting.
     */
    private LinearLayout guidedWordsContainer;
    /**
     * Assigned only when a guided-words row is inflated, not when one is recycled.
     */
    HorizontalSrollViewEx guidedWordsScrollView;

    /**
     * Highest child index in guidedWordsContainer already logged as visible, or -1. trackExposure
     * resumes after it, so each word is logged at most once until clearExpandedItems resets it.
     */
    private int scrollStartIndex = -1;

    /**
     * Wires poiListController with the same listeners, logo style and image processor used here,
     * and registers this adapter as its template provider.
     */
    public GlobalPoiSearchAdapter(Context context, SearchActionListener actionListener, ClickListener clickListener, List<ListItem> poiList, SearchGlobalFragmentDelegate.SearchParams searchRequest, SearchGlobalFragmentDelegate presenter) {
        this.context = context;
        this.searchPresenter = presenter;
        this.actionDispatcher = clickListener;
        this.searchConfig = actionListener;
        eventReporter = ServiceHub.getInstance().getEventListener();
        this.searchRequest = searchRequest;
        imageType = this.searchRequest.fromType;
        searchWords = this.searchRequest.keywordList;

        // 常规poi搜索结果处理
        poiListController = new SearchPoiAdapter<>(context, poiList);
        poiListController.setTemplateProvider(this);
        poiListController.setPageName(this.searchRequest.searchType);
        poiListController.setLogoStyle(this.searchRequest.fromType);
        // Normal rows are always built with non-delivery mode off; non-delivery cards are bound by
        // this class instead.
        poiListController.setNonDeliveryMode(false);
        poiListController.setClickListener(this.actionDispatcher);
        poiListController.setActionListener(this.searchConfig);
        poiListController.setEventListener(this.eventReporter);
        // The result callback is fetched once here, while bindNonDeliveryView fetches it again on
        // each bind and checks it for null.
        poiListController.setImageUrlProcessor(this.searchPresenter.getResultCallback());
        // searchId, inputWord and stid are still null at this point.
        // updateSearchData fills them in and calls setSearchParams again.
        poiListController.setSearchParams(searchWords, inputWord, null, null, null, false, 0, 0, null, null, stid, this.searchPresenter.getSearchQuery());
    }

    /**
     * 清除显示的一些临时数据
     */
    public void clearExpandedItems() {
        // Resetting both lets the next guided-words bind post a fresh exposure pass from the first
        // child; until that bind, guided-word clicks are ignored.
        guidedWordsPosition = -1;
        scrollStartIndex = -1;
    }

    /**
     * 设置list类型
     * @param listType
     */
    public void setListType(int listType) {
        // No notifyDataSetChanged is issued, so rows already shown keep their view type until the
        // list redraws.
        this.listType = listType;
    }

    /**
     * 设置搜索关键词
     * @param inputKeyword
     */
    public void setFilterKeyword(String inputKeyword) {
        // Only poiListController's highlight keyword changes here; no redraw is requested.
        if (PatchProxy.isSupport(new Object[]{inputKeyword}, this, quickRedirect, false, 27118, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{inputKeyword}, this, quickRedirect, false, 27118, new Class[]{String.class}, Void.TYPE);
            return;
        }
        poiListController.setHighlightKeyword(inputKeyword);
    }

    /**
     * 更新搜索数据
     * @param searchId
     * @param keyword
     * @param type
     */
    public void updateSearchData(String searchId, String keyword, int type, String stid) {
        if (PatchProxy.isSupport(new Object[]{searchId, keyword, new Integer(type), stid}, this, quickRedirect, false, 27101, new Class[]{String.class, String.class, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{searchId, keyword, new Integer(type), stid}, this, quickRedirect, false, 27101, new Class[]{String.class, String.class, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // The fields are refreshed and pushed to poiListController before notifyDataSetChanged, so
        // the rows rebuilt by that call use the new search values.
        this.searchWords = searchRequest.keywordList;
        this.searchId = searchId;
        this.inputWord = keyword;
        this.searchType = type;
        this.stid = stid;
        poiListController.setSearchParams(this.searchWords, this.inputWord, null, null, null, false, 0, 0, null, null, this.stid, this.searchPresenter.getSearchQuery());

        poiListController.setSearchLogId(searchId);
        notifyDataSetChanged();
    }

    /**
     * 是否需要显示loading item
     * @param needLoading  true：显示 false：不显示
     */
    public void setShowLoadingFooter(boolean needLoading) {
        // The boolean is boxed as a Byte of 1 or 0 for the redirect call, while the declared
        // parameter type stays boolean.
        if (PatchProxy.isSupport(new Object[]{new Byte(needLoading ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 27119, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(needLoading ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 27119, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        poiListController.setFilterResult(needLoading);
    }

    /**
     * 获取list类型
     * @return
     */
    public int getListType() {
        return listType;
    }

    /**
     * 获取指定位置的数据
     * @param position
     * @return
     */
    public ListItem getPoiItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, 27103, new Class[]{Integer.TYPE}, ListItem.class)) {
            return (ListItem) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, 27103, new Class[]{Integer.TYPE}, ListItem.class);
        }
        return poiListController.getItem(position);
    }

    /**
     * 清空数据
     */
    public void clearData() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 27117, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 27117, new Class[0], Void.TYPE);
            return;
        }
        // Clears the controller's expansion and exposure caches and re-arms the one-time exposure
        // in bindNonDeliveryView; the item list itself is not cleared here.
        poiListController.clearExpandedItems();
        poiListController.clearExposureCache();
        impressionLogged = false;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 27102, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 27102, new Class[0], Integer.TYPE);
        }
        // The row count comes entirely from poiListController, so tips, guided words and no-result
        // notices are items in its list, not extra rows added here.
        return poiListController.getItemCount();
    }

    @Override
    public Object getItem(int i) {
        // Goes through getPoiItem so that its redirect check also covers this entry point.
        return getPoiItem(i);
    }

    @Override
    public long getItemId(int i) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i)}, this, quickRedirect, false, 27104, new Class[]{Integer.TYPE}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, quickRedirect, false, 27104, new Class[]{Integer.TYPE}, Long.TYPE)).longValue();
        }
        return poiListController.getItemId(i);
    }

    @Override
    public int getItemViewType(int position) {
        // Stays 0, which is typeNormal, and is returned when no branch below matches.
        int i = 0;
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, 27105, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, 27105, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        // Each branch checks item for null first, so a null item yields typeNormal. Example:
        // item.type 6 gives 0 with listType 1 and 3 with listType 2.
        ListItem item = getPoiItem(position);
        // Item types 2, 3, 7, 8 and 9 map to view types 1, 2, 7, 8 and 9.
        if (null != item && 2 == item.type) {
            return typeNonDelivery;
        }
        if (null != item && 3 == item.type) {
            return typeNoResultNonDelivery;
        }

        if (listType == 2 && null != item && 6 == item.type) {
            return typeSpecialPoi;
        }
        // 纠错时数据展示
        if (null != item && 7 == item.type) {
            return typeCorrectTip;
        }
        // 导购词数据展示
        if (null != item && 8 == item.type) {
            return typeGuidedWords;
        }
        if (null != item && 9 == item.type) {
            return typePauseDelivery;
        }
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, viewGroup}, this, quickRedirect, false, 27106, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, viewGroup}, this, quickRedirect, false, 27106, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // Because ListView recycles by this type, a non-null convertView here comes from the same
        // type's pool and its tag holds the matching holder.
        switch (getItemViewType(position)) {
            case typeNormal:
                // Normal rows are inflated and bound entirely by poiListController.
                View view = poiListController.getPoiView(position, convertView, viewGroup);
                return view;
            case typeNonDelivery:
                NonDeliveryHolder holder;
                // A null convertView means no recycled row of this type; the holder's views are
                // looked up once and kept in the tag.
                if (null == convertView) {
                    holder = new NonDeliveryHolder();
                    // Inflated with a null parent, so the root's layout params from XML are not
                    // applied here.
                    convertView = LayoutInflater.from(context).inflate(R.layout.takeout_adapter_search_global_poi_non_delivery, null);
                    holder.logoImage = (RoundImageView) convertView.findViewById(R.id.poi_list_non_delivery_logo_img);
                    holder.poiContext = (TextView) convertView.findViewById(R.id.poi_list_non_delivery_poi_context);
                    holder.paotuiButton = (TextView) convertView.findViewById(R.id.btn_paotui);
                    holder.paotuiDesc = (TextView) convertView.findViewById(R.id.txt_paotui_desc);
                    holder.arrowImage = (ImageView) convertView.findViewById(R.id.poi_list_non_delivery_ic_arrow_right);
                    convertView.setTag(holder);
                } else {
                    holder = (NonDeliveryHolder) convertView.getTag();
                }
                // Binding runs on every call, for new and recycled views alike, replacing texts,
                // visibility and the click listener.
                bindNonDeliveryView(holder, getPoiItem(position), convertView, position);

                ((NovaRelativeLayout) convertView).a("b_xf9Q4", ActionType.CLICK);

                // index carries the row position as a string, for example position 4 becomes "4";
                // val_lab is an empty map.
                EventInfo eventInfo = new EventInfo();
                eventInfo.index = position + "";
                eventInfo.val_lab = new HashMap<>();
                ((NovaRelativeLayout) convertView).a(eventInfo, ActionType.CLICK);
                return convertView;
            case typeNoResultNonDelivery:
                // This row type inflates a new view on every call and does not use convertView.
                View noResultView = LayoutInflater.from(context).inflate(R.layout.takeout_adapter_search_global_poi_non_result_non_delivery, null);
                TextView textView = (TextView) noResultView.findViewById(R.id.poi_list_non_result_non_delivery_poi_context);
                ListItem item = getPoiItem(position);
                // An item with a null or empty noResultText falls back to the
                // takeout_poiSearch_no_result string.
                if (null != item && !TextUtils.isEmpty(item.noResultText)) {
                    textView.setText(item.noResultText);
                } else {
                    textView.setText(noResultView.getResources().getString(R.string.takeout_poiSearch_no_result));
                }
                return noResultView;
            case typeSpecialPoi:
                // Type 3 rows are rendered by poiListController.getSpuView.
                View specialPoiView = poiListController.getSpuView(position, convertView, viewGroup);
                return specialPoiView;
            case typeCorrectTip:
                return createCorrectTipView(convertView, position);
            case typeGuidedWords:
                return createGuidedWordsView(convertView, position);
            case typePauseDelivery:
                return createPauseDeliveryView(convertView, position);

        }
        // Reached only if getItemViewType yields a value that no case handles.
        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // View types 0 through 9 all fit within this count of 10.
        return viewTypeCount;
    }

    /**
     * 外卖非配送处理
     */
    public static class NonDeliveryHolder {
        public RoundImageView logoImage;
        public TextView poiContext;
        public TextView paotuiDesc;
        public TextView paotuiButton;
        public ImageView arrowImage;

        /**
         * Private, but the enclosing adapter can still call it, so holders are created only in
         * this file.
         */
        private NonDeliveryHolder() {}
    }

    /**
     * 纠错提示处理
     */
    public static class CorrectTipHolder {
        /**
         * Set once, when the correction row is inflated, and reused on recycling.
         */
        NovaTextView tipText;

        private CorrectTipHolder() {}
    }

    /**
     * Caches the views of a pause-delivery row; rootView is the inflated row itself and receives
     * the row click listener.
     */
    public static class PauseDeliveryHolder {
        public View rootView;
        public ImageView poiLogoImage;
        public ImageView labelTypeImage;
        public TextView poiName;
        public TextView distanceText;
        public TextView pauseTipText;
        public TextView pauseSubTipText;
        public TextView paotuiButton;

        private PauseDeliveryHolder() {}
    }

    /**
     * 纠错提示处理
     * @param view
     * @param position
     * @return
     */
    private View createCorrectTipView(View view, int position){
        // Builds the tip as tipPrefix followed by the display word in double quotes, highlights
        // the quoted word and logs a view event. The click listener is set even when the tip data
        // is missing.
        if (PatchProxy.isSupport(new Object[]{view, new Integer(position)}, this, quickRedirect, false, 27107, new Class[]{View.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{view, new Integer(position)}, this, quickRedirect, false, 27107, new Class[]{View.class, Integer.TYPE}, View.class);
        }

        final CorrectTipHolder holder;
        if (null == view) {
            holder = new CorrectTipHolder();
            view = LayoutInflater.from(context).inflate(R.layout.takeout_adapter_search_global_poi_correct_tip, null);
            holder.tipText = (NovaTextView) view.findViewById(R.id.txt_poi_list_correct_tip);
            view.setTag(holder);
        } else {
            holder = (CorrectTipHolder) view.getTag();
        }
        // Final because the click listener below captures it.
        final ListItem item = getPoiItem(position);

        // All four must be present; otherwise no text is set and no view event is logged.
        if (null != item && null != item.correctInfo && null != item.correctInfo.tipPrefix && null != item.correctInfo.displayWord) {
            // Example: with tipPrefix "Showing " and displayWord abc, tip becomes Showing "abc",
            // and only "abc" with its quotes is highlighted.
            String word = "\"" + item.correctInfo.displayWord + "\"";
            String tip = item.correctInfo.tipPrefix + word;

            List<String> keys = new ArrayList<>(1);
            keys.add(word);
            // 文本高亮
            TextHighlighter.highlight(context, holder.tipText, tip, keys);

            // keyword and input_word come from searchPresenter, while correct_word comes from the
            // item's correctInfo.
            Map<String, Object> map = new HashMap<>();
            map.put("keyword", searchPresenter.getKeyword());
            map.put("input_word", searchPresenter.getInputText());
            map.put("correct_word", item.correctInfo.correctWord);

            holder.tipText.a("b_01Yph", ActionType.VIEW);

            // index carries the row position as a string, for example position 2 becomes "2".
            EventInfo eventInfo = new EventInfo();
            eventInfo.index = position + "";
            eventInfo.val_lab = map;
            holder.tipText.a(eventInfo, ActionType.VIEW);

            ActivityStackTracker.getInstance().track("poiSearch_poiList", holder.tipText, position);
        }

        // The listener is replaced on every bind, so a recycled view always acts on its current
        // item.
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 27098, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 27098, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // Without correctInfo, the click does nothing and logs nothing.
                if (null == item || null == item.correctInfo) {
                    return;
                }
                // The presenter is notified first; the click event is written afterwards from the
                // same keyword fields as the view event.
                searchPresenter.onCorrectionClick(item.correctInfo);

                Map<String, Object> map = new HashMap<>();
                map.put("keyword", searchPresenter.getKeyword());
                map.put("input_word", searchPresenter.getInputText());
                map.put("correct_word", item.correctInfo.correctWord);
                EventInfo eventInfo = new EventInfo();
                eventInfo.nm = EventName.MGE;
                eventInfo.event_type = "click";
                eventInfo.val_lab = map;
                eventInfo.val_bid = "b_ajOAm";
                Statistics.getChannel().writeEvent(eventInfo);
            }
        });
        return view;
    }

    /**
     * 导购词点击
     */
    private View.OnClickListener guidedWordClickListener = new View.OnClickListener() {
        // One listener instance is shared by every guided-word TextView; it tells words apart only
        // by their text and Integer tag.
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 27093, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 27093, new Class[]{View.class}, Void.TYPE);
                return;
            }
            // Clicks are ignored until a guided-words row has been bound, that is, while
            // guidedWordsPosition is -1.
            if (null == view || !(view instanceof TextView) || guidedWordsPosition <= -1) {
                return;
            }
            if (null == searchPresenter) {
                return;
            }

            // The word's text, not its index, is what searchGuidedWord receives.
            String name = ((TextView) view).getText().toString();
            // In the event, index is the word's Integer tag (0 for the first word) or -1 when
            // untagged, template_type is 1 only when templateType is 2, and a missing tag name is
            // sent as a single space.
            String tag = null;
            if (null != searchPresenter.getCurrentTag()) {
                tag = searchPresenter.getCurrentTag().getTagName();
            }

            // 统计
            StatisticsHelper.clickEvent("b_s8k3kd5g")
                    .put("keyword", name)
                    .put("index", (null != view.getTag()) ? ((Integer) view.getTag()).intValue() : -1)
                    .put("search_log_id", searchPresenter.getSearchResult().searchLogId)
                    .put("template_type", searchPresenter.getSearchResult().templateType == 2 ? 1 : 0)
                    .put("stid", searchPresenter.getSearchResult().stid)
                    .put("tag", ((null == tag)?" ":tag))
                    .send();

            // The search starts only after the click event has been sent.
            searchPresenter.searchGuidedWord(name);
        }
    };

    /**
     * 导购词相关view
     * @param view
     * @param position
     * @return
     */
    private View createGuidedWordsView(View view, int position) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(position)}, this, quickRedirect, false, 27109, new Class[]{View.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{view, new Integer(position)}, this, quickRedirect, false, 27109, new Class[]{View.class, Integer.TYPE}, View.class);
        }
        // Recorded before binding so that the click listener and trackExposure know a strip
        // exists.
        guidedWordsPosition = position;

        // On inflation the container is stored as the row's tag, so a recycled row yields its
        // container without findViewById.
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.takeout_adapter_search_global_poi_guided_wrods, null);

            guidedWordsScrollView = (HorizontalSrollViewEx) view.findViewById(R.id.layout_guided_words_scroll);

            guidedWordsContainer = (LinearLayout) view.findViewById(R.id.layout_guided_words_container);

            view.setTag(guidedWordsContainer);
        } else {
            // guidedWordsScrollView is not reassigned on this path, so it keeps the scroll view of
            // the last inflated row.
            guidedWordsContainer = (LinearLayout) view.getTag();  // 获取tag中的容器view
        }
        ListItem item = getPoiItem(position);
        // With no guided words, the container keeps whatever children it already had.
        if (null != item && item.guidedWords != null && item.guidedWords.size() > 0) {
            guidedWordsContainer.removeAllViews();  // 先清除所有的item再添加
            final int itemHeight = ScreenUtils.dp2px(context, 25f);
            final int itemMargin = ScreenUtils.dp2px(context, 10f);
            // i numbers the words 0, 1, 2 and so on, and becomes each TextView's tag, used as
            // index in both the click and view events.
            int i = 0;

            for (String guidedWord : item.guidedWords) {
                TextView textView = new TextView(context);
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, itemHeight);
                textView.setLayoutParams(params);
                textView.setText(guidedWord);
                textView.setLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setPadding(itemMargin, 0, itemMargin, 0);
                textView.setTextColor(context.getResources().getColor(R.color.takeout_style_search_label_txt_normal_color));
                // Width is capped at 120 dp and at 9 ems, and a longer word is cut with an
                // ellipsis on a single line.
                textView.setMaxWidth(ScreenUtils.dp2px(context, 120f));
                textView.setMaxEms(9);
                textView.setBackgroundResource(R.drawable.list_item_guided_words);
                textView.setOnClickListener(guidedWordClickListener);
                textView.setGravity(Gravity.CENTER);
                textView.setTag(Integer.valueOf(i++));


                // A plain spacer View of itemMargin width goes before each word and one more after
                // the last. For three words the container holds seven children: spacer, word,
                // spacer, word, spacer, word, spacer.
                guidedWordsContainer.addView(new View(context), itemMargin, itemHeight);
                guidedWordsContainer.addView(textView);
            }
            guidedWordsContainer.addView(new View(context), itemMargin, itemHeight);
        }

        // An exposure pass is posted only while nothing has been logged yet; post defers it to the
        // view's message queue, after the children just added can be laid out.
        if (scrollStartIndex == -1) {
            guidedWordsContainer.post(new Runnable() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 27100, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 27100, new Class[0], Void.TYPE);
                    } else {
                        // Uses guidedWordsScrollView as it is when the runnable runs, not as it
                        // was when posted.
                        trackExposure(guidedWordsScrollView);
                    }
                }
            });
        }

        // The scroll listener is replaced on every bind, and logs newly visible words as the strip
        // scrolls.
        guidedWordsScrollView.setScrollViewListener(new HorizontalSrollViewEx.ScrollViewListener() {
            public static ChangeQuickRedirect quickRedirect;

            public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldX, int oldY) {
                if (PatchProxy.isSupport(new Object[]{scrollView, new Integer(x), new Integer(y), new Integer(oldX), new Integer(oldY)}, this, quickRedirect, false, 27099, new Class[]{HorizontalScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{scrollView, new Integer(x), new Integer(y), new Integer(oldX), new Integer(oldY)}, this, quickRedirect, false, 27099, new Class[]{HorizontalScrollView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE);
                    return;
                }
                trackExposure(scrollView);
            }
        });

        return view;
    }
    /**
     * 展示打点
     * @param view
     */
    private void trackExposure(HorizontalScrollView view){
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 27108, new Class[]{HorizontalScrollView.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 27108, new Class[]{HorizontalScrollView.class}, Void.TYPE);
            return;
        }
        // The pass counts only when the scroll view's first child is the current
        // guidedWordsContainer, which skips a scroll view belonging to some other row.
        final HorizontalScrollView scrollView = view;
        if (null == scrollView || null == scrollView.getChildAt(0) || null == guidedWordsContainer || !scrollView.getChildAt(0).equals(guidedWordsContainer)) {
            return;
        }
        if (guidedWordsContainer.getChildCount() <= 0 || null == searchPresenter) {
            return;
        }

        // Starts after scrollStartIndex; each visible TextView is logged and moves
        // scrollStartIndex to its child index. Example: with words at 1, 3 and 5, if 1 and 3 are
        // visible the pass leaves the index at 3, and a later scroll resumes at 4 and logs 5 once
        // it shows.
        for (int i = scrollStartIndex + 1; i < guidedWordsContainer.getChildCount(); i++) {
            View childView = guidedWordsContainer.getChildAt(i);
            // Spacers are plain Views and fail the TextView check.
            if (null != childView && childView instanceof TextView && guidedWordsPosition > -1) {
                // 用于统计展示可见的位置
                if (ViewVisibilityUtils.isVisible(childView)) {
                    String name = ((TextView) childView).getText().toString();
                    String tag = null;
                    if (null != searchPresenter.getCurrentTag()) {
                        tag = searchPresenter.getCurrentTag().getTagName();
                    }
                    // 统计
                    StatisticsHelper.viewEvent("b_v26s7lmu")
                            .put("keyword", name)
                            .put("index", (null != childView.getTag()) ? ((Integer) childView.getTag()).intValue() : -1)
                            .put("search_log_id", searchPresenter.getSearchResult().searchLogId)
                            .put("template_type", searchPresenter.getSearchResult().templateType == 2 ? 1 : 0)
                            .put("stid", searchPresenter.getSearchResult().stid)
                            .put("tag", ((null == tag)?" ":tag))
                            .send();

                    // Only the start index is kept, so a hidden word that is passed over is not
                    // checked again once a later word has been logged.
                    scrollStartIndex = i;
                }
            }
        }
    }


    /**
     * Fills a non-delivery card with its logo, highlighted content, and either the scheme button
     * or the arrow, then sets the row click. When the item has no poi, it returns early and leaves
     * the views as they were.
     */
    private void bindNonDeliveryView(NonDeliveryHolder holder, ListItem item, View view, int position) {
        String urlLogo;
        if (PatchProxy.isSupport(new Object[]{holder, item, view, new Integer(position)}, this, quickRedirect, false, 27110, new Class[]{NonDeliveryHolder.class, ListItem.class, View.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, item, view, new Integer(position)}, this, quickRedirect, false, 27110, new Class[]{NonDeliveryHolder.class, ListItem.class, View.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        PoiInfo poi = item.poi;
        if (null == poi) {
            return;
        }

        // An empty picUrl shows the default poi icon without loading anything.
        if (!TextUtils.isEmpty(poi.picUrl)) {
            urlLogo = ImageUrlBuilder.build(context, poi.picUrl, holder.logoImage, imageType);
            // The built URL passes through the presenter's result callback when one exists, while
            // pause-delivery rows load the built URL directly.
            if (searchPresenter.getResultCallback() != null) {
                urlLogo = searchPresenter.getResultCallback().process(urlLogo);
            }
            ImageLoader3.load(context, urlLogo, holder.logoImage, R.drawable.takeout_meituan_poi_icon, R.drawable.takeout_meituan_poi_icon);
        } else {
            holder.logoImage.setImageResource(R.drawable.takeout_meituan_poi_icon);
        }
        view.getResources().getString(R.string.takeout_non_delivery_tip);
        // The presenter's current keyword is the single key highlighted in item.content.
        List<String> keys = new ArrayList<>();
        keys.add(searchPresenter.getKeyword());
        if (!ListUtils.isEmpty(keys)) {
            TextHighlighter.highlight(context, holder.poiContext, item.content, keys);
        } else {
            holder.poiContext.setText(item.content);
        }

        // Final so the click listener can read it; a non-empty schemeContext decides both the
        // layout and what a click does.
        final SchemeRemindInfo remindInfo = item.remindInfo;
        if (remindInfo != null && !TextUtils.isEmpty(remindInfo.schemeContext)) {
            holder.arrowImage.setVisibility(View.GONE);
            holder.paotuiDesc.setVisibility(View.VISIBLE);
            holder.paotuiButton.setVisibility(View.VISIBLE);

            holder.paotuiDesc.setText(remindInfo.remindContext);
            holder.paotuiButton.setText(remindInfo.schemeContext);

            // impressionLogged fires this exposure, at its position, for the first such card bound
            // since construction or the last clearData, however often cards are rebound.
            if (!impressionLogged) {
                impressionLogged = true;
                logPauseDeliveryExposure(position);
            }
        } else {
            holder.arrowImage.setVisibility(View.VISIBLE);
            holder.paotuiDesc.setVisibility(View.GONE);
            holder.paotuiButton.setVisibility(View.GONE);
        }

        // Clicks use the same test as the layout above: with the scheme button shown, the scheme
        // action runs; otherwise the generic non-delivery action runs.
        view.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 27121, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 27121, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (remindInfo != null && !TextUtils.isEmpty(remindInfo.schemeContext)) {
                    dispatchPauseDeliveryAction(remindInfo);
                } else {
                    onNonDeliveryClick();
                }
            }
        });
    }

    /**
     * Shared by all non-delivery rows; reset by clearData and set once the first scheme card is
     * bound.
     */
    private boolean impressionLogged = false;

    /**
     * Binds a pause-delivery card with its logo, type label, name, distance, tips and an optional
     * scheme button. The row click dispatches only when remindInfo carries a scheme.
     */
    private View createPauseDeliveryView(View view, int position) {
        if (PatchProxy.isSupport(new Object[]{view, new Integer(position)}, this, quickRedirect, false, 27111, new Class[]{View.class, Integer.TYPE}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{view, new Integer(position)}, this, quickRedirect, false, 27111, new Class[]{View.class, Integer.TYPE}, View.class);
        }
        PauseDeliveryHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.takeout_adapter_search_global_poi_pause_delivery, null);

            holder = new PauseDeliveryHolder();
            holder.rootView = view;
            holder.poiLogoImage = (ImageView) view.findViewById(R.id.poi_list_poi_logo_img);
            holder.labelTypeImage = (ImageView) view.findViewById(R.id.poi_list_poi_label_type_img);
            holder.poiName = (TextView) view.findViewById(R.id.poi_list_poi_name);
            holder.distanceText = (TextView) view.findViewById(R.id.poi_list_poi_distance);
            holder.pauseTipText = (TextView) view.findViewById(R.id.poi_list_pause_delivery_tips);
            holder.pauseSubTipText = (TextView) view.findViewById(R.id.poi_list_pause_delivery_sub_tips);
            holder.paotuiButton = (TextView) view.findViewById(R.id.btn_paotui);

            view.setTag(holder);
        } else {
            holder = (PauseDeliveryHolder) view.getTag();
        }

        final ListItem item = getPoiItem(position);
        final PoiInfo poi = item.poi;
        // Without poi, the holder's views are left as they were bound for a previous item.
        if (null == poi) {
            return view;
        }
        if (!TextUtils.isEmpty(poi.picUrl)) {
            String imageUrl = ImageUrlBuilder.build(context, poi.picUrl, holder.poiLogoImage, imageType);
            ImageLoader3.load(context, imageUrl, holder.poiLogoImage, R.drawable.takeout_meituan_poi_icon, R.drawable.takeout_meituan_poi_icon);
        } else {
            holder.poiLogoImage.setImageResource(R.drawable.takeout_meituan_poi_icon);
        }

        // The type label icon is shown only when poiTypeIcon is set, and is hidden otherwise so a
        // recycled row does not keep an old icon.
        if (!TextUtils.isEmpty(poi.poiTypeIcon)) {
            holder.labelTypeImage.setVisibility(View.VISIBLE);
            String imageUrl = ImageUrlBuilder.build(context, poi.poiTypeIcon, holder.labelTypeImage, ImageUrlBuilder.TYPE_LABEL);

            ImageLoader3.load(context, imageUrl, holder.labelTypeImage, 0, 0);
        } else {
            holder.labelTypeImage.setVisibility(View.GONE);
        }

        holder.poiName.setText(poi.name);
        // Distance is hidden when empty, so a recycled row does not show an old value.
        if (!TextUtils.isEmpty(poi.distance)) {
            holder.distanceText.setVisibility(View.VISIBLE);
            holder.distanceText.setText(poi.distance);
        } else {
            holder.distanceText.setVisibility(View.GONE);
        }


        if (item.remindInfo != null) {
            // An empty remindText or subRemindText falls back to default strings. Without
            // remindInfo, both tips get the defaults.
            if (TextUtils.isEmpty(item.remindInfo.remindContext)) {
                holder.pauseTipText.setText(R.string.wm_search_ui_search_global_list_adapter_pause_delivery_remind_default);
            } else {
                holder.pauseTipText.setText(item.remindInfo.remindContext);
            }

            if (TextUtils.isEmpty(item.remindInfo.remindSubContext)) {
                holder.pauseSubTipText.setText(R.string.wm_search_ui_search_global_list_adapter_pause_delivery_sub_remind_default);
            } else {
                holder.pauseSubTipText.setText(item.remindInfo.remindSubContext);
            }

            // Button visibility depends on schemeContext while the row click depends on scheme, so
            // the two are decided separately.
            if (TextUtils.isEmpty(item.remindInfo.schemeContext)) {
                holder.paotuiButton.setVisibility(View.GONE);
            } else {
                holder.paotuiButton.setVisibility(View.VISIBLE);
                holder.paotuiButton.setText(item.remindInfo.schemeContext);
            }

            if (TextUtils.isEmpty(item.remindInfo.scheme)) {
                // An empty listener replaces any listener left from a recycled row, so the row
                // stays clickable but does nothing.
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
            } else {
                holder.rootView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect quickRedirect;

                    @Override
                    public void onClick(View view) {
                        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 27122, new Class[]{View.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 27122, new Class[]{View.class}, Void.TYPE);
                        } else {
                            // Reads item.remindInfo at click time and hands it to the shared
                            // pause-delivery action.
                            dispatchPauseDeliveryAction(item.remindInfo);
                        }
                    }
                });
            }
        } else {
            holder.pauseTipText.setText(R.string.wm_search_ui_search_global_list_adapter_pause_delivery_remind_default);
            holder.pauseSubTipText.setText(R.string.wm_search_ui_search_global_list_adapter_pause_delivery_sub_remind_default);
            holder.paotuiButton.setVisibility(View.GONE);
            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }

        return view;
    }

    /**
     * Logs a click with query, stid, keyword and input text, then sends actionDispatcher an
     * ActionMessage with code 7 that carries only the scheme.
     */
    private void dispatchPauseDeliveryAction(SchemeRemindInfo remindInfo) {
        if (PatchProxy.isSupport(new Object[]{remindInfo}, this, quickRedirect, false, 27113, new Class[]{SchemeRemindInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{remindInfo}, this, quickRedirect, false, 27113, new Class[]{SchemeRemindInfo.class}, Void.TYPE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("qw_type_id", searchPresenter.getSearchQuery());
        map.put("stid", stid);
        map.put("keyword", searchPresenter.getKeyword());
        map.put("label_word", searchPresenter.getInputText());

        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MGE;
        eventInfo.val_bid = "b_YD98R";
        eventInfo.event_type = "click";
        eventInfo.val_lab = map;

        Statistics.getChannel().writeEvent(eventInfo);

        // The event is already written at this point, so the click is logged before the dispatcher
        // handles the message.
        ActionParams params = new ActionParams();
        params.scheme = remindInfo.scheme;

        ActionMessage msg = new ActionMessage(params, 7);
        actionDispatcher.handle(msg);
    }

    /**
     * Sends the same fields as the click event, plus the row position as index; for example,
     * position 2 gives "2".
     */
    private void logPauseDeliveryExposure(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, quickRedirect, false, 27114, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, quickRedirect, false, 27114, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("qw_type_id", searchPresenter.getSearchQuery());
        map.put("stid", stid);
        map.put("keyword", searchPresenter.getKeyword());
        map.put("label_word", searchPresenter.getInputText());

        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MGE;
        eventInfo.event_type = "view";
        eventInfo.val_bid = "b_AvzZQ";

        eventInfo.val_lab = map;
        eventInfo.index = "" + position;

        Statistics.getChannel().writeEvent(eventInfo);
    }

    /**
     * 外卖不配送处理
     */
    private void onNonDeliveryClick() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 27112, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 27112, new Class[0], Void.TYPE);
            return;
        }
        // A trace starts only when there is a presenter and a non-empty keyword, which becomes the
        // trace id; the stat and dispatch below run either way.
        if (null != searchPresenter) {
            String keyword = searchPresenter.getKeyword();
            if (!TextUtils.isEmpty(keyword)) {
                TraceTagStatistics.getInstance().startTrace("p_global_search").setGroup(EventAction.CLICK.getAction()).setPageName("b_non_delivery_poi_num").setUrl("p_non_delivery_poilist").setTraceId(keyword);
            }
        }

        // 打点
        String label = searchId;
        // keyLevel is 1 when resultCount is positive and 0 otherwise; for example, resultCount 12
        // gives "1" and 0 gives "0".
        int count = searchRequest.resultCount - 0;
        int keyLevel = count > 0 ? 1 : 0;
        // searchId is the label, so it is null if updateSearchData has not run yet.
        StatParams.Builder statParamsBuilder = new StatParams.Builder("p_global_search", label, String.valueOf(keyLevel));
        // The event also carries the current time in milliseconds.
        eventReporter.report(new ApiResultInfo(null, Integer.valueOf(20000418), "click_poi_nondelivery_card", "click", statParamsBuilder.build(), Long.valueOf(System.currentTimeMillis()), ""));

        // Only searchId and searchType are set, and the message goes to actionDispatcher with code
        // 4.
        ActionParams params = new ActionParams();
        params.searchId = searchId;
        params.searchType = searchType;

        ActionMessage msg = new ActionMessage(params, 4);
        actionDispatcher.handle(msg);
    }
}
