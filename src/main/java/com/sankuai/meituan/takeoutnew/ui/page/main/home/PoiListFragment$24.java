/*
 * Passes locating results to the fragment's callbacks, each message code mapped to one callback.
 */
package com.sankuai.meituan.takeoutnew.ui.page.main.home;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Takes LocationManager's messages for the page: 241 a fix, 242 no fix, 243 the fix's address,
 * 244 no address.
 */
class PoiListFragment$24 extends Handler {
    private final PoiListFragment fragment;

    PoiListFragment$24(PoiListFragment fragment) {
        // With the main looper, every message is handled on the main thread whichever thread sent
        // it, so the callbacks may touch views.
        super(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public void handleMessage(Message message) {
        // message.obj is cast by code: a Location for 241, a String for 243; codes other than the
        // four are ignored.
        switch (message.what) {
            case 241:
                fragment.onLocateGot((Location) message.obj);
                break;
            case 242:
                fragment.onLocateFailed();
                break;
            case 243:
                fragment.onAddressGot((String) message.obj);
                break;
            case 244:
                fragment.onAddressUnknown();
                break;
            default:
                break;
        }
    }
}
