package unnamed;

import android.support.v4.util.LongSparseArray;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;
import com.sankuai.meituan.takeoutnew.ui.page.main.view.BottomStatusView;

/**
 * The bottom bar of the main page while the user has an order in progress: the shop, the
 * order's state and the unread chat messages of the order.
 */
public class OrderStatusView extends BottomStatusView {
    private final TextView titleView;
    private final TextView statusView;
    private final TextView unreadView;
    private long orderId;

    public OrderStatusView(MainActivity activity, View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.bottom_order_title);
        statusView = (TextView) view.findViewById(R.id.bottom_order_status);
        unreadView = (TextView) view.findViewById(R.id.bottom_order_unread);
    }

    public void bind(OrderInfo2 orderInfo) {
        orderId = orderInfo.orderId;
        titleView.setText(orderInfo.poiName);
        statusView.setText(orderInfo.statusDesc);
    }

    /** Shown on a tab page, the same way as on the home page. */
    public void showOnTab() {
        show();
    }

    /** The unread chat messages per chat session; the order's chat session has the order's id. */
    public void setOrderCounts(LongSparseArray<Integer> counts) {
        Integer unread = counts.get(orderId);
        if (unread != null && unread > 0) {
            unreadView.setText(String.valueOf(unread));
            unreadView.setVisibility(View.VISIBLE);
        } else {
            unreadView.setVisibility(View.GONE);
        }
    }
}
