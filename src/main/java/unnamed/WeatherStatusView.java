package unnamed;

import android.view.View;
import android.widget.TextView;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;
import com.sankuai.meituan.takeoutnew.R;
import com.sankuai.meituan.takeoutnew.ui.page.main.MainActivity;
import com.sankuai.meituan.takeoutnew.ui.page.main.response.WeatherStatusResponse;
import com.sankuai.meituan.takeoutnew.ui.page.main.view.BottomStatusView;

/**
 * The bottom bar of the main page when there is no order in progress: the weather, open (title
 * and text) or folded (title only). The state it is left in is kept in WeatherStatusHolder, and
 * opening or folding it is tracked under the show and hide tags of the page it is on.
 */
public class WeatherStatusView extends BottomStatusView {
    private final TextView titleView;
    private final TextView descView;
    private boolean trackEnabled;
    private String showTag;
    private String hideTag;

    public WeatherStatusView(MainActivity activity, View view) {
        super(view);
        titleView = (TextView) view.findViewById(R.id.bottom_weather_title);
        descView = (TextView) view.findViewById(R.id.bottom_weather_desc);
    }

    public void bind(WeatherStatusResponse data) {
        titleView.setText(data.title);
        descView.setText(data.desc);
    }

    public void setTrackEnabled(boolean trackEnabled) {
        this.trackEnabled = trackEnabled;
    }

    /** Shows the bar with the page's tags; the first setup also opens it. */
    public void setup(boolean first, String showTag, String hideTag) {
        this.showTag = showTag;
        this.hideTag = hideTag;
        show();
        if (first) {
            expand(false, trackEnabled);
        }
    }

    public void expand(boolean animate, boolean track) {
        descView.setVisibility(View.VISIBLE);
        WeatherStatusHolder.getInstance().setBottomStatusListener(BottomStatusState.OPEN);
        if (track) {
            trackClick(showTag);
        }
    }

    @Override
    public void fold(boolean animate) {
        descView.setVisibility(View.GONE);
        WeatherStatusHolder.getInstance().setBottomStatusListener(BottomStatusState.FOLDED);
        if (trackEnabled) {
            trackClick(hideTag);
        }
    }

    private static void trackClick(String bid) {
        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MGE;
        eventInfo.val_bid = bid;
        eventInfo.event_type = "click";
        Statistics.getChannel().writeEvent(eventInfo);
    }
}
