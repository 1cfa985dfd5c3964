package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.android.takeout.library.search.R;

import java.util.List;

/**
 * The rows of the out-of-area shop list: each shop's name and its state (why it cannot deliver
 * here, or its status text).
 */
public class NonDeliveryAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final List<ListItem> items;

    /**
     * The list is kept as given, so rows appended to it show after notifyDataSetChanged.
     */
    public NonDeliveryAdapter(Context context, List<ListItem> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ListItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        PoiInfo poi = items.get(position).poi;
        return poi == null ? position : poi.id;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.takeout_adapter_non_delivery_poi, parent, false);
        PoiInfo poi = items.get(position).poi;
        ((TextView) view.findViewById(R.id.txt_non_delivery_poi_name)).setText(poi == null ? "" : poi.name);
        TextView state = (TextView) view.findViewById(R.id.txt_non_delivery_poi_state);
        state.setText(poi == null || TextUtils.isEmpty(poi.statusDesc) ? view.getContext().getString(R.string.takeout_non_delivery_out_of_range) : poi.statusDesc);
        return view;
    }
}
