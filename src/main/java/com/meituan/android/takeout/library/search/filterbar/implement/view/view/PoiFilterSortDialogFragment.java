/*
 * Shows the sort choices in a list and reports a tap on one to the dialog listener, with its
 * position and the item's id; a tap on the shade is reported as a dismissal. The list, the
 * highlighted position and the listener must be set before the view is made, since onCreateView
 * reads them once to build the adapter.
 */
package com.meituan.android.takeout.library.search.filterbar.implement.view.view;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.meituan.android.takeout.library.search.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.FilterData;
import unnamed.SortDialogAdapter;

/**
 * The sort list that drops down under the filter bar: a tap on a sort tells the listener which one
 * was chosen, a tap on the shade below it closes the list.
 */
public class PoiFilterSortDialogFragment extends DialogFragment {
    private List<FilterData.FilterItem> sortList = new ArrayList<>();
    /**
     * Handed to the adapter as the row to highlight; it starts at -1, which is not a list
     * position.
     */
    private int selectedPosition = -1;
    private FloatFilterBarView.DialogListener dialogListener;

    public void setSortList(List<FilterData.FilterItem> sortList) {
        // A null list becomes empty, so the adapter always gets a list.
        this.sortList = sortList == null ? new ArrayList<FilterData.FilterItem>() : sortList;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void setDialogListener(FloatFilterBarView.DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.takeout_widget_filter_bar_sort_dialog, container, false);
        final SortDialogAdapter adapter = new SortDialogAdapter(getContext(), sortList);
        adapter.setSelectedPosition(selectedPosition);
        ListView listView = (ListView) view.findViewById(R.id.list_sort);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                FilterData.FilterItem item = adapter.getItemData(position);
                // The tap is ignored, and the highlight stays where it was, when the adapter gives
                // no item for the position or no listener is set.
                if (item == null || dialogListener == null) {
                    return;
                }
                // The highlight moves before the listener is told, so the list already shows the
                // new choice when the listener acts.
                adapter.setSelectedPosition(position);
                dialogListener.onDialogSortItemClick(PoiFilterSortDialogFragment.this, position, 0, item.id);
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
        return view;
    }
}
