package com.sankuai.meituan.takeoutnew.manager.order.retail;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.sankuai.meituan.takeoutnew.model.RetailBillingItem;

import unnamed.TakeoutPrefs;

/**
 * Keeps the retail goods the user is buying straight away, outside a shop's cart, so the checkout
 * can order it. It is saved in the prefs and read back when the app starts.
 */
public class RetailOrderManager {
    private static final String KEY_ITEM = "retail_billing_item";
    private static RetailOrderManager instance;
    private RetailBillingItem retailBillingItem;

    public static synchronized RetailOrderManager getInstance() {
        if (instance == null) {
            instance = new RetailOrderManager();
        }
        return instance;
    }

    public void init(Application application) {
        String json = TakeoutPrefs.getString(application, KEY_ITEM, null);
        if (json != null) {
            retailBillingItem = new Gson().fromJson(json, RetailBillingItem.class);
        }
    }

    /** Without a context the item is kept only until the app ends. */
    public void setRetailBillingItem(Context context, RetailBillingItem item) {
        this.retailBillingItem = item;
        if (context != null) {
            TakeoutPrefs.putString(context, KEY_ITEM, new Gson().toJson(item));
        }
    }

    public RetailBillingItem getRetailBillingItem() {
        return retailBillingItem;
    }
}
