// Stand-in for Dianping's Nova widget library (com.dianping.widget, not served): its RecyclerView adds exposure tracking, which this plain RecyclerView leaves out.
package com.dianping.widget.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class NovaRecyclerView2 extends RecyclerView {

    public NovaRecyclerView2(Context context) {
        super(context);
    }
}
