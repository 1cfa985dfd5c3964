package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.model.Poi;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the home shop list. The list it holds is one instance for its whole life, so the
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

    public void setPois(List<Poi> list) {
        pois.clear();
        appendPois(list);
    }

    public void appendPois(List<Poi> list) {
        if (list != null) {
            pois.addAll(list);
        }
    }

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
        return pois.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        int padding = ScreenUtils.dp2px(context, 12.0f);
        row.setPadding(padding, padding, padding, padding);
        Poi poi = pois.get(position);
        row.setText(poi.getName());
        if (tracking && exposureTracker != null) {
            exposureTracker.onRowShown(poi, position);
        }
        return row;
    }
}
