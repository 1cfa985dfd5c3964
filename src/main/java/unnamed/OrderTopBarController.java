package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.ui.page.main.order.OrderListFragment;

import java.util.List;

/**
 * The notices over the order lists, one line each; the bar is hidden when there are none.
 */
public class OrderTopBarController {
    private final Activity activity;
    private OrderListFragment fragment;
    private ViewGroup bar;

    public OrderTopBarController(Activity activity) {
        this.activity = activity;
    }

    public void setFragment(OrderListFragment fragment) {
        this.fragment = fragment;
    }

    public void initView(View root) {
        bar = (ViewGroup) root.findViewById(R.id.order_top_bar);
        reset();
    }

    public void setItems(List<OrderListData.TopBarItem> items) {
        bar.removeAllViews();
        for (OrderListData.TopBarItem item : items) {
            TextView line = new TextView(activity);
            line.setText(item.text);
            bar.addView(line);
        }
        bar.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void reset() {
        bar.removeAllViews();
        bar.setVisibility(View.GONE);
    }

    /** Nothing runs in the bar while the page is away. */
    public void onPause() {
    }
}
