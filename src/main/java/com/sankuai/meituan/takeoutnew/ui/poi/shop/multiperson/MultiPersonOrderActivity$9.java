package com.sankuai.meituan.takeoutnew.ui.poi.shop.multiperson;

import com.android.volley.VolleyError;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.widget.pulltorefresh.PullToRefreshView;
import unnamed.Listeners;

/**
 * Loading the cart failed to reach the server: a page with nothing to show closes after the
 * notice; otherwise the cart stays as shown. A pull that asked for the load ends, so the user can
 * pull again.
 */
public class MultiPersonOrderActivity$9 implements Listeners.ErrorListener {
    private final MultiPersonOrderActivity activity;
    private final boolean finishIfError;

    public MultiPersonOrderActivity$9(MultiPersonOrderActivity activity, boolean finishIfError) {
        this.activity = activity;
        this.finishIfError = finishIfError;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        MultiPersonOrderActivity.access$5200(activity, false);
        if (MultiPersonOrderActivity.access$3400(activity)) {
            return;
        }
        MultiPersonOrderActivity.access$7400(activity).dismissProgress();
        ((PullToRefreshView) activity.findViewById(R.id.pull_multi_person_order)).finishRefresh();
        if (finishIfError) {
            MultiPersonOrderActivity.access$5000(activity, true, "网络信号不佳，请稍后重试");
        } else {
            activity.showToast("网络信号不佳，请稍后重试");
        }
    }
}
