/*
 * Each bind reads the row's text from its FeedbackItem and asks the fragment which position is
 * picked. A pick made in the fragment shows only once the list binds its rows again.
 */
package com.meituan.android.wallet.paymanager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.meituan.android.wallet.paymanager.bean.FeedbackItem;

import java.util.List;

/**
 * The reasons of the feedback dialog, one checkable row each; the row the fragment has picked shows
 * checked.
 */
public class FeedbackAdapter extends BaseAdapter {
    /**
     * Asked for the picked position on every getView call, so checked state is never stored in the
     * adapter.
     */
    private final SetNoPassPayFragment fragment;
    private final Context context;
    /**
     * The list is kept as passed, not copied; getCount reads its size each time.
     */
    private final List<FeedbackItem> items;

    public FeedbackAdapter(SetNoPassPayFragment fragment, Context context, List<FeedbackItem> items) {
        this.fragment = fragment;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is the reason's own int id, widened to long.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as is, which holds only while every row comes from this
        // single-choice layout, whose root is a CheckedTextView.
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        row.setText(items.get(position).getContent());
        // Set on every bind, checked or not, because a recycled row still carries the state of its
        // last position.
        row.setChecked(position == fragment.getSelectedFeedbackPosition());
        return row;
    }
}
