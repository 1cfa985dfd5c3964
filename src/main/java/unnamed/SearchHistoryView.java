/*
 * Keeps up to ten search-history entries and lays them out as tappable tags in a wrapping layout,
 * each tag marked as a shop or a plain keyword. loadHistory parses the stored strings into
 * HistoryItems and publishes the positive ids found in them as poiIdsJson. Shop flags for those
 * ids arrive through applyFlags or putFlag into poiFlags, and updateView then re-marks the items,
 * rebuilds poiIdsJson and redraws. A tap either opens a shop result directly or reruns the keyword
 * through the host's search input. Views and clicks are written to the statistics channel, and the
 * clear button only forwards an event to the host.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.takeout.library.search.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.android.takeout.library.search.view.custom.AutoWrapHorizontalLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

public class SearchHistoryView {

    /**
     * When PatchProxy finds a redirect for a guarded method, the call is dispatched there and the
     * method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * JSON array text of the positive ids in the current items. It stays null when the constructor
     * receives a null or empty list.
     */
    public String poiIdsJson;
    private Context context;
    private SearchGlobalFragmentDelegate host;
    private View container, clearButton;
    private AutoWrapHorizontalLayout flowLayout;
    /**
     * Maps an id to whether it is a shop, and a missing id counts as not a shop. Only putFlag and
     * applyFlags write to it, and nothing here ever removes entries.
     */
    private Map<Long, Boolean> poiFlags;
    /**
     * Parsed entries in list order. loadHistory appends to it, and setHistory clears it first.
     */
    private List<HistoryAdapter.HistoryItem> historyItems;

    public SearchHistoryView(Context context, SearchGlobalFragmentDelegate host, List<String> list){
        this.context = context;
        this.host = host;
        // Null becomes an empty list. Longer lists are cut to the first ten and copied, so later
        // changes to the caller's list do not reach this view.
        if(list == null){
            list = new ArrayList<>();
        }else {
            if(list.size() > 10)
                list = list.subList(0, 10);
            list = new ArrayList<>(list);
        }
        poiFlags = new HashMap<>();
        historyItems = new ArrayList<>();
        loadHistory(list);
    }

    // Entries are stored as "<id>_@-#_<keyword>" or as a bare keyword.
    private void loadHistory(List<String> list){
        // Items are appended rather than replaced. An empty list returns without touching
        // poiIdsJson.
        if(PatchProxy.isSupport(new Object[]{list},this,changeQuickRedirect,false,27075,new Class[]{List.class},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{list},this,changeQuickRedirect,false,27075,new Class[]{List.class},Void.TYPE);return;}if(!ListUtils.isEmpty(list)){
            String[] parts;
            HistoryAdapter.HistoryItem historyItem;
            for(String entry: list){
                if(!TextUtils.isEmpty(entry)){
                    // split takes a regex, but none of the separator's characters is special here,
                    // so it matches literally. "123_@-#_pizza" gives id 123 and keyword "pizza",
                    // and anything after a second separator is dropped.
                    parts = entry.split("_@-#_");
                    if(parts != null){
                        historyItem = new HistoryAdapter.HistoryItem();
                        if(parts.length > 1){
                            try {
                                // A non-numeric prefix falls back to -1 and keeps the keyword, so
                                // "abc_@-#_pizza" becomes keyword "pizza" with id -1.
                                historyItem.time = Long.parseLong(parts[0]);
                            }catch (NumberFormatException e){
                                historyItem.time = -1;
                                e.printStackTrace();
                            }
                            historyItem.keyword = parts[1];
                        }else {
                            historyItem.time = -1;
                            historyItem.keyword = parts[0];
                        }
                        // Flags already known are applied now. In the constructor poiFlags is
                        // still empty, so every item starts as a plain keyword.
                        historyItem.isPoi = poiFlags.get(historyItem.time) == null ? false : poiFlags.get(historyItem.time).booleanValue();
                        historyItems.add(historyItem);
                    }
                }
            }
            JSONArray poiIds = new JSONArray();
            for (HistoryAdapter.HistoryItem item : historyItems) {
                // Only positive ids are collected, so fallback -1 and 0 are left out; items with
                // ids 123, -1, 456 give [123,456].
                if(item.time > 0)
                    poiIds.put(item.time);
            }
            poiIdsJson = poiIds.toString();
            return;
        }
    }

    /**
     * Rebuilds every tag from historyItems and writes one view event per drawn tag. Entries with
     * an empty keyword are skipped but still use up an index, so event indexes follow list
     * positions rather than the order tags are drawn.
     */
    private void renderItems(){

        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,27074,new Class[0],Void.TYPE)){PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,27074,new Class[0],Void.TYPE);return;}flowLayout.removeAllViews();
        LinearLayout layout;
        TextView label;
        View infoView;

        int size = historyItems != null ? historyItems.size() : 0;
        for(int i = 0; i < size; i++){
            final HistoryAdapter.HistoryItem item = historyItems.get(i);
            if(item != null && !TextUtils.isEmpty(item.keyword)){
                layout = (LinearLayout)LayoutInflater.from(context).inflate(R.layout.takeout_adapter_history_poi_item, null);
                label = (TextView)layout.findViewById(R.id.txt_list_item);
                infoView = layout.findViewById(R.id.history_list_item_img);
                // Shop entries show the info icon and a highlighted label; plain keywords hide the
                // icon and show the raw text.
                if(item.isPoi){
                    infoView.setVisibility(View.VISIBLE);
                    label.setText(KeywordHighlighter.highlight(item.keyword));
                }else {
                    infoView.setVisibility(View.GONE);
                    label.setText(item.keyword);
                }
                // The list position is captured for the click's event index and trace source.
                final int position = i;
                layout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onClick(View view) {
                        if(PatchProxy.isSupport(new Object[]{view},this,changeQuickRedirect,false,27080,new Class[]{View.class},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{view},this,changeQuickRedirect,false,27080,new Class[]{View.class},Void.TYPE);return;}EventInfo eventInfo = new EventInfo();
                        eventInfo.index = position+"";
                        Map<String, Object> val_lab = new HashMap<>();
                        val_lab.put("poi_id", item.time);
                        val_lab.put("keyword", item.keyword);
                        if(item.isPoi)
                            val_lab.put("qw_type_id", "11000");
                        else
                            val_lab.put("qw_type_id", "11002");
                        eventInfo.val_lab = val_lab;
                        eventInfo.nm = EventName.MGE;
                        eventInfo.event_type = "click";
                        eventInfo.val_bid = "b_0ugD5";
                        Statistics.getChannel().writeEvent(eventInfo);

                        // On every tap a report goes to the host's data service with the current
                        // wall-clock time, before the tap is routed.
                        host.dataService.report(new ApiResultInfo(null, 20000111, "click_search_food_poi_history",
                                "click", "", System.currentTimeMillis(), ""));

                        long poiId = -1;
                        String keyword = "";
                        if (item != null) {
                            poiId = item.time;
                            keyword = item.keyword;
                        }
                        // The shop flag is read from poiFlags at tap time rather than from
                        // item.isPoi, so flags that arrived after rendering still count.
                        boolean isPoi = poiFlags.get(poiId) == null ? false : poiFlags.get(poiId).booleanValue();
                        TraceTagStatistics.getInstance().startTrace("p_global_search")
                                .setGroup(EventAction.CLICK.getAction())
                                .setPageName("b_search_history")
                                .setSource(String.valueOf(position))
                                .setTraceId(keyword);

                        // Only a positive id flagged as a shop opens the result directly, with
                        // 203. Every other entry goes through a fresh keyword search.
                        if (poiId > 0 && isPoi)
                            host.onResultClick(poiId, keyword, 203);
                        else {
                            // The query type and isCorrecting are set before the keyword is
                            // written into the search input, and the search starts only after
                            // that.
                            host.setSearchQuery("11002");
                            host.isCorrecting = true;
                            host.searchInput.setText(keyword);
                            if(host != null)
                                host.clearSearchInput();
                            host.searchFromInput(false, "_search_searchhistory", 1);
                            // A positive id that is not a shop is posted back in the stored
                            // "id_@-#_keyword" form after 800 ms; an entry without an id has its
                            // keyword recorded through the host instead.
                            if (poiId > 0)
                                host.postSearchDelayed(poiId + "_@-#_" + keyword, 800L);
                            else {
                                host.recordSearchKeyword();
                            }
                        }
                        // In both branches, the logged action name joins the fixed prefix and the
                        // host-formatted keyword with an underscore.
                        StringBuilder sb = new StringBuilder();
                        sb.append("_search_searchhistory")
                                .append("_").append(host.formatKeyword(keyword));
                        LogEvent logEvent = new LogEvent(sb.toString());
                        host.eventCallback.onAction(logEvent);
                    }
                });
                flowLayout.addView(layout);

                // The view event carries the same id, keyword and type code as the click event,
                // with the list position as its index.
                EventInfo eventInfo = new EventInfo();
                eventInfo.index = i+"";
                Map<String, Object> val_lab = new HashMap<>();
                val_lab.put("poi_id", item.time);
                val_lab.put("keyword", item.keyword);
                if(item.isPoi)
                    val_lab.put("qw_type_id", "11000");
                else
                    val_lab.put("qw_type_id", "11002");
                eventInfo.val_lab = val_lab;
                eventInfo.nm = EventName.MGE;
                eventInfo.event_type = "view";
                eventInfo.val_bid = "b_0uLTG";
                Statistics.getChannel().writeEvent(eventInfo);
            }
        }
    }

    public void updateView(){
        // Each item's shop flag is taken again from poiFlags, and the pass also rebuilds
        // poiIdsJson and notes whether any shop and any plain entries exist. A non-empty list is
        // redrawn and logs has_poi and has_normal_word as "1" or "0". An empty list hides the
        // container and logs nothing.
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,27073,new Class[0],Void.TYPE)){PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,27073,new Class[0],Void.TYPE);return;}boolean hasPoi = false, hasNormalWord = false;

        JSONArray poiIds = new JSONArray();
        for(HistoryAdapter.HistoryItem item: historyItems){
            if(item != null){
                if(item.time > 0)
                    poiIds.put(item.time);
                item.isPoi = poiFlags.get(item.time) == null ? false : poiFlags.get(item.time).booleanValue();
                if(item.isPoi){
                    hasPoi = true;
                }else {
                    hasNormalWord = true;
                }
            }
        }
        poiIdsJson = poiIds.toString();

        if(ListUtils.isEmpty(historyItems)){
            container.setVisibility(View.GONE);
        }else {
            container.setVisibility(View.VISIBLE);
            renderItems();
            Map<String, Object> map = new HashMap<>();
            map.put("has_poi", hasPoi ? "1" : "0");
            map.put("has_normal_word", hasNormalWord ? "1" : "0");
            EventInfo eventInfo = new EventInfo();
            eventInfo.val_bid = "b_Gd9rJ";
            eventInfo.nm = EventName.MGE;
            eventInfo.event_type = "view";
            eventInfo.val_lab = map;
            Statistics.getChannel().writeEvent(eventInfo);
        }
    }

    public void putFlag(long id, boolean isPoi){
        // Stores a single flag without redrawing; updateView is needed for the change to show.
        if(PatchProxy.isSupport(new Object[]{new Long(id),new Byte(isPoi?(byte)1:(byte)0)},this,changeQuickRedirect,false,27077,new Class[]{Long.TYPE,boolean.class},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{new Long(id),new Byte(isPoi?(byte)1:(byte)0)},this,changeQuickRedirect,false,27077,new Class[]{Long.TYPE,boolean.class},Void.TYPE);return;}poiFlags.put(id, isPoi);
    }

    public void bindView(View root){
        if(PatchProxy.isSupport(new Object[]{root},this,changeQuickRedirect,false,27071,new Class[]{View.class},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{root},this,changeQuickRedirect,false,27071,new Class[]{View.class},Void.TYPE);return;}container = root.findViewById(R.id.layout_history);
        // The container starts hidden until setHistory, updateView or showIfNotEmpty shows it.
        container.setVisibility(View.GONE);
        flowLayout = (AutoWrapHorizontalLayout)root.findViewById(R.id.list_history);
        clearButton = root.findViewById(R.id.btn_clear_history);
        clearButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if(PatchProxy.isSupport(new Object[]{view},this,changeQuickRedirect,false,27052,new Class[]{View.class},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{view},this,changeQuickRedirect,false,27052,new Class[]{View.class},Void.TYPE);return;}EventInfo eventInfo = new EventInfo();
                eventInfo.event_type = "click";
                eventInfo.val_bid = "b_sM9zr";
                eventInfo.nm = EventName.MGE;
                Statistics.getChannel().writeEvent(eventInfo);
                // Nothing is cleared here. The tap only logs a click and sends a SearchEvent with
                // 2 to the host's event callback.
                host.eventCallback.onAction(new SearchEvent(null, 2));
            }
        });
    }

    public void setHistory(List<String> historyList){
        // The container is shown first and hidden again when the new list is empty. That early
        // return skips loadHistory, so poiIdsJson keeps its previous value. Lists over ten are cut
        // to the first ten, and unlike updateView no summary view event is written.
        if(PatchProxy.isSupport(new Object[]{historyList},this,changeQuickRedirect,false,27072,new Class[]{List.class},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{historyList},this,changeQuickRedirect,false,27072,new Class[]{List.class},Void.TYPE);return;}container.setVisibility(View.VISIBLE);
        historyItems.clear();
        if(!ListUtils.isEmpty(historyList) && historyList.size() > 10)
            historyList = historyList.subList(0, 10);
        if(ListUtils.isEmpty(historyList)){
            container.setVisibility(View.GONE);
            return;
        }
        loadHistory(historyList);
        renderItems();
    }

    public void showIfNotEmpty(){
        // This only ever shows the container; an empty list does not hide it.
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,27076,new Class[0],Void.TYPE)){PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,27076,new Class[0],Void.TYPE);return;}if(!ListUtils.isEmpty(historyItems))
            container.setVisibility(View.VISIBLE);
    }

    public void applyFlags(List<PoiTypeInfo> pois){
        // pois itself must not be null, but null entries are skipped. A shop is recorded as
        // poi.isTypeZero(), and a later entry with the same id overwrites an earlier one. The
        // closing updateView refreshes the marks, poiIdsJson and the tags together.
        if(PatchProxy.isSupport(new Object[]{pois},this,changeQuickRedirect,false,27078,new Class[]{List.class},Void.TYPE)){PatchProxy.accessDispatch(new Object[]{pois},this,changeQuickRedirect,false,27078,new Class[]{List.class},Void.TYPE);return;}for (PoiTypeInfo poi : pois) {
            if(poi != null)
                poiFlags.put(poi.wmPoiId, poi.isTypeZero());
        }
        updateView();
    }

    public String getPoiIdsJson(){
        return poiIdsJson;
    }

}
