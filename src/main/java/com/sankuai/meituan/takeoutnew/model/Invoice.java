package com.sankuai.meituan.takeoutnew.model;

import android.content.Context;

import com.google.gson.Gson;

import java.io.Serializable;

import unnamed.TakeoutPrefs;

/**
 * An invoice title with its taxpayer id. The one checked last is kept in the prefs for the next
 * order.
 */
public class Invoice implements Serializable {
    private static final String KEY_CHECKED = "checked_invoice";

    public long id;
    public String title;
    public String taxpayerId;

    public Invoice(long id, String title, String taxpayerId) {
        this.id = id;
        this.title = title;
        this.taxpayerId = taxpayerId;
    }

    public static void saveCheckedInvoice(Context context, Invoice invoice) {
        TakeoutPrefs.putString(context, KEY_CHECKED, new Gson().toJson(invoice));
    }
}
