package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.takeout.library.search.ui.search.global.GlobalSearchActivity;
import com.sankuai.meituan.takeoutnew.R;

/** The bar over the home list with the address the list is for; it collapses as the list scrolls. */
public class AddressBar {
    private View bar;
    private TextView addressText;

    public AddressBar(Activity activity) {
    }

    public void bindView(View root) {
        bar = root.findViewById(R.id.layout_address_bar);
        addressText = (TextView) root.findViewById(R.id.txt_address);
        root.findViewById(R.id.img_search_entry).setOnClickListener(view -> GlobalSearchActivity.start(view.getContext()));
    }

    public int getHeaderHeight() {
        bar.measure(0, 0);
        return bar.getMeasuredHeight();
    }

    public void setAddress(String address) {
        addressText.setText(address);
    }

    /** Expanded, the bar is drawn as the pinned header's top. */
    public void setExpanded(boolean expanded) {
        bar.setSelected(expanded);
    }

    public void show() {
        bar.setVisibility(View.VISIBLE);
    }

    public void hide() {
        bar.setVisibility(View.GONE);
    }

    public void collapse() {
        addressText.setVisibility(View.GONE);
    }

    public void expand() {
        bar.setVisibility(View.VISIBLE);
        addressText.setVisibility(View.VISIBLE);
    }
}
