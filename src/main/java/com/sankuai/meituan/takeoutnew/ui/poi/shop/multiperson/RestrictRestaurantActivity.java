package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import android.app.Activity;
import android.content.Intent;

import com.sankuai.meituan.takeoutnew.ui.poi.shop.RestaurantActivity;

/**
 * The shop page while ordering together with others (multi-person mode), where the menu is
 * limited to what the shared cart allows.
 */
public class RestrictRestaurantActivity extends RestaurantActivity {

    public static void launch(Activity activity, long poiId, String poiName, String ref, String tag, boolean fromOrderAgain) {
        Intent intent = buildIntent(activity, poiId, poiName, ref, tag, fromOrderAgain);
        intent.setClass(activity, RestrictRestaurantActivity.class);
        activity.startActivity(intent);
    }
}
