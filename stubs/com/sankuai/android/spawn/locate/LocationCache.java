// Stand-in for the location cache of the maker's spawn locate library (not served): the cache
// that the app subclasses, over the process's master locator.
package com.sankuai.android.spawn.locate;

import com.meituan.android.common.locate.MasterLocator;

public class LocationCache {
    private final MasterLocator masterLocator;

    public LocationCache(MasterLocator masterLocator) {
        this.masterLocator = masterLocator;
    }
}
