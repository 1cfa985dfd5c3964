/*
 * Backs a ListView of shops with one list that the setters fill, and binds each shop to a recycled
 * or newly inflated row. Display options (distance, sort, filters, trace id) are kept as fields;
 * exposure reporting to an ExposureTracker happens in getView, but only after resumeTracking or
 * trackExposure has turned it on and a tracker has been set.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.model.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the home shop list: the shop's picture, name, month sales, delivery time and (where
 * turned on) distance. The list it holds is one instance for its whole life, so the
 * exposure tracking that was given it keeps seeing the current shops.
 */
public class PoiAdapter extends BaseAdapter {
    private final Context context;
    private final List<Poi> pois = new ArrayList<>();
    private final List<AdapterBinder.Callback> bindingCallbacks = new ArrayList<>();
    private ExposureTracker exposureTracker;
    private boolean tracking;
    private boolean distanceEnabled;
    private long sortType;
    private ArrayList<String> filterCodes;
    private String rankTraceId = "";

    public PoiAdapter(Context context) {
        this.context = context;
    }

    /**
     * Neither setPois nor appendPois calls notifyDataSetChanged, so the caller must; clear does it
     * itself. A null list here leaves the adapter empty.
     */
    public void setPois(List<Poi> list) {
        pois.clear();
        appendPois(list);
    }

    public void appendPois(List<Poi> list) {
        if (list != null) {
            pois.addAll(list);
        }
    }

    /**
     * Returns the live list, not a copy; changes to it show after the next notify.
     */
    public List<Poi> getPois() {
        return pois;
    }

    public void clear() {
        pois.clear();
        notifyDataSetChanged();
    }

    public void setSortAndFilter(long sortType, ArrayList<String> filterCodes) {
        this.sortType = sortType;
        this.filterCodes = filterCodes;
    }

    public void setRankTraceId(String rankTraceId) {
        this.rankTraceId = rankTraceId;
    }

    /**
     * Duplicates, by equals, are ignored, so registering the same callback twice keeps one entry.
     */
    public void addBindingCallback(AdapterBinder.Callback callback) {
        if (!bindingCallbacks.contains(callback)) {
            bindingCallbacks.add(callback);
        }
    }

    public void setDistanceEnabled(boolean distanceEnabled) {
        this.distanceEnabled = distanceEnabled;
    }

    void setExposureTracker(ExposureTracker exposureTracker) {
        this.exposureTracker = exposureTracker;
    }

    /** Rows shown from now on are reported as exposed. */
    public void resumeTracking() {
        tracking = true;
    }

    /** Reports the rows on screen now, and those shown later. */
    public void trackExposure() {
        // Tracking is switched on before the redraw so the rows rebuilt now are reported too.
        resumeTracking();
        notifyDataSetChanged();
    }

    /** Long presses do nothing on the home list's rows. */
    public AdapterView.OnItemLongClickListener createLongClickListener(ListView listView) {
        return new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                return false;
            }
        };
    }

    @Override
    public int getCount() {
        return pois.size();
    }

    @Override
    public Poi getItem(int position) {
        return pois.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the shop's id; hasStableIds is not overridden, so the ListView does not rely
        // on it.
        return pois.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row still shows its previous shop, so every view below is rebound, including
        // the distance visibility.
        View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.takeout_adapter_poi_list_item, parent, false);
        Poi poi = pois.get(position);
        ImageView picture = (ImageView) row.findViewById(R.id.img_poi_list_picture);
        // The shop icon stands in both while loading and when the picture fails.
        ImageLoader3.load(context, ImageUrlBuilder.build(context, poi.picUrl, picture, ImageUrlBuilder.DEFAULT_STYLE), picture,
                R.drawable.takeout_meituan_poi_icon, R.drawable.takeout_meituan_poi_icon);
        ((TextView) row.findViewById(R.id.txt_poi_list_name)).setText(poi.getName());
        ((TextView) row.findViewById(R.id.txt_poi_list_month_sales)).setText(poi.monthSalesTip);
        ((TextView) row.findViewById(R.id.txt_poi_list_delivery_time)).setText(poi.deliveryTimeTip);
        TextView distance = (TextView) row.findViewById(R.id.txt_poi_list_distance);
        distance.setVisibility(distanceEnabled ? View.VISIBLE : View.GONE);
        distance.setText(poi.distance);
        // Reported only while tracking is on and a tracker is set; each redraw of a row reports it
        // again.
        if (tracking && exposureTracker != null) {
            exposureTracker.onRowShown(poi, position);
        }
        return row;
    }
}
