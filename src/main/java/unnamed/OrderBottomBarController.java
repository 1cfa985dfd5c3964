package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.ui.page.main.order.OrderListFragment;

/**
 * The notices under the order lists, in one line; the bar is hidden when there are none. Each
 * update is passed on to the fragment, which may refresh the list it was waiting on.
 */
public class OrderBottomBarController {
    private OrderListFragment fragment;
    private TextView bar;

    public OrderBottomBarController(Activity activity) {
    }

    public void setFragment(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    public void initView(View root) {
        bar = (TextView) root.findViewById(R.id.order_bottom_bar);
        bar.setVisibility(View.GONE);
    }

    public void setData(OrderListData.BottomBarInfo info) {
        boolean empty = info == null || info.items.isEmpty();
        bar.setText(empty ? "" : TextUtils.join("  ", info.items));
        bar.setVisibility(empty ? View.GONE : View.VISIBLE);
        fragment.onBottomInfoUpdated(info);
    }
}
