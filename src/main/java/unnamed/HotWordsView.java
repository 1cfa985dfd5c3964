/*
 * Shows a wrapping row of tappable hot-word labels on the global search page and hands each tap to
 * the shared search delegate. loadHotWords builds a JSON array of requested word types and
 * restarts loader 1 with a callback object that receives this view, the start time, the types and
 * the filter flag. The static helpers take the view as an argument, so code outside the instance
 * can read the controller, index and hot-word list and trigger rendering. bindViews has to run
 * before any labels are rendered, because rendering writes into container and hotLabelLayout.
 */
package unnamed;

import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.dianping.widget.view.NovaTextView;
import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.meituan.android.takeout.library.search.R;
import com.meituan.android.takeout.library.search.ui.search.global.SearchGlobalhotwordController$1;
import com.meituan.android.takeout.library.search.view.custom.AutoWrapHorizontalLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * 热词区域
 */
public class HotWordsView {

    private Context context;
    private SearchGlobalFragmentDelegate controller;
    private View container;
    private AutoWrapHorizontalLayout hotLabelLayout;

    /**
     * Starts empty, and getHotWords returns this same list instance rather than a copy.
     */
    private List<HotWordItem> hotWords = new ArrayList<>();

    public HotWordsView(Context context, SearchGlobalFragmentDelegate controller) {
        this.context = context;
        this.controller = controller;
    }

    /**
     * Returns the value it stored, so a caller can assign the index and use it in one expression.
     */
    public static int setIndex(HotWordsView view, int index) {
        view.index = index;
        return index;
    }

    public static SearchGlobalFragmentDelegate getController(HotWordsView view) {
        return view.controller;
    }

    public static void showHotWords(HotWordsView view, List poiLabels, String stid) {
        view.showHotWords(poiLabels, stid);
    }

    public static int getIndex(HotWordsView view) {
        return view.index;
    }

    public static List getHotWords(HotWordsView view) {
        return view.hotWords;
    }

    /**
     * Because restartLoader is used with the fixed id 1, a repeated call replaces any load already
     * running under that id instead of reusing its data.
     */
    public void loadHotWords(boolean filterSameCityData) {

        final String hotWordTypes = buildSearchParams(filterSameCityData);

        TraceTagStatistics.getInstance().setUrl("p_global_search");

        // elapsedRealtime is a monotonic clock, so the start time passed to the callback is not
        // affected by wall-clock changes.
        final long startTimeCache = SystemClock.elapsedRealtime();

        ((FragmentActivity) context).getSupportLoaderManager().restartLoader(1, null,
                new SearchGlobalhotwordController$1(this, context, startTimeCache, hotWordTypes, filterSameCityData));
    }

    /**
     * The result is the JSON text of the requested types: true gives "[3]" and false gives
     * "[1,2,3]".
     */
    private String buildSearchParams(boolean filterSameCityData) {
        if (filterSameCityData) {
            JSONArray array = new JSONArray();
            array.put(3);
            return array.toString();
        }

        JSONArray array = new JSONArray();
        array.put(1);
        array.put(2);
        array.put(3);

        return array.toString();
    }

    private void showHotWords(List<PoiLabel> poiLabels, final String stid) {

        // Fewer than two labels returns before anything changes, so the container keeps its
        // previous visibility and previously added labels stay on screen.
        if (ListUtils.isEmpty(poiLabels) || poiLabels.size() < 2) {
            return;
        }
        // The exposure tracking and the view event are written once per accepted list, before any
        // label view is built.
        ExposeManager.getInstance().trackListWithKey(poiLabels, "p_global_search-b_topqueries");

        Map<String, Object> hotWordParams = new HashMap<>();
        hotWordParams.put("stid", stid);

        EventInfo hotWordEvent = new EventInfo();
        hotWordEvent.val_bid = "b_Mq0Vg";
        hotWordEvent.val_lab = hotWordParams;
        hotWordEvent.nm = EventName.MGE;
        hotWordEvent.event_type = "view";
        Statistics.getChannel().writeEvent(hotWordEvent);

        controller.keepSearchState = true;

        // Clearing first means a repeated call replaces the labels instead of appending to them.
        hotLabelLayout.removeAllViews();

        container.setVisibility(View.VISIBLE);

        int count = poiLabels != null ? poiLabels.size() : 0;

        for (int index = 0; index < count; index++) {
            final PoiLabel label = poiLabels.get(index);

            // Skipped entries still use up their index, so finalIndex follows positions in
            // poiLabels rather than visible order: if entry 1 is null, the third label reports
            // index 2.
            if (label == null) {
                continue;
            }

            if (TextUtils.isEmpty(label.labelName)) {
                continue;
            }

            final int finalIndex = index;
            // With a null parent, the layout_ attributes on the item's root are ignored, and
            // hotLabelLayout supplies default layout params when the view is added.
            NovaTextView labelView = (NovaTextView) LayoutInflater.from(context).inflate(R.layout.takeout_hot_words_item, null);
            labelView.a("b_ycerp", TrackableView.ActionType.CLICK);

            EventInfo info = new EventInfo();
            info.val_act = "p_global_search";

            Map<String, Object> params = new HashMap<>();

            // Label type 12005 maps to word type 1 and 12004 maps to 2; every other type maps to
            // 3, so 12000 is reported as "3".
            int wordType = label.labelType == 12005 ? 1 : label.labelType == 12004 ? 2 : 3;
            params.put("word_type", wordType + "");

            params.put("keyword", label.searchKeyword);
            params.put("label_word", label.labelName);
            params.put("poi_id", label.wmPoiId + "");
            params.put("stid", stid);

            info.val_lab = params;
            labelView.a(info, TrackableView.ActionType.CLICK);

            labelView.setText(KeywordHighlighter.highlight(label.labelName));

            // Only types 12004 and 12005 get the alternate background and text color; all other
            // labels keep the item layout's styling.
            if (12004 == label.labelType || 12005 == label.labelType) {
                labelView.setBackgroundResource(R.drawable.takeout_search_bg_poi_label_operate);
                labelView.setTextColor(context.getResources().getColor(R.color.takeout_style_search_label_txt_operate_color));
            }

            // The 10 dp horizontal padding is converted to pixels for the current screen density.
            labelView.setPadding(ScreenUtils.dp2px(context, 10), 0, ScreenUtils.dp2px(context, 10), 0);
            labelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The trace records the label id as the action, the list position as the
                    // source and the label name as the trace id.
                    String keyword = label.labelName;
                    if (!TextUtils.isEmpty(keyword)) {
                        TraceTagStatistics.getInstance().startTrace("p_global_search")
                                .setGroup(EventAction.CLICK.getAction())
                                .setPageName("b_topqueries")
                                .setAction(String.valueOf(label.labelId))
                                .setSource(String.valueOf(finalIndex))
                                .setTraceId(keyword);
                    }
                    // Types 12000 and 12003 log an event and open a result by wmPoiId; for
                    // example, name "pizza", index 2, type 12000 and poi 55 give the event
                    // "_search_topqueries_pizza_2_12000_55". Types 12001, 12002 and 12004 submit
                    // searchKeyword and differ only in the query type string. Type 12005 forwards
                    // clickUrl, and other types do nothing beyond the trace.
                    switch (label.labelType) {
                        case 12000:
                        case 12003:
                            String stage = label.labelName + "_" + finalIndex + "_" + label.labelType + "_" + label.wmPoiId;
                            LogEvent event = new LogEvent("_search_topqueries_" + stage);

                            controller.eventCallback.onAction(event);

                            controller.setHistoryVisible(label.wmPoiId, true);

                            controller.onResultClick(label.wmPoiId, label.labelName, 201);

                            break;
                        case 12001:
                            controller.setSearchQuery("11001");
                            controller.onSuggestionSelected(label.searchKeyword,
                                    HotWordsView.STAT_STAGE, finalIndex, label.labelType);

                            break;
                        case 12002:
                        case 12004:
                            controller.setSearchQuery("11002");
                            controller.onSuggestionSelected(label.searchKeyword,
                                    HotWordsView.STAT_STAGE, finalIndex, label.labelType);

                            break;
                        case 12005:

                            controller.sendInputEvent(label.clickUrl);

                            break;

                        default:
                            break;
                    }
                }
            });

            hotLabelLayout.addView(labelView);
        }
    }

    /**
     * Must be called before labels are rendered; otherwise container and hotLabelLayout are still
     * null when showHotWords uses them.
     */
    public void bindViews(View view) {
        container = view.findViewById(R.id.hot_label_container);
        hotLabelLayout = (AutoWrapHorizontalLayout) view.findViewById(R.id.hot_labels);
    }

    /**
     * Passed as the stage argument to onSuggestionSelected, and also the prefix of the logged
     * event name.
     */
    private static final String STAT_STAGE = "_search_topqueries";
    /**
     * Read and written only through the static getIndex and setIndex helpers.
     */
    private int index;

}
