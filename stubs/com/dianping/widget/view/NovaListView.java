// Stand-in for the maker's list widget library (com.dianping.widget), which no registry serves:
// a ListView that names the block its rows' exposure is reported under.
package com.dianping.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NovaListView extends ListView {
    private String exposeBlockId;

    public NovaListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExposeBlockId(String exposeBlockId) {
        this.exposeBlockId = exposeBlockId;
    }

    /** A new list: the rows already reported may be reported again. */
    public void resetExposeState() {
        if (exposeBlockId != null) {
            unnamed.ExposureRegistry.getInstance().refreshKeys(new String[]{exposeBlockId});
        }
    }
}
