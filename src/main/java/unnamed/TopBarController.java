package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.sankuai.meituan.takeoutnew.R;

/** The bar that shows the cart's count over the list; a tap on it takes the list to the top. */
public class TopBarController {
    private TextView countText;
    private int count;

    public TopBarController(Activity activity) {
    }

    public void bindView(View root) {
        countText = (TextView) root.findViewById(R.id.txt_top_bar_count);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        countText.setOnClickListener(listener);
    }

    public void setPosition(int count) {
        this.count = count;
    }

    /** Shows the count, or hides the bar while the cart is empty. */
    public void refresh() {
        countText.setText(String.valueOf(count));
        countText.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    public void resume() {
        refresh();
    }

    public boolean isHidden() {
        return countText.getVisibility() != View.VISIBLE;
    }
}
