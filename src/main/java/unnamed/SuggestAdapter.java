/*
 * Renders search suggestions as two row types. Type 0 items become shop rows built from
 * poiAdditionInfo, with a highlighted name, discount icons, and either a status badge or price,
 * fee and distance. Every other item becomes a query row built from queryAdditionInfo. A click
 * first records an analytics event in trackClick, using the ids given through setStid and
 * setSuggestLogId, then calls the SearchGlobalFragmentDelegate to open a shop or start a query
 * search. The delegate also supplies the input text, session id and history keywords that the
 * adapter reads. Methods that test PatchProxy.isSupport return PatchProxy.accessDispatch's result
 * when it reports support.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.takeout.library.search.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SuggestAdapter extends BaseSuggestAdapter<SearchSuggestion>{

    /**
     * Static and shared by all instances, including the two anonymous click listeners, which
     * declare their own field of the same name.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once from the constructor's context and used for the two row layouts; discount icons
     * are inflated through LayoutInflater.from(context) instead.
     */
    private LayoutInflater inflater;
    private SearchGlobalFragmentDelegate searchActivity;
    /**
     * Null until setStid is called; sent as the stid value of every click event.
     */
    private String statId;
    /**
     * Starts empty, so the event map carries an empty string rather than null until
     * setSuggestLogId is called.
     */
    private String suggestLogId = "";
    public SuggestAdapter(Context context, List<SearchSuggestion> items, SearchGlobalFragmentDelegate activity) {
        super(context, items);
        inflater = LayoutInflater.from(context);
        this.searchActivity = activity;
    }

    /**
     * Builds a string-keyed label map and writes it as one click event. word_index is the
     * zero-based row position as text, so position 3 gives "3". input_word is read from the
     * delegate at click time, so it reflects what the user has typed by then, not at bind time.
     */
    private void trackClick(SearchSuggestion item, int index) {
        if (PatchProxy.isSupport(new Object[]{item, index}, this, quickRedirect, false, 27129, new Class[] {SearchSuggestion.class, int.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{item, index}, this, quickRedirect, false, 27129, new Class[] {SearchSuggestion.class, int.class}, void.class);
            return;
        }
        Map<String, Object> maps = new HashMap<>();
        maps.put("stid", statId);
        maps.put("keyword", (null == item) ? "" : item.content);
        maps.put("input_word", searchActivity.getInputText());
        maps.put("word_index", index + "");
        // poi_id and qw_type_id depend on item.type. Type 0 sends the shop id, or an empty string
        // when poiAdditionInfo is null, together with 11000. Type 1 sends an empty poi_id; it
        // copies typeId when that is 11001 or 11002, and uses 11002 when queryAdditionInfo is
        // null. Any other typeId or type leaves qw_type_id out, and for other types poi_id is left
        // out as well.
        if (item.type == 0) {
            maps.put("poi_id", (null == item.poiAdditionInfo) ? "" : String.valueOf(item.poiAdditionInfo.poiId));
            maps.put("qw_type_id", "11000");
        } else if (item.type == 1) {
            maps.put("poi_id", "");
            if (null == item.queryAdditionInfo) {
                maps.put("qw_type_id", "11002");
            } else if (item.queryAdditionInfo.typeId == 11001) {
                maps.put("qw_type_id", "11001");
            } else if (item.queryAdditionInfo.typeId == 11002) {
                maps.put("qw_type_id", "11002");
            }
        }
        // sessionId is read from the delegate's field when the click happens, not when the row was
        // bound.
        maps.put("suggest_global_id", searchActivity.sessionId);
        maps.put("suggest_log_id", suggestLogId);
        // The event type, bid and name are fixed for every suggestion click; only the label map
        // changes between calls.
        EventInfo eventInfo = new EventInfo();
        eventInfo.event_type = "click";
        eventInfo.val_bid = "b_HPP0w";
        eventInfo.val_lab = maps;
        eventInfo.nm = EventName.MGE;
        //写入
        Statistics.getChannel().writeEvent(eventInfo);
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 27124, new Class[0], int.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 27124, new Class[0], int.class);
        } else {
            return (items != null) ? items.size() : 0;
        }
    }

    @Override
    public SearchSuggestion getItem(int position) {
        return getSuggestion(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow positions, like the history adapter, so they change when the list changes.
        return position;
    }

    /**
     * Resolves a color resource id to its color int through the adapter's context; getView uses it
     * for every status badge color.
     */
    private int getColorById(int id) {
        if (PatchProxy.isSupport(new Object[]{id}, this, quickRedirect, false, 27128, new Class[] {int.class}, int.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{id}, this, quickRedirect, false, 27128, new Class[] {int.class}, int.class);
        } else {
            return context.getResources().getColor(id);
        }
    }

    /**
     * Returns null only when the inherited list is null; an out-of-range pos is passed straight to
     * List.get, which throws for standard lists.
     */
    public SearchSuggestion getSuggestion(int pos) {
        if (PatchProxy.isSupport(new Object[]{pos}, this, quickRedirect, false, 27125, new Class[] {int.class}, SearchSuggestion.class)) {
            return (SearchSuggestion) PatchProxy.accessDispatch(new Object[]{pos}, this, quickRedirect, false, 27125, new Class[] {int.class}, SearchSuggestion.class);
        } else {
            if (items != null) {
                return items.get(pos);
            }
            return null;
        }
    }

    @Override
    public int getViewTypeCount() {
        // Must cover the values getItemViewType returns, 0 and 1. The list then reuses shop rows
        // only for shop rows and query rows only for query rows, which is what lets getView cast
        // recycled tags without checks.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, quickRedirect, false, 27126, new Class[] {int.class}, int.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{position}, this, quickRedirect, false, 27126, new Class[] {int.class}, int.class);
        } else {
            // Type 0 maps to the shop row. Type 1, any other type and a null item all map to the
            // query row, 1.
            SearchSuggestion item = getSuggestion(position);
            if (null != item) {
                switch (item.type) {
                    case 0:
                        return 0;
                    case 1:
                        return 1;
                }
            }
            return 1;
        }
    }

    @Override
    public View getView(final int position, View orginalView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{position, orginalView, parent}, this, quickRedirect, false, 27127, new Class[] {int.class, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{position, orginalView, parent}, this, quickRedirect, false, 27127, new Class[] {int.class, View.class, ViewGroup.class}, View.class);
        } else {
            final SearchSuggestion item = getSuggestion(position);
            // The view type used here is the one the list recycles by, so a non-null orginalView
            // in each case was built by that same case and carries the matching holder.
            switch (getItemViewType(position)) {
                case 0:
                    View rowView = orginalView;
                    PoiInfo2 poiInfo;
                    PoiViewHolder viewHolder;
                    if (null == rowView) {
                        // Inflating against parent without attaching keeps the root layout
                        // parameters from the XML and leaves adding the row to the list itself.
                        rowView = inflater.inflate(R.layout.takeout_adapter_search_inshop_sug_poi, parent, false);
                        viewHolder = new PoiViewHolder();
                        viewHolder.iconContainer = (LinearLayout) rowView.findViewById(R.id.layout_icon_container);
                        viewHolder.statusInLayout = (LinearLayout) rowView.findViewById(R.id.poi_list_poi_status_int_layout);
                        viewHolder.nameView = (TextView) rowView.findViewById(R.id.global_search_sug_poi_name);
                        viewHolder.minPriceView =(TextView)rowView.findViewById(R.id.txt_min_price_tip);
                        viewHolder.statusOutLayout = (LinearLayout)rowView.findViewById(R.id.poi_list_poi_status_out_layout);
                        viewHolder.statusText = (TextView)rowView.findViewById(R.id.poi_list_poi_status_tv);
                        viewHolder.statusContentText = (TextView)rowView.findViewById(R.id.poi_list_poi_status_content_tv);
                        viewHolder.shipFeeView = (TextView)rowView.findViewById(R.id.txt_ship_fee_tip);
                        viewHolder.distanceView = (TextView)rowView.findViewById(R.id.txt_poi_distance);
                        rowView.setTag(viewHolder);
                    } else {
                        viewHolder = (PoiViewHolder) rowView.getTag();
                    }
                    poiInfo = item.poiAdditionInfo;
                    if (null != poiInfo) {
                        // An empty content hides the name. Otherwise TextHighlighter.highlight
                        // gets the content and the delegate's history keywords to style the name
                        // view.
                        if(!TextUtils.isEmpty(item.content))
                        {
                            viewHolder.nameView.setVisibility(View.VISIBLE);
                            TextHighlighter.highlight(context, viewHolder.nameView, item.content, searchActivity.getHistoryKeywords());
                        }else
                            viewHolder.nameView.setVisibility(View.GONE);
                        //渲染折扣图标
                        if(!ListUtils.isEmpty(poiInfo.discountIcons))
                        {
                            viewHolder.iconContainer.setVisibility(View.VISIBLE);
                            // A recycled row still holds the icons of the shop it showed before;
                            // without this clear, icons would pile up with every bind.
                            viewHolder.iconContainer.removeAllViews();
                            for(IconInfo iconInfo : poiInfo.discountIcons)
                            {
                                if(null != iconInfo )
                                {
                                    // Each icon is inflated against the container without
                                    // attaching, so the addView below adds it exactly once.
                                    // ImageUrlBuilder.build gets the raw url, the target view and
                                    // DEFAULT_OPTION, and ImageLoader3 loads the url it returns.
                                    // Null entries in the list are skipped.
                                    ImageView imageView = (ImageView) LayoutInflater.from(context).inflate(R.layout.wm_search_icon_suggest_discount, viewHolder.iconContainer, false);
                                    String url = ImageUrlBuilder.build(context, iconInfo.iconUrl, imageView, ImageUrlBuilder.DEFAULT_OPTION);
                                    ImageLoader3.load(context, url, imageView, 0, 0);
                                    viewHolder.iconContainer.addView(imageView);
                                }
                            }
                        }else
                            viewHolder.iconContainer.setVisibility(View.GONE);

                        // statusDesc is only used by the status 2 and 3 cases, each of which
                        // substitutes its own fixed label when it is empty.
                        String text = poiInfo.statusDesc;
                        // Java picks the matching case whatever its position, so listing default
                        // first changes nothing. Status 2 and 3 take their own cases, and every
                        // other value, known or not, runs default, which ends with break.
                        switch (poiInfo.status) {
                            default:
                                //其他状态：有状态标签时显示标签，否则显示起送价、配送费和距离
                                if ((null != poiInfo.statusTag) && (!TextUtils.isEmpty(poiInfo.statusTag.text)) && !TextUtils.isEmpty(poiInfo.statusTag.content)) {
                                    viewHolder.statusInLayout.setVisibility(View.GONE);
                                    viewHolder.statusOutLayout.setVisibility(View.VISIBLE);
                                    viewHolder.statusText.setVisibility(View.VISIBLE);
                                    viewHolder.statusContentText.setVisibility(View.VISIBLE);
                                    viewHolder.statusText.setText(poiInfo.statusTag.text);
                                    viewHolder.statusContentText.setText(poiInfo.statusTag.content);
                                    // setTextSize(float) takes scaled pixels, so the badge is 10sp
                                    // and its content 12sp.
                                    viewHolder.statusText.setTextSize(10);
                                    viewHolder.statusContentText.setTextSize(12);
                                    // Tag types 0 and 1 each set a content color, a label color
                                    // and a label background; any other type sets none of these
                                    // here.
                                    if (0 == poiInfo.statusTag.type)
                                    {
                                        //可预约
                                        viewHolder.statusContentText.setTextColor(getColorById(R.color.takeout_poi_status_pre_order_color));
                                        viewHolder.statusText.setTextColor(getColorById(R.color.takeout_poi_status_pre_order_status_color));
                                        viewHolder.statusText.setBackgroundResource(R.drawable.takeout_poi_status_pre_order_tip_bg);
                                    }
                                    else if (1 == poiInfo.statusTag.type) {
                                        viewHolder.statusContentText.setTextColor(getColorById(R.color.takeout_poi_status_pre_order_only_color));
                                        viewHolder.statusText.setTextColor(getColorById(R.color.takeout_poi_status_pre_order_only_status_color));
                                        viewHolder.statusText.setBackgroundResource(R.drawable.takeout_poi_status_pre_order_only_tip_bg);
                                    }
                                }
                                else {
                                    // Each of the three fields is given empty text when its value
                                    // is empty rather than being left alone. A recycled row
                                    // therefore never shows another shop's price, fee or distance.
                                    viewHolder.statusOutLayout.setVisibility(View.GONE);
                                    viewHolder.statusInLayout.setVisibility(View.VISIBLE);
                                    if (!TextUtils.isEmpty(poiInfo.minPriceTip))
                                        viewHolder.minPriceView.setText(poiInfo.minPriceTip);
                                    else
                                        viewHolder.minPriceView.setText("");
                                    if (!TextUtils.isEmpty(poiInfo.shippingFee))
                                        viewHolder.shipFeeView.setText(poiInfo.shippingFee);
                                    else
                                        viewHolder.shipFeeView.setText("");
                                    if (!TextUtils.isEmpty(poiInfo.distance))
                                        viewHolder.distanceView.setText(poiInfo.distance);
                                    else
                                        viewHolder.distanceView.setText("");
                                }
                                break;
                            case 2:
                                // 忙碌中
                                if (TextUtils.isEmpty(text)) {
                                    text = "忙碌中";
                                }
                                // Only the status label is filled; statusContentText is hidden
                                // because this badge has a single part.
                                viewHolder.statusInLayout.setVisibility(View.GONE);
                                viewHolder.statusOutLayout.setVisibility(View.VISIBLE);
                                viewHolder.statusText.setText(text);
                                viewHolder.statusText.setTextSize(10);
                                viewHolder.statusText.setTextColor(getColorById(R.color.takeout_poi_status_busy_color));
                                viewHolder.statusText.setBackgroundResource(R.drawable.takeout_poi_status_busy_tip_bg);
                                viewHolder.statusContentText.setVisibility(View.GONE);
                                break;
                            // Same badge layout as status 2, with the free color and background;
                            // this status also controls the history flag sent on click.
                            case 3:
                                //当前poi处于休息中
                                if (TextUtils.isEmpty(text)) {
                                    text = "休息中";
                                }
                                viewHolder.statusInLayout.setVisibility(View.GONE);
                                viewHolder.statusOutLayout.setVisibility(View.VISIBLE);
                                viewHolder.statusText.setText(text);
                                viewHolder.statusText.setTextSize(10);
                                viewHolder.statusText.setTextColor(getColorById(R.color.takeout_poi_status_free_color));
                                viewHolder.statusText.setBackgroundResource(R.drawable.takeout_poi_status_free_tip_bg);
                                viewHolder.statusContentText.setVisibility(View.GONE);
                                break;
                        }

                        // A fresh listener is set on every bind and replaces the one from the
                        // row's previous use. It captures this bind's item, position and poiInfo,
                        // which is assigned once and so can be read from the anonymous class.
                        rowView.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect quickRedirect;

                            @Override
                            public void onClick(View v) {
                                if (PatchProxy.isSupport(new Object[]{v}, this, quickRedirect, false, 27120, new Class[] {View.class}, void.class)) {
                                    PatchProxy.accessDispatch(new Object[]{v}, this, quickRedirect, false, 27120, new Class[] {View.class}, void.class);
                                    return;
                                } else {
                                    // Order on click: record the analytics event, start a trace,
                                    // send a LogEvent, set history visibility, then open the
                                    // result. The trace uses poiId as the action, the position as
                                    // the source and the trimmed input text as the trace id. The
                                    // LogEvent name joins the parts with underscores, so position
                                    // 2 and poiId 123 give "_search_suggestPoi_2_123".
                                    trackClick(item, position);
                                    //log
                                    TraceTagStatistics.getInstance().startTrace("p_global_search").setGroup(EventAction.CLICK.getAction()).setPageName("b_suggest")
                                            .setAction(String.valueOf(poiInfo.poiId)).setSource(String.valueOf(position))
                                            .setTraceId(searchActivity.searchInput.getText().toString().trim());
                                    LogEvent event = new LogEvent(new StringBuilder().append("_search_suggestPoi").append("_").append(position).append("_").append(poiInfo.poiId).toString());
                                    searchActivity.eventCallback.onAction(event);
                                    // Passes false only when status is 3 and true for every other
                                    // status. onResultClick then gets the shop id, the suggestion
                                    // text and the fixed code 202.
                                    searchActivity.setHistoryVisible(poiInfo.poiId, !(poiInfo.status == 3));
                                    searchActivity.onResultClick(poiInfo.poiId, item.content, 202);
                                }
                            }
                        });
                    } else {
                        // With no poi data every part of the row is hidden and the click listener
                        // is cleared, so a recycled row does not keep a handler bound to another
                        // shop.
                        viewHolder.nameView.setVisibility(View.GONE);
                        viewHolder.iconContainer.setVisibility(View.GONE);
                        viewHolder.statusInLayout.setVisibility(View.GONE);
                        viewHolder.statusOutLayout.setVisibility(View.GONE);
                        rowView.setOnClickListener(null);
                    }
                    return rowView;
                case 1:
                    final QueryInfo queryInfo;
                    View rowView1 = orginalView;
                    final QueryViewHolder viewHolder1;
                    if (null == rowView1) {
                        // Query rows inflate with a null parent, unlike shop rows, so the layout
                        // root has no parent to resolve its XML layout parameters against.
                        rowView1 = inflater.inflate(R.layout.takeout_adapter_search_inshop_sug_query, null);
                        viewHolder1 = new QueryViewHolder();
                        viewHolder1.nameView = (TextView) rowView1.findViewById(R.id.global_search_sug_query_name);
                        rowView1.setTag(viewHolder1);
                    } else {
                        viewHolder1 = (QueryViewHolder) rowView1.getTag();
                    }
                    queryInfo = item.queryAdditionInfo;
                    // A null queryAdditionInfo hides the name, but the listener below is still
                    // attached and treats the row as typeId 11002.
                    if (null != queryInfo) {
                        viewHolder1.nameView.setVisibility(View.VISIBLE);
                        TextHighlighter.highlight(context, viewHolder1.nameView, item.content, searchActivity.getHistoryKeywords());
                    }
                    else {
                        viewHolder1.nameView.setVisibility(View.GONE);
                    }
                    rowView1.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect quickRedirect;

                        @Override
                        public void onClick(View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 27130, new Class[] {View.class}, void.class)) {
                                PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 27130, new Class[] {View.class}, void.class);
                                return;
                            } else {
                                trackClick(item, position);
                                // Falls back to 11002 when there is no query info; the same value
                                // feeds the trace action, the setSearchQuery choice and
                                // searchFromInput.
                                int typeId = (null == queryInfo) ? 11002 : queryInfo.typeId;
                                //log
                                TraceTagStatistics.getInstance().startTrace("p_global_search").setGroup(EventAction.CLICK.getAction()).setPageName("b_suggest")
                                        .setAction(String.valueOf(typeId)).setSource(String.valueOf(position))
                                        .setTraceId(item.content);
                                // The flag is raised before searchInput.setText, so any
                                // text-change handling the delegate runs inside setText already
                                // sees it set.
                                searchActivity.isCorrecting = true;
                                searchActivity.searchInput.setText(item.content);
                                // The clicked position is stored in the delegate's search
                                // parameters before the search starts, so that search can read it.
                                searchActivity.searchParams.suggestPosition = position;
                                // Only 11002 and 11001 call setSearchQuery; any other typeId skips
                                // it but still searches with that typeId.
                                if (typeId == 11002)
                                {
                                    searchActivity.setSearchQuery("11002");
                                } else if (typeId == 11001)
                                {
                                    searchActivity.setSearchQuery("11001");
                                }
                                searchActivity.searchFromInput(false, "_search_suggest", typeId);
                            }
                        }
                    });
                    return rowView1;
            }

        // Reached only if the view type is neither 0 nor 1, which the local getItemViewType never
        // returns.
        return orginalView;
        }
    }

    /**
     * The id given here is sent as stid with each later click event.
     */
    public void setStid(String stid) {
        this.statId = stid;
    }

    /**
     * The id given here is sent as suggest_log_id with each later click event.
     */
    public void setSuggestLogId(String suggestLogId) {
        this.suggestLogId = suggestLogId;
    }

    /**
     * getView shows statusInLayout when it fills price, fee and distance, and statusOutLayout when
     * it fills statusText and statusContentText, never both at once. The private constructor
     * leaves creation to the adapter.
     */
    public static class PoiViewHolder {
        public TextView nameView;
        public LinearLayout iconContainer;
        public TextView minPriceView;
        public TextView shipFeeView;
        public TextView distanceView;
        public TextView statusText;
        public TextView statusContentText;
        public LinearLayout statusInLayout;
        public LinearLayout statusOutLayout;

        private PoiViewHolder() {}
    }

    /**
     * Holds only the name view, since query rows show nothing else; created by the adapter alone.
     */
    public static class QueryViewHolder {
        public TextView nameView;

        private QueryViewHolder() {}
    }
}
