package com.sankuai.meituan.takeoutnew.ui.poi.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.sankuai.meituan.takeoutnew.base.BaseActivity;

/**
 * The shop page: a shop's menu and its cart. Its content comes with the shop page's own issue;
 * here it is opened with the shop it shows.
 */
public class RestaurantActivity extends BaseActivity {
    public static final String EXTRA_POI_ID = "poi_id";
    public static final String EXTRA_POI_NAME = "poi_name";
    public static final String EXTRA_REF = "ref";
    public static final String EXTRA_TAG = "tag";
    /** True when "order again" has just filled the shop's cart. */
    public static final String EXTRA_FROM_ORDER_AGAIN = "from_order_again";

    public static Intent buildIntent(Context context, long poiId, String poiName, String ref, String tag, boolean fromOrderAgain) {
        Intent intent = new Intent(context, RestaurantActivity.class);
        intent.putExtra(EXTRA_POI_ID, poiId);
        intent.putExtra(EXTRA_POI_NAME, poiName);
        intent.putExtra(EXTRA_REF, ref);
        intent.putExtra(EXTRA_TAG, tag);
        intent.putExtra(EXTRA_FROM_ORDER_AGAIN, fromOrderAgain);
        return intent;
    }

    public static void launch(Activity activity, long poiId, String poiName, String ref, String tag, boolean fromOrderAgain) {
        activity.startActivity(buildIntent(activity, poiId, poiName, ref, tag, fromOrderAgain));
    }
}
