package com.sankuai.meituan.takeoutnew.ui.poi.shop;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.meituan.android.takeout.library.search.ui.search.inshop.InshopSearchPageFragment;
import com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson.MultiPersonOrderActivity;

/**
 * The shop page in its plainest form: the shop's goods as its in-shop search offers them (its hot
 * goods, and those a keyword finds), with the counts of the shop's cart, and its group order.
 */
public class RestaurantActivity extends ActionBarActivity {
    public static final String EXTRA_POI_ID = "poi_id";
    public static final String EXTRA_POI_NAME = "poi_name";
    public static final String EXTRA_REF = "ref";
    public static final String EXTRA_TAG = "tag";
    /** True when "order again" has just filled the shop's cart. */
    public static final String EXTRA_FROM_ORDER_AGAIN = "from_order_again";
    private static final int MENU_GROUP_ORDER = 1;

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(EXTRA_POI_NAME));
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, InshopSearchPageFragment.newInstance(getIntent().getLongExtra(EXTRA_POI_ID, 0))).commitNow();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, MENU_GROUP_ORDER, Menu.NONE, "拼单").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return true;
    }

    /** The group order shares the shop's cart as a new group cart (page source 0: the share button). */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_GROUP_ORDER) {
            MultiPersonOrderActivity.shareBill(getIntent().getLongExtra(EXTRA_POI_ID, 0), "", null, this, null, 0);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
