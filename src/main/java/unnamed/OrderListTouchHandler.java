package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.widget.scrollview.NoInterceptObservableScrollView;

/**
 * Lets an order list scroll the order tab's outer page while the list is touched at its top, and
 * keeps the outer page still otherwise.
 */
public class OrderListTouchHandler implements View.OnTouchListener {
    private final NoInterceptObservableScrollView scrollView;

    public OrderListTouchHandler(View root) {
        scrollView = (NoInterceptObservableScrollView) root.findViewById(R.id.layout_scroll);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            scrollView.setScrollEnabled(!view.canScrollVertically(-1));
        }
        return false;
    }
}
