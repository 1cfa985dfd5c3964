/*
 * Lists sort choices as rows of a label and an optional bubble, with one row drawn as selected in
 * bold and a distinct color. The constructor reads both colors once and copies the given items;
 * getView inflates or recycles a row and bindItem sets its text, bubble visibility and selected
 * style. setSelectedPosition stores the new row and asks the list to redraw so the style moves.
 * Each method runs its body only when PatchProxy does not dispatch the call.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.takeout.library.search.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

import unnamed.FilterData.FilterItem;

public class SortDialogAdapter extends BaseAdapter {
    private Context context;
    /**
     * Starts at 0, so the first row is drawn selected until setSelectedPosition is called.
     */
    private int selectedPosition = 0;
    private int selectedColor;
    private int unselectedColor;
    private List<FilterItem> items = new ArrayList();
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Colors are resolved once here rather than per row; a null list leaves the adapter empty, and
     * the list is copied so later changes by the caller are not seen.
     */
    public SortDialogAdapter(Context context, List<FilterItem> items) {
        this.unselectedColor = context.getResources().getColor(R.color.takeout_widget_filter_bar_sort_dialog_item_text_unselected);
        this.selectedColor = context.getResources().getColor(R.color.takeout_widget_filter_bar_sort_dialog_item_text_selected);
        this.context = context;
        if (items != null) {
            this.items.addAll(items);
        }

    }

    /**
     * Rows are inflated with parent for layout params but not attached, and the holder is cached
     * in the tag so recycled rows skip the lookups.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{position, convertView, parent}, this, patchRedirect, false, 26530, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View)PatchProxy.accessDispatch(new Object[]{position, convertView, parent}, this, patchRedirect, false, 26530, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        } else {
            SortDialogAdapter.SortItemHolder holder;
            if (convertView == null) {
                holder = new SortDialogAdapter.SortItemHolder();
                convertView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.takeout_widget_filter_bar_sort_dialog_sort_item, parent, false);
                holder.wrapperLayout = (RelativeLayout)convertView.findViewById(R.id.ll_sort_discount_wrapper);
                holder.labelView = (TextView)convertView.findViewById(R.id.txt_text);
                holder.bubbleView = (TextView)convertView.findViewById(R.id.txt_bubble);
                convertView.setTag(holder);
            } else {
                holder = (SortDialogAdapter.SortItemHolder)convertView.getTag();
            }

            FilterItem item = this.getItemData(position);
            if (item != null) {
                this.bindItem(holder, item, position);
            }

            return convertView;
        }
    }

    /**
     * Text color and typeface are both set on each path, so a recycled row that was selected loses
     * its bold style.
     */
    private void bindItem(SortDialogAdapter.SortItemHolder holder, FilterItem item, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, item, new Integer(position)}, this, patchRedirect, false, 26531, new Class[]{SortDialogAdapter.SortItemHolder.class, FilterItem.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, item, new Integer(position)}, this, patchRedirect, false, 26531, new Class[]{SortDialogAdapter.SortItemHolder.class, FilterItem.class, Integer.TYPE}, Void.TYPE);
        } else {
            holder.labelView.setText(item.name);
            // The bubble is VISIBLE (0) only when it exists and is visible, otherwise GONE (8).
            // Both branches set visibility so a recycled row drops an earlier bubble.
            if (item.bubble != null && item.bubble.visible) {
                holder.bubbleView.setVisibility(View.VISIBLE);
            } else {
                holder.bubbleView.setVisibility(View.GONE);
            }

            if (position == this.selectedPosition) {
                holder.labelView.setTextColor(this.selectedColor);
                holder.labelView.setTypeface(Typeface.DEFAULT_BOLD);
            } else {
                holder.labelView.setTextColor(this.unselectedColor);
                holder.labelView.setTypeface(Typeface.DEFAULT);
            }

        }
    }

    /**
     * No range check: a position outside the rows, such as -1, leaves every row unselected after
     * the redraw.
     */
    public void setSelectedPosition(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, patchRedirect, false, 26532, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, patchRedirect, false, 26532, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            this.selectedPosition = position;
            this.notifyDataSetChanged();
        }
    }

    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26528, new Class[0], Integer.TYPE)) {
            return ((Integer)PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26528, new Class[0], Integer.TYPE)).intValue();
        } else {
            return this.items.size();
        }
    }

    public Object getItem(int position) {
        return this.getItemData(position);
    }

    public long getItemId(int position) {
        return (long)position;
    }

    /**
     * A position at or past the size gives null, which getView skips; a negative position still
     * reaches List.get and throws IndexOutOfBoundsException.
     */
    public FilterItem getItemData(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, patchRedirect, false, 26529, new Class[]{Integer.TYPE}, FilterItem.class)) {
            return (FilterItem)PatchProxy.accessDispatch(new Object[]{position}, this, patchRedirect, false, 26529, new Class[]{Integer.TYPE}, FilterItem.class);
        } else {
            return this.items != null && position < this.items.size() ? this.items.get(position) : null;
        }
    }

    /**
     * Holds the views found once per inflated row.
     */
    public class SortItemHolder {
        TextView bubbleView;
        TextView labelView;
        RelativeLayout wrapperLayout;

        private SortItemHolder() {
        }
    }
}
