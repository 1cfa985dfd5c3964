/*
 * Builds the drop-down filter panel from a list of options and keeps the user's picks: chosen
 * codes in selectedTags and slider ranges in filterMap, both fed by the two listeners handed to
 * each group's adapter. The owner sets data and states through the setters, which only store
 * values. refresh, called at the end of onCreateView and by the owner, applies them and rebuilds
 * the groups only while dataChanged is set. Each change to a pick is reported at once through
 * notifySelection, and taps on reset, confirm and the shade go to the dialog listener.
 */
package com.meituan.android.takeout.library.search.filterbar.implement.view.view;

import android.database.DataSetObserver;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.takeout.library.search.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.FilterCardAdapter;
import unnamed.FilterListAdapter;
import unnamed.FilterOption;
import unnamed.FilterValue;
import unnamed.PoiFilterSliderAdapter;
import unnamed.ScreenUtils;

/**
 * The filter panel that drops down under the filter bar: one group per filter option (cards, a
 * list or sliders), and the reset and confirm buttons. Chosen codes and slider ranges are kept
 * here and reported to the listener; the bar's owner applies them on confirm.
 */
public class PoiFilterActivityDialogFragment extends DialogFragment {
    private static final int CARD_COLUMNS = 3;

    private List<FilterOption> filterList = new ArrayList<>();
    /**
     * Keys are the chosen codes; the listener and setSelectedTags in this class put them with
     * true, and a code that is given up is removed rather than set to false.
     */
    private final ArrayMap<String, Boolean> selectedTags = new ArrayMap<>();
    /**
     * Slider key to chosen range; after setFilterMap this is the caller's own map, so slider
     * changes and a reset write straight into it.
     */
    private Map<String, FilterValue> filterMap = new LinkedHashMap<>();
    /**
     * Slider item key to the title of its group, rebuilt along with the groups, so a range change
     * can show its text next to that title.
     */
    private final Map<String, TextView> rangeLabels = new HashMap<>();
    private boolean dataChanged;
    private boolean enabled = true;
    private boolean expanded;
    private boolean tabVisible = true;
    private FloatFilterBarView.DialogListener dialogListener;
    private View scrollView;
    private LinearLayout groupsLayout;
    private View resetView;
    private View confirmView;

    private final OnFilterChangeListener filterChangeListener = new OnFilterChangeListener() {
        @Override
        public void addFilter(String tag) {
            selectedTags.put(tag, true);
            notifySelection();
        }

        @Override
        public void removeFilter(String tag) {
            selectedTags.remove(tag);
            notifySelection();
        }
    };

    private final OnFilterRangeChangeListener rangeChangeListener = new OnFilterRangeChangeListener() {
        @Override
        public void onRangeChanged(String key, Integer min, Integer max, String text) {
            // The new range replaces any earlier one for the key. The title keeps its plain text
            // in its tag, so the label is rebuilt from the tag each time instead of growing: tag
            // "Price" and text "20-50" give "Price 20-50" however often the slider moves.
            filterMap.put(key, new FilterValue(min, max));
            TextView label = rangeLabels.get(key);
            if (label != null) {
                label.setText(label.getTag() + " " + text);
            }
            notifySelection();
        }
    };

    /** Told when a filter code is chosen or given up. */
    public interface OnFilterChangeListener {
        void addFilter(String tag);

        void removeFilter(String tag);
    }

    /** Told when a slider's range changes, with the range as the slider writes it. */
    public interface OnFilterRangeChangeListener {
        void onRangeChanged(String key, Integer min, Integer max, String text);
    }

    public void setDialogListener(FloatFilterBarView.DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    public void setFilterList(List<FilterOption> filterList) {
        // A null list becomes empty so buildGroups can loop without a check; like the other
        // setters, this takes effect only at the next refresh, and the groups are rebuilt only if
        // dataChanged is also set.
        this.filterList = filterList == null ? new ArrayList<FilterOption>() : filterList;
    }

    public void setSelectedTags(Set<String> tags) {
        // Replaces the whole selection rather than adding to it; a null set leaves nothing chosen.
        selectedTags.clear();
        if (tags != null) {
            for (String tag : tags) {
                selectedTags.put(tag, true);
            }
        }
    }

    /** The ranges chosen so far; the panel writes the slider changes into this map. */
    public void setFilterMap(Map<String, FilterValue> filterMap) {
        this.filterMap = filterMap == null ? new LinkedHashMap<String, FilterValue>() : filterMap;
    }

    /** The groups are built again on the next refresh. */
    public void setDataChanged(boolean dataChanged) {
        this.dataChanged = dataChanged;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** An expanded panel takes the whole height under the bar. */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Whether the groups' titles show. */
    public void setTabVisible(boolean tabVisible) {
        this.tabVisible = tabVisible;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.takeout_widget_filter_bar_filter_dialog, container, false);
        scrollView = view.findViewById(R.id.scroll_filter);
        groupsLayout = (LinearLayout) view.findViewById(R.id.layout_filter_groups);
        resetView = view.findViewById(R.id.txt_filter_reset);
        confirmView = view.findViewById(R.id.txt_filter_confirm);
        resetView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset empties both picks and rebuilds every group so the adapters show nothing
                // chosen, and only then tells the listener; it does not go through
                // notifySelection.
                selectedTags.clear();
                filterMap.clear();
                dataChanged = true;
                refresh();
                if (dialogListener != null) {
                    dialogListener.onDialogReset();
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null) {
                    dialogListener.onDialogConfirm();
                }
            }
        });
        view.findViewById(R.id.filter_bar_dialog_shade).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogListener != null) {
                    dialogListener.onDialogDismissed();
                }
            }
        });
        // Forces the first build, since the views are new and groupsLayout is still empty.
        dataChanged = true;
        refresh();
        return view;
    }

    /** Shows the current data and states; does nothing before the panel has its views. */
    public void refresh() {
        // Before onCreateView the views are null, so setter calls made earlier are applied by the
        // refresh at the end of onCreateView.
        if (groupsLayout == null) {
            return;
        }
        if (dataChanged) {
            buildGroups();
            dataChanged = false;
        }
        resetView.setEnabled(enabled);
        confirmView.setEnabled(enabled);
        // The existing layout params are changed in place, so requestLayout is needed for the new
        // height to take effect.
        scrollView.getLayoutParams().height = expanded ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        scrollView.requestLayout();
        // Runs after buildGroups so that freshly built titles get the same visibility.
        for (TextView title : titles()) {
            title.setVisibility(tabVisible ? View.VISIBLE : View.GONE);
        }
    }

    private List<TextView> titles() {
        List<TextView> titles = new ArrayList<>();
        for (int i = 0; i < groupsLayout.getChildCount(); i++) {
            // Among the direct children only the titles are TextViews; each group's box is a plain
            // LinearLayout and is skipped.
            if (groupsLayout.getChildAt(i) instanceof TextView) {
                titles.add((TextView) groupsLayout.getChildAt(i));
            }
        }
        return titles;
    }

    private void buildGroups() {
        // Old groups and their title links are dropped before new ones are added, so each option
        // appears once and no key points at a removed title.
        groupsLayout.removeAllViews();
        rangeLabels.clear();
        for (FilterOption option : filterList) {
            // A null option, or one without items, gets no title and no box.
            if (option == null || option.items == null) {
                continue;
            }
            TextView title = new TextView(getContext());
            title.setText(option.title);
            title.setTag(option.title);
            title.setPadding(0, ScreenUtils.dp2px(getContext(), 8), 0, ScreenUtils.dp2px(getContext(), 4));
            groupsLayout.addView(title);
            LinearLayout box = new LinearLayout(getContext());
            box.setOrientation(LinearLayout.VERTICAL);
            // Each group adds two children to groupsLayout: its title, then its box.
            groupsLayout.addView(box);
            switch (option.type) {
                // Every item key of a slider option maps to this group's title, so any of its
                // sliders updates the same label.
                case FilterOption.TYPE_SLIDER:
                    for (FilterOption.Item item : option.items) {
                        rangeLabels.put(item.key, title);
                    }
                    fill(box, new PoiFilterSliderAdapter(getContext(), option, rangeChangeListener, filterMap), 1);
                    break;
                case FilterOption.TYPE_LIST:
                    fill(box, new FilterListAdapter(getContext(), option, filterChangeListener, selectedTags), 1);
                    break;
                // Any type other than slider or list is shown as cards, three to a line.
                default:
                    fill(box, new FilterCardAdapter(getContext(), option, filterChangeListener, selectedTags), CARD_COLUMNS);
                    break;
            }
        }
    }

    /** Puts the adapter's rows into the box, so many a line, and again whenever its data changes. */
    private void fill(final LinearLayout box, final BaseAdapter adapter, final int columns) {
        box.removeAllViews();
        LinearLayout line = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A new horizontal line starts every columns rows; for example, 7 cards with 3 columns
            // give lines of 3, 3 and 1, and with one column each row gets its own line. An adapter
            // with no rows leaves the box empty.
            if (i % columns == 0) {
                line = new LinearLayout(getContext());
                line.setOrientation(LinearLayout.HORIZONTAL);
                box.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            // No recycled view is passed, so the adapter has none to reuse on a refill.
            line.addView(adapter.getView(i, null, line));
        }
        // The tag marks a box whose observer is already registered, so a refill triggered by
        // onChanged does not add a second observer; a rebuild by buildGroups makes new boxes and
        // adapters, each registered once.
        if (box.getTag() == null) {
            box.setTag(adapter);
            adapter.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    fill(box, adapter, columns);
                }
            });
        }
    }

    private void notifySelection() {
        if (dialogListener != null) {
            // The listener gets a new list of the chosen codes, so later changes to selectedTags
            // do not alter a list it keeps.
            dialogListener.onDialogSelectionChanged(this, new ArrayList<>(selectedTags.keySet()));
        }
    }
}
