/*
 * Shows the name of the channel the app was opened from in a label that is inflated from a view
 * stub on first use, and hides that label whenever there is no name to show.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

/** The label that names the ad channel the app was opened from, over the home list. */
public class ChannelLabelController {
    private final ViewStub stub;
    /**
     * Stays null until the first non-empty name arrives; a ViewStub can be inflated only once, so
     * the inflated view is kept and reused.
     */
    private TextView label;

    public ChannelLabelController(Activity activity, ViewStub stub) {
        this.stub = stub;
    }

    public void bindChannelInfo(ChannelInfo channelInfo) {
        // A null info or an empty name hides the label instead of showing blank text; before any
        // inflation this does nothing.
        if (channelInfo == null || TextUtils.isEmpty(channelInfo.getChannelName())) {
            clear();
            return;
        }
        if (label == null) {
            label = (TextView) stub.inflate();
        }
        label.setText(channelInfo.getChannelName());
        label.setVisibility(View.VISIBLE);
    }

    public void clear() {
        if (label != null) {
            label.setVisibility(View.GONE);
        }
    }
}
