package unnamed;

import android.content.Context;

/** The sorts and filters the home list's filter bar offers: those the service hub holds. */
public final class FilterConfigProvider {
    private FilterConfigProvider() {
    }

    public static FilterData getFilterConfig(Context context) {
        return ServiceHub.getInstance().getFilterData();
    }
}
