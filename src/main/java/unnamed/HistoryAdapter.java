/*
 * Backs a list of past searches: getCount and getHistoryItem read the list given to the
 * constructor, and getView binds one row per entry. getView keeps each row's text and icon views
 * in a HistoryViewHolder stored as the row tag. Each row shows the keyword, with one of two icons
 * chosen by the isPoi flag. getHistoryItem, getCount and getView first ask PatchProxy.isSupport
 * about quickRedirect, and when it reports support they return what PatchProxy.accessDispatch
 * gives instead of running their own body.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.takeout.library.search.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class HistoryAdapter extends BaseAdapter {

    /**
     * Static, so one value is shared by all instances; it is passed to the PatchProxy checks in
     * getHistoryItem, getCount and getView.
     */
    public static ChangeQuickRedirect quickRedirect;
    private Context context;
    /**
     * The caller's list reference is kept as given and may be null, in which case getCount reports
     * 0 and getHistoryItem returns null.
     */
    private List<HistoryItem> items;

    public HistoryAdapter(Context context, List<HistoryItem> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Returns null only when the list itself is null; an out-of-range pos goes straight to
     * List.get, which throws IndexOutOfBoundsException for standard lists.
     */
    public HistoryItem getHistoryItem(int pos) {
        if (PatchProxy.isSupport(new Object[]{pos}, this, quickRedirect, false, 27096, new Class[] {int.class}, HistoryItem.class)) {
            return (HistoryItem) PatchProxy.accessDispatch(new Object[]{pos}, this, quickRedirect, false, 27096, new Class[] {int.class}, HistoryItem.class);
        } else {
            if (null == items) {
                return null;
            } else {
                return items.get(pos);
            }
        }
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 27095, new Class[0], int.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 27095, new Class[0], int.class);
        } else {
            return (null != items) ? items.size() : 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return getHistoryItem(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids follow positions, so the third row always has id 2 whatever entry it holds.
        return i;
    }

    @Override
    public View getView(int i, View orginalView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{i, orginalView, parent}, this, quickRedirect, false, 27097, new Class[] {int.class, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{i, orginalView, parent}, this, quickRedirect, false, 27097, new Class[] {int.class, View.class, ViewGroup.class}, View.class);
        } else {
            View rowView = orginalView;
            HistoryViewHolder viewHolder;
            // A null view means there is no row to recycle, so one is inflated with no parent. Its
            // two child views are cached in a holder tag so that later binds of the row skip
            // findViewById.
            if (null == rowView) {
                rowView = LayoutInflater.from(context).inflate(R.layout.takeout_adapter_history_poi_item, null);
                viewHolder = new HistoryViewHolder();
                viewHolder.textView = (TextView) rowView.findViewById(R.id.txt_list_item);
                viewHolder.iconView = (ImageView) rowView.findViewById(R.id.history_list_item_img);
                rowView.setTag(viewHolder);
            } else {
                // Rows handed back for reuse come from this method, so their tag is a
                // HistoryViewHolder.
                viewHolder = (HistoryViewHolder) rowView.getTag();
            }
            HistoryItem item = getHistoryItem(i);
            if (null != item) {
                // isPoi true shows the poi drawable and false shows the keyword drawable; the text
                // is the keyword either way.
                if (item.isPoi) {
                    viewHolder.iconView.setImageResource(R.drawable.takeout_search_ic_history_poi);
                } else {
                    viewHolder.iconView.setImageResource(R.drawable.takeout_search_ic_history_key);
                }
                viewHolder.textView.setText(item.keyword);
            }
            return rowView;
        }
    }

    public static class HistoryViewHolder {
        public TextView textView;
        public ImageView iconView;

        /**
         * Private, but the enclosing adapter can still create holders because it sits in the same
         * outer class.
         */
        private HistoryViewHolder() {}
    }

    /**
     * Plain data for one history row; time is not read anywhere in this adapter.
     */
    public static class HistoryItem {
        public String keyword;
        public boolean isPoi;
        public long time;
    }
}
