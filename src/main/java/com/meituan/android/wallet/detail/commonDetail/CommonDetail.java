package com.meituan.android.wallet.detail.commonDetail;

import com.meituan.android.paybase.utils.JsonBean;

import java.io.Serializable;
import java.util.List;

/**
 * The detail of a balance record: its title and its rows (a name and a value each).
 */
@JsonBean
public class CommonDetail implements Serializable {
    private String title;
    private List<Item> items;

    public String getTitle() {
        return title;
    }

    public List<Item> getItems() {
        return items;
    }

    @JsonBean
    public static class Item implements Serializable {
        private String name;
        private String value;

        @Override
        public String toString() {
            return name + "  " + value;
        }
    }
}
