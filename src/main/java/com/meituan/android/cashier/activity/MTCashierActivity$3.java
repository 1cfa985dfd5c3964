/*
 * Counts the installed apps with AsyncTask on a worker thread, then handles the count on the main
 * thread. The count is stored under the preference key installed_apps. When the caller passed -1
 * as the kept count, the same callback also sends the routing request with the fresh count; any
 * other value only refreshes the stored count.
 */
package com.meituan.android.cashier.activity;

import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.meituan.android.cashier.retrofit.CashierRequestService;

import unnamed.PayConfigManager;
import unnamed.RequestEnvironment;
import unnamed.RequestServiceFactory;
import unnamed.RootChecker;

/**
 * Counts the installed apps off the main thread and keeps the count for the next routing. The
 * first time (no count kept yet) the routing waits for it and is sent from here.
 */
class MTCashierActivity$3 extends AsyncTask<String, Void, Integer> {
    private final MTCashierActivity activity;
    private final SharedPreferences preferences;
    private final int keptCount;
    /**
     * Passed on unchanged as the routing request's failed_flow_type field.
     */
    private final String failedFlowType;

    MTCashierActivity$3(MTCashierActivity activity, SharedPreferences preferences, int keptCount, String failedFlowType) {
        this.activity = activity;
        this.preferences = preferences;
        this.keptCount = keptCount;
        this.failedFlowType = failedFlowType;
    }

    @Override
    protected Integer doInBackground(String... params) {
        // Flag 0 asks for no extra package details; only the size of the list is used.
        return activity.getPackageManager().getInstalledPackages(0).size();
    }

    @Override
    protected void onPostExecute(Integer count) {
        preferences.edit().putInt("installed_apps", count).apply();
        // -1 is the caller's sign that no count was stored yet.
        if (keptCount == -1) {
            // Answers reach the screen as request 1370; the rooted flag goes as "1" or "0" and the
            // count as its decimal string, so 57 apps are sent as "57".
            RequestServiceFactory.getInstance().createService(RequestEnvironment.current(), CashierRequestService.class, activity, 1370)
                    .startRouting(MTCashierActivity.access$2700(activity), MTCashierActivity.access$2900(activity),
                            RootChecker.isDeviceRooted() ? "1" : "0", String.valueOf(count),
                            MTCashierActivity.access$3000(activity), failedFlowType, PayConfigManager.getProvider().getExtraParam());
        }
    }
}
