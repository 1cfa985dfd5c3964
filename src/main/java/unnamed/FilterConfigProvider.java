package unnamed;

import android.content.Context;

/**
 * The sorts and filters the home list's filter bar offers: those the service hub holds. While it
 * holds none, they are asked for; the hub's listeners hear when they arrive.
 */
public final class FilterConfigProvider {
    private FilterConfigProvider() {
    }

    public static FilterData getFilterConfig(Context context) {
        FilterData filterData = ServiceHub.getInstance().getFilterData();
        if (filterData == null) {
            ServiceHub.getInstance().fetchFilterData();
        }
        return filterData;
    }
}
