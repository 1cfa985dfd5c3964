/*
 * Shows one filter group's options as list rows and turns row taps into add or remove calls on a
 * listener, in either single-choice or multi-choice mode. The adapter copies the group's items
 * into its own list but keeps the caller's selection map by reference and only reads it. Selection
 * is changed solely through the listener, after which the adapter calls notifyDataSetChanged so
 * each row is rebound against the map's current contents. Every method first asks PatchProxy
 * whether a replacement body is registered for it and, if so, returns the dispatched result
 * instead of running its own code.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.takeout.library.search.R;
import com.meituan.android.takeout.library.search.filterbar.implement.view.view.PoiFilterActivityDialogFragment.OnFilterChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class FilterListAdapter extends BaseAdapter {
    /**
     * Shared by all instances; while it leaves PatchProxy.isSupport false, every method runs its
     * own body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ArrayList<FilterOption.Item> items = new ArrayList<FilterOption.Item>();
    /**
     * Held by reference from the caller and never written here; a row counts as selected when its
     * item id is a key of this map.
     */
    private ArrayMap<String, Boolean> selectedMap;
    private OnFilterChangeListener callback;
    /**
     * Kept for its multiSelect flag, which picks the tap behaviour in bindData.
     */
    private FilterOption data;

    public FilterListAdapter(Context context, FilterOption filterOption, OnFilterChangeListener listener, ArrayMap map) {
        this.context = context;
        items.addAll(filterOption.items);
        selectedMap = map;
        callback = listener;
        data = filterOption;
    }

    /**
     * Caches a row's child views on the row's tag so a recycled row skips the findViewById
     * lookups.
     */
    public static class FilterListViewHolder {
        public ImageView icon;
        public TextView remarks;
        public TextView title;
        public LinearLayout content;
        public TextView bubble;

        FilterListViewHolder() {}
    }

    public FilterOption.Item getFilterItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 26537, new Class[]{Integer.TYPE}, FilterOption.Item.class)) {
            return (FilterOption.Item) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 26537, new Class[]{Integer.TYPE}, FilterOption.Item.class);
        }
        return items.get(position);
    }

    @Override
    public int getCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26536, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26536, new Class[0], Integer.TYPE)).intValue() : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getFilterItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are only stable while the item list stays
        // unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 26538, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 26538, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        return buildView(position, convertView, parent);
    }

    private View buildView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 26539, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 26539, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        // Rows are inflated and given a holder only when the list has no recycled view to hand
        // back; a recycled view already carries its holder as its tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.takeout_widget_filter_bar_filter_dialog_filter_list_item, parent, false);
            FilterListViewHolder holder = new FilterListViewHolder();
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.remarks = (TextView) convertView.findViewById(R.id.filter_remarks);
            holder.title = (TextView) convertView.findViewById(R.id.filter_text);
            holder.content = (LinearLayout) convertView.findViewById(R.id.content);
            holder.bubble = (TextView) convertView.findViewById(R.id.txt_bubble);

            convertView.setTag(holder);
        }

        bindData((FilterListViewHolder) convertView.getTag(), getFilterItem(position), position);
        return convertView;
    }

    /**
     * Null and empty text both hide the view with GONE; any other text makes it visible again,
     * which matters because rows are reused.
     */
    private void setTextOrHide(TextView view, String text) {
        if (PatchProxy.isSupport(new Object[]{view, text}, this, changeQuickRedirect, false, 26541, new Class[]{TextView.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view, text}, this, changeQuickRedirect, false, 26541, new Class[]{TextView.class, String.class}, Void.TYPE);
            return;
        }
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        view.setText(text);
    }

    private void bindData(FilterListViewHolder holder, final FilterOption.Item item, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, item, new Integer(position)}, this, changeQuickRedirect, false, 26540, new Class[]{FilterListViewHolder.class, FilterOption.Item.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, item, new Integer(position)}, this, changeQuickRedirect, false, 26540, new Class[]{FilterListViewHolder.class, FilterOption.Item.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        setTextOrHide(holder.title, item.name);
        setTextOrHide(holder.remarks, item.remark);
        // The bubble shows only when bubbleInfo exists and is marked visible; a null bubbleInfo
        // hides it.
        if (item.bubbleInfo != null && item.bubbleInfo.visible) {
            holder.bubble.setVisibility(View.VISIBLE);
        } else {
            holder.bubble.setVisibility(View.GONE);
        }
        loadIcon(holder, item.iconUrl);
        // An empty remark is downgraded from GONE to INVISIBLE so the remark still takes up its
        // space and rows keep a consistent layout.
        if (holder.remarks.getVisibility() == View.GONE) {
            holder.remarks.setVisibility(View.INVISIBLE);
        }
        // Bold text in the selected colour marks items whose id is a key in the shared map; every
        // other row is reset to the plain style because the view may be recycled.
        if (selectedMap.containsKey(item.id)) {
            holder.title.setTextColor(context.getResources().getColor(R.color.takeout_widget_filter_bar_filter_dialog_list_item_text_selected));
            holder.title.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.title.setTextColor(context.getResources().getColor(R.color.takeout_widget_filter_bar_filter_dialog_list_item_text_unselected));
            holder.title.setTypeface(Typeface.DEFAULT);
        }
        holder.content.setVisibility(View.VISIBLE);
        holder.content.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 26511, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 26511, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                String lastId = ""; //单选时本列表中第一个已选中并被取消的 id

                // Multi-select toggles the tapped id: remove it if it is already a key, otherwise
                // add it. The return right after removeFilter ends the loop over keySet as soon as
                // the callback has run, so the iteration never continues past that call.
                if (data.multiSelect) {
                    for (String key : selectedMap.keySet()) {
                        if(TextUtils.equals(key, item.id)){
                            callback.removeFilter(item.id);
                            notifyDataSetChanged();
                            return;
                        }
                    }
                    callback.addFilter(item.id);
                } else {
                    // Single-select looks for the first selected key that belongs to this list and
                    // removes it. Keys from other groups are skipped because they match no item
                    // here. The labelled break stops both loops right after the removal.
                    keys:
                    for (String key : selectedMap.keySet()) { //单选
                        for(FilterOption.Item listItem: items){
                            if(TextUtils.equals(key, listItem.id)){
                                lastId = key;
                                callback.removeFilter(key);
                                break keys;
                            }
                        }
                    }
                    // Tapping the item that was already selected only clears it. With items A and
                    // B and A selected, tapping A removes A, leaves lastId as A and adds nothing;
                    // tapping B removes A and then adds B.
                    if (!TextUtils.equals(lastId, item.id)) {
                        callback.addFilter(item.id);
                    }
                }

                // The redraw reads the map again, so the rows reflect whatever the listener's add
                // and remove calls left in it.
                notifyDataSetChanged();
            }
        });
    }

    private void loadIcon(FilterListViewHolder holder, String iconUrl) {
        if (PatchProxy.isSupport(new Object[]{holder, iconUrl}, this, changeQuickRedirect, false, 26542, new Class[]{FilterListViewHolder.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, iconUrl}, this, changeQuickRedirect, false, 26542, new Class[]{FilterListViewHolder.class, String.class}, Void.TYPE);
        } else {
            // A non-empty URL is loaded asynchronously with the default icon used as both
            // placeholder and error image.
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageLoader3.load(context, ImageUrlBuilder.build(context, iconUrl, holder.icon, 80), holder.icon, R.drawable.takeout_widget_filter_bar_filter_dialog_list_item_icon, R.drawable.takeout_widget_filter_bar_filter_dialog_list_item_icon);
                return;
            }

            // Without a URL the old image is cleared first, since a recycled row may still show
            // another item's icon, and the default icon is set as the background.
            holder.icon.setImageDrawable(null);
            holder.icon.setBackgroundResource(R.drawable.takeout_widget_filter_bar_filter_dialog_list_item_icon);
        }
    }
}
