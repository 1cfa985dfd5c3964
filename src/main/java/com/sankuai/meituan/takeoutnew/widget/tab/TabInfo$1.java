/*
 * Parcelable creator: it rebuilds a TabInfo through TabInfo's Parcel constructor and returns an
 * array of the requested length, all null.
 */
package com.sankuai.meituan.takeoutnew.widget.tab;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * TabInfo's CREATOR.
 */
class TabInfo$1 implements Parcelable.Creator<TabInfo> {

    public TabInfo createFromParcel(Parcel parcel) {
        return new TabInfo(parcel);
    }

    public TabInfo[] newArray(int size) {
        return new TabInfo[size];
    }
}
