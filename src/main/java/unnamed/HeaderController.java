package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.sankuai.meituan.takeoutnew.ui.page.main.home.view.IndexCardCallback;

/**
 * The header of the home list (the cards above the shops and the filter bar's place): it sits in
 * the list as its first header view and tells the page how far it has scrolled.
 */
public class HeaderController {
    private final LinearLayout headerView;
    private final HeaderListener listener;
    private BindingListener bindingListener;
    private IndexCardCallback cardCallback;
    private Rect listRect;
    private boolean resumed;
    private boolean userVisible;

    public HeaderController(Context context, String tag, HeaderListener listener) {
        this.headerView = new LinearLayout(context);
        this.headerView.setOrientation(LinearLayout.VERTICAL);
        this.listener = listener;
    }

    public View getHeaderView() {
        return headerView;
    }

    public void attachListView(ListView listView) {
        listView.addHeaderView(headerView);
    }

    public void setBindingListener(BindingListener bindingListener) {
        this.bindingListener = bindingListener;
    }

    public void setCardCallback(IndexCardCallback cardCallback) {
        this.cardCallback = cardCallback;
    }

    public void setListRect(Rect listRect) {
        this.listRect = listRect;
    }

    public void setUserVisible(boolean userVisible) {
        this.userVisible = userVisible;
    }

    /** How far the header has scrolled up out of the list, in pixels. */
    public int getScrollOffset() {
        return headerView.getParent() == null ? 0 : Math.max(0, -headerView.getTop());
    }

    /** The height at which the header stays pinned under the address bar. */
    public int getPinnedHeight() {
        return headerView.getHeight();
    }

    public boolean isPinned() {
        return getScrollOffset() >= getPinnedHeight() && getPinnedHeight() > 0;
    }

    /** The header's content is bound again for the current place. */
    public void refreshHeader() {
        if (bindingListener != null) {
            bindingListener.onBound();
        }
        listener.onHeaderScrolled();
    }

    public void pause() {
        resumed = false;
    }

    public void resume() {
        resumed = true;
    }

    public interface BindingListener {
        void onBound();
    }

    public interface HeaderListener {
        void onHeaderScrolled();
    }
}
