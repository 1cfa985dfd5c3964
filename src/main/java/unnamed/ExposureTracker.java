package unnamed;

import android.widget.ListView;

import com.sankuai.meituan.takeoutnew.model.Poi;

/** Reports each shop row of a list as exposed under its key, once until the key is refreshed. */
public class ExposureTracker {
    private final String key;

    public ExposureTracker(PoiAdapter adapter, ListView listView, String key) {
        this.key = key;
        adapter.setExposureTracker(this);
    }

    void onRowShown(Poi poi, int position) {
        if (ExposureRegistry.getInstance().markExposed(key, poi.getId())) {
            ExposeManager.getInstance().recordEvent(key, poi, position, System.currentTimeMillis());
        }
    }
}
