/*
 * Turns a FilterOption's items into selectable cards that show a name, an optional icon and an
 * optional bubble, and reports taps to an OnFilterChangeListener as addFilter and removeFilter
 * calls. getView inflates or reuses a row, then bindViewHolder runs the bind steps in a fixed
 * order, ending with a click listener that goes to toggleMultiSelect or selectSingle depending on
 * the option's multiSelect flag. When a card is bound, its selected look comes from the shared
 * selectedMap. After that, the click handlers read the card view's own selected flag rather than
 * the map. In single-select mode selectedId tracks the one chosen id, with "0" meaning none.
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
import android.widget.TextView;

import com.meituan.android.takeout.library.search.R;
import com.meituan.android.takeout.library.search.filterbar.implement.view.view.PoiFilterActivityDialogFragment.OnFilterChangeListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class FilterCardAdapter extends BaseAdapter {
    /**
     * Most methods here first call PatchProxy.isSupport with this field and a per-method number;
     * when that returns true, the call is handed to PatchProxy.accessDispatch and the method's own
     * body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private OnFilterChangeListener callback = null;

    /**
     * Holds the option's items in display order, and adapter positions index straight into it. It
     * stays empty when the option is null or its item list is null or empty.
     */
    public ArrayList<FilterOption.Item> items = new ArrayList<>();

    /**
     * Fixed at construction, and false when no option is given, so a null option behaves as
     * single-select.
     */
    private boolean multiSelect = false;

    /**
     * Id of the one selected card in single-select mode, where "0" means nothing is selected.
     * selectSingle skips the removeFilter call for that value, and multi-select mode never reads
     * or writes this field.
     */
    private String selectedId = "0";
    /**
     * Keyed by item id, and a card starts selected when its id maps to a non-null value. May be
     * null, in which case no card starts selected.
     */
    private ArrayMap selectedMap = null;

    /**
     * filterOption may be null. Its items are copied into this adapter's own list, while the
     * callback and selectedMap references are kept as given.
     */
    public FilterCardAdapter(Context context, FilterOption filterOption, OnFilterChangeListener callback, ArrayMap selectedMap) {
        this.context = context;
        this.multiSelect = filterOption != null && filterOption.multiSelect;
        items.clear();
        if (filterOption != null && filterOption.items != null && filterOption.items.size() > 0) {
            items.addAll(filterOption.items);
        }
        this.callback = callback;
        this.selectedMap = selectedMap;
    }

    /**
     * Views found once per inflated row and then kept in the row's tag for reuse.
     */
    public class FilterCardViewHolder {
        ImageView icon;
        TextView title;
        TextView card;
        TextView bubble;

        private FilterCardViewHolder() {}
    }

    /**
     * Rows are recycled, so each step sets its view for both the on and off case, and no state
     * from the row's previous item survives. bindClick runs last so the listener matches this
     * position.
     */
    private void bindViewHolder(final FilterCardViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26465, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26465, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        bindTitle(holder, position);
        bindBackground(holder, position);
        bindSelection(holder, position);
        bindIcon(holder, position);
        bindBubble(holder, position);
        bindClick(holder, position);
    }

    /**
     * Keeps card, title and icon in the same selected state and switches the title between bold
     * and normal. toggleMultiSelect and selectSingle read the state back from holder.card, so
     * these views must stay in step.
     */
    private void setItemSelected(FilterCardViewHolder holder, boolean selected) {
        if (PatchProxy.isSupport(new Object[]{holder, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26474, new Class[]{FilterCardViewHolder.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Byte(selected ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 26474, new Class[]{FilterCardViewHolder.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        holder.card.setSelected(selected);
        holder.title.setSelected(selected);
        if (selected) {
            holder.title.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            holder.title.setTypeface(Typeface.DEFAULT);
        }
        holder.icon.setSelected(selected);
    }

    private void bindTitle(FilterCardViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26466, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26466, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        FilterOption.Item item = getFilterItem(position);
        holder.title.setText(item.name);
    }

    private void bindBackground(FilterCardViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26467, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26467, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Reapplied on every bind so a recycled row always carries the card background.
        holder.card.setBackgroundResource(R.drawable.takeout_widget_filter_bar_filter_dialog_card_item_background);
    }

    private void bindSelection(FilterCardViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26468, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26468, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        FilterOption.Item item = getFilterItem(position);
        // A card is selected only when the map exists and its id maps to a non-null value. For
        // example, a map holding the id "12" mapped to true marks the card with id "12", while a
        // key mapped to null leaves it unselected.
        boolean selected = selectedMap != null && (Boolean) selectedMap.get(item.id) != null;
        if (selected) {
            // If the map holds several ids from this list, each bound selected card overwrites
            // selectedId, so the one bound last wins.
            if (!multiSelect) {
                selectedId = item.id;
            }
            setItemSelected(holder, true);
        } else {
            setItemSelected(holder, false);
        }
    }

    private void bindBubble(FilterCardViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26469, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26469, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        FilterOption.Item item = getFilterItem(position);
        // The bubble shows only when bubbleInfo exists and is flagged visible. Otherwise GONE
        // removes it from the layout entirely.
        if (item.bubbleInfo != null && item.bubbleInfo.visible) {
            holder.bubble.setVisibility(View.VISIBLE);
        } else {
            holder.bubble.setVisibility(View.GONE);
        }
    }

    private void bindClick(final FilterCardViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26470, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26470, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // A new listener is made on every bind, capturing this holder and position, so a recycled
        // card reports the item it currently shows.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 26553, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 26553, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                if (multiSelect) {
                    toggleMultiSelect(holder, position);
                } else {
                    selectSingle(holder, position);
                }
            }
        };
        holder.card.setOnClickListener(onClickListener);
    }

    private void toggleMultiSelect(FilterCardViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26471, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26471, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        FilterOption.Item item = getFilterItem(position);
        // Toggles on the card's current look rather than on selectedMap. A selected card is
        // cleared and removed, anything else is selected and added. Only this card changes, so no
        // full redraw is requested.
        if (holder.card.isSelected()) {
            setItemSelected(holder, false);
            callback.removeFilter(item.id);
        } else {
            setItemSelected(holder, true);
            callback.addFilter(item.id);
        }
    }

    private void selectSingle(FilterCardViewHolder holder, final int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26472, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26472, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        FilterOption.Item item = getFilterItem(position);
        // Tapping the already selected card clears the single selection: the filter is removed,
        // selectedId goes back to "0", and only this card is redrawn, without
        // notifyDataSetChanged.
        if (holder.card.isSelected()) {
            callback.removeFilter(item.id);
            selectedId = "0";
            setItemSelected(holder, false);
            bindIcon(holder, position);
            return;
        }
        // Removes the previous choice only when it is a real id. For example, with selectedId "12"
        // and a tap on id "15", removeFilter("12") runs, selectedId becomes "15", and
        // addFilter("15") follows.
        if (!TextUtils.isEmpty(selectedId) && !"0".equals(selectedId)) {
            callback.removeFilter(selectedId);
        }
        selectedId = item.id;
        callback.addFilter(item.id);
        setItemSelected(holder, true);
        // Rebinds every visible card from selectedMap, so the previously selected card's look
        // follows whatever the map holds after the callbacks. bindSelection may also reassign
        // selectedId during this pass.
        notifyDataSetChanged();
    }

    private void bindIcon(final FilterCardViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26473, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 26473, new Class[]{FilterCardViewHolder.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        FilterOption.Item item = getFilterItem(position);
        // Only ids "-7" and "49" get an icon, each its own drawable. Every other id hides the icon
        // so a recycled row never keeps a stale one.
        switch (item.id) {
            case "-7":
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.takeout_widget_filter_bar_filter_dialog_card_item_icon);
                break;
            case "49":
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageResource(R.drawable.takeout_widget_filter_bar_filter_dialog_card_item_icon_self_delivery);
                break;
            default:
                holder.icon.setVisibility(View.GONE);
                break;
        }
    }

    public FilterOption.Item getFilterItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 26463, new Class[]{Integer.TYPE}, FilterOption.Item.class)) {
            return (FilterOption.Item) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 26463, new Class[]{Integer.TYPE}, FilterOption.Item.class);
        }
        // Returns null for a position at or past the end. A negative position reaches items.get
        // and throws IndexOutOfBoundsException.
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getCount() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 26462, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 26462, new Class[0], Integer.TYPE)).intValue() : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getFilterItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the item list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 26464, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 26464, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        FilterCardViewHolder holder;
        if (convertView == null) {
            holder = new FilterCardViewHolder();
            // Passing parent with false takes layout params from the parent without attaching the
            // row, leaving that to the adapter view.
            convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.takeout_widget_filter_bar_filter_dialog_filter_card_item, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.txt_activity_cond);
            holder.card = (TextView) convertView.findViewById(R.id.txt_bg_activity_cond);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_activity_cond);
            holder.bubble = (TextView) convertView.findViewById(R.id.txt_bubble);

            convertView.setTag(holder);
        } else {
            // A reused row already carries its holder in the tag set when it was first inflated.
            holder = (FilterCardViewHolder) convertView.getTag();
        }

        bindViewHolder(holder, position);
        return convertView;
    }
}
