/*
 * Fetches search suggestions for the typed text, lists them, and writes view events for the list
 * and for each item. loadSuggest restarts loader 3 with a callback object given this view, the
 * start time and the query; results come back through the static applyResult. applyResult copies
 * stid and the log id into the adapter, stores the suggested words, refreshes the shown items,
 * then writes one list event and one event per item. bindViews has to run first, because it
 * creates the adapter over the items list, and applyResult uses both the adapter and
 * suggestLayout.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.dianping.widget.view.NovaListView;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.takeout.library.search.R;
import com.meituan.android.takeout.library.search.ui.search.global.SearchGlobalSuggestController$1;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联想查询逻辑
 *
 */
public class SearchSuggestView {

    /**
     * Replaced only when a result carries a non-empty word list; otherwise the previous words are
     * kept.
     */
    public List<String> suggestions;
    /**
     * The adapter holds this same list instance from bindViews on, so showSuggests refills it in
     * place instead of assigning a new list.
     */
    private List<SearchSuggestion> items;

    /**
     * Starts empty and keeps its last value whenever a result arrives without a header.
     */
    private String suggestLogId = "";
    private String stid;
    private SuggestAdapter adapter;

    private SearchGlobalFragmentDelegate controller;
    private Context context;

    private View suggestLayout;
    private NovaListView suggestList;

    private boolean suggestVisible = false;

    public SearchSuggestView(Context context, SearchGlobalFragmentDelegate controller) {
        this.context = context;
        this.controller = controller;

        // Both fields have no initializer, so these checks always create the lists, and the
        // getters never return null.
        if (items == null) {
            items = new ArrayList<>();
        }
        if (suggestions == null) {
            suggestions = new ArrayList<>();
        }
    }

    public static SearchGlobalFragmentDelegate getController(SearchSuggestView view) {
        return view.controller;
    }

    public static void applyResult(SearchSuggestView view, SuggestResult result) {
        view.applyResult(result);
    }

    /**
     * bindHeader runs first so that the adapter and both reports use this result's stid and log
     * id; the reports run last because reportItemViews reads this.items, which showSuggests
     * updates.
     */
    private void applyResult(final SuggestResult result) {
        bindHeader(result);

        final List<SearchSuggestion> items = extractItems(result);
        showSuggests(items);

        reportSearchView();
        reportItemViews();
    }

    public void reportItemViews() {
        if (items != null && !items.isEmpty()) {
            for (int index = 0; index < items.size(); index++) {
                SearchSuggestion item = items.get(index);

                Map<String, Object> params = new HashMap<>();
                params.put("stid", stid);

                // For type 1, a missing query info gives "11002", and typeIds 11001 or 11002 are
                // copied, while any other typeId leaves qw_type_id unset. Type 0 sends the poi id,
                // or "" if absent, with "11000". Other types send neither key.
                if(item != null && item.type == 1){
                    params.put("poi_id", "");
                    if (item.queryAdditionInfo == null) {
                        params.put("qw_type_id", "11002");
                    } else if (item.queryAdditionInfo.typeId == 11001) {
                        params.put("qw_type_id", "11001");

                    } else if (item.queryAdditionInfo.typeId == 11002) {
                        params.put("qw_type_id", "11002");
                    }
                }else if(item != null && item.type == 0){
                    params.put("poi_id", item.poiAdditionInfo == null ? "" : String.valueOf(item.poiAdditionInfo.poiId));
                    params.put("qw_type_id", "11000");
                }
                params.put("keyword", item == null ? "" : item.content);
                params.put("input_word", controller.getInputText());
                // The zero-based position of the item in the list.
                params.put("word_index", index + "");
                params.put("suggest_global_id", controller.sessionId);
                params.put("suggest_log_id", suggestLogId);

                EventInfo eventInfo = new EventInfo();
                eventInfo.event_type = "view";
                eventInfo.val_bid = "b_4zRnQ";
                eventInfo.val_lab = params;
                eventInfo.nm = EventName.MGE;

                Statistics.getChannel().writeEvent(eventInfo);
            }
        }
    }

    /**
     * Written once per applied result and tied to the controller's session id.
     */
    public void reportSearchView() {
        Map<String, Object> params = new HashMap<>();
        params.put("stid", stid);
        params.put("suggest_log_id", suggestLogId);
        params.put("suggest_global_id", controller.sessionId);

        EventInfo eventInfo = new EventInfo();
        eventInfo.event_type = "view";
        eventInfo.val_bid = "b_vGD4S";
        eventInfo.val_lab = params;
        eventInfo.nm = EventName.MGE;

        Statistics.getChannel().writeEvent(eventInfo);
    }

    private void showSuggests(List<SearchSuggestion> items) {

        // An empty result hides the list but still clears it; a non-empty result that arrives
        // after the input was cleared returns here, leaving the list and its visibility unchanged.
        if (ListUtils.isEmpty(items)) {
            suggestLayout.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(controller.getInputText())) {
                return;
            }
            suggestLayout.setVisibility(View.VISIBLE);
        }

        controller.updateEmptyView(items);

        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }

        adapter.setItems(this.items);
    }

    /**
     * stid is copied even when it is null; the log id changes only when a header is present.
     */
    private void bindHeader(SuggestResult result) {
        stid = result.stid;
        adapter.setStid(stid);
        if (result.header != null) {
            suggestLogId = result.header.suggestLogId;
            adapter.setSuggestLogId(suggestLogId);
        }
    }

    /**
     * Returns result.items unchanged, which may be null; showSuggests treats null like an empty
     * list.
     */
    private List<SearchSuggestion> extractItems(SuggestResult result) {
        if (!ListUtils.isEmpty(result.words)) {
            suggestions.clear();
            suggestions.addAll(result.words);
        }
        return result.items;
    }

    public List<String> getSuggestions() {
        return suggestions;
    }

    public void bindViews(View v) {
        suggestLayout = v.findViewById(R.id.list_search_suggest_layout);
        suggestList = (NovaListView) v.findViewById(R.id.dynamic_search_list);
        suggestList.setExposeBlockId("poiSearch_poiList");

        adapter = new SuggestAdapter(context, items, controller);
        suggestList.setAdapter(adapter);
        suggestList.setOnTouchListener(controller.touchListener);
    }

    public void loadSuggest(String query) {

        // An empty query starts no load, so the current suggestions stay as they are.
        if (TextUtils.isEmpty(query)) {
            return;
        }

        final long startTime = SystemClock.elapsedRealtime();

        ((FragmentActivity) context).getSupportLoaderManager().restartLoader(3,
                null, new SearchGlobalSuggestController$1(this, context, startTime, query));
    }

    /**
     * Only the hide branch writes suggestVisible; showing the layout leaves the flag untouched.
     */
    public void setSuggestVisible(boolean visible) {
        if (visible) {
            suggestLayout.setVisibility(View.VISIBLE);
        } else {
            suggestLayout.setVisibility(View.GONE);
            suggestVisible = false;
        }
    }
}
