package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sankuai.meituan.takeoutnew.R;

/**
 * The tip bubble shown above one of the main screen's tabs: an icon (a url, or a placeholder
 * drawable while it loads or when there is none) and a line of text.
 */
public class BubblePopupWindow extends PopupWindow {

    /** Which part of the tab strip the bubble points at. */
    public enum PopupGravity {
        LEFT, CENTER, RIGHT
    }

    private final TextView textView;
    private final SimpleDraweeView iconView;

    public BubblePopupWindow(Context context) {
        super(LayoutInflater.from(context).inflate(R.layout.takeout_view_bubble_popup, null),
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textView = (TextView) getContentView().findViewById(R.id.bubble_text);
        iconView = (SimpleDraweeView) getContentView().findViewById(R.id.bubble_icon);
        setOutsideTouchable(true);
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setIcon(String url, int placeholder) {
        ImageUtil.loadWithPlaceholders(iconView.getContext(), iconView, url == null ? "" : url, placeholder, placeholder);
    }

    /**
     * Shows the bubble above the anchor: at its left edge moved in by margin + offset, centred, or
     * at its right edge moved in the same way.
     */
    public void showAt(View anchor, PopupGravity gravity, int margin, int offset) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int width = getContentView().getMeasuredWidth();
        int x;
        switch (gravity) {
            case CENTER:
                x = location[0] + (anchor.getWidth() - width) / 2;
                break;
            case RIGHT:
                x = location[0] + anchor.getWidth() - width - margin - offset;
                break;
            default:
                x = location[0] + margin + offset;
                break;
        }
        int y = location[1] - getContentView().getMeasuredHeight();
        showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
    }
}
