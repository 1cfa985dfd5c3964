/*
 * Handles a tap on the chat tip by writing a click event to the statistics channel, tagged with
 * the tip's lab map when one was given, and then opening the chat intent.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;

import java.util.Map;

/**
 * A tap on the chat tip: reports the click with the tip's lab and opens the chat.
 */
public class ChatNotifier$1 implements TipDialog.OnClickListener {
    private final Map<String, Object> lab;
    private final Activity activity;
    private final Intent intent;

    public ChatNotifier$1(Map<String, Object> lab, Activity activity, Intent intent) {
        this.lab = lab;
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onClick() {
        EventInfo eventInfo = new EventInfo();
        eventInfo.nm = EventName.MGE;
        eventInfo.val_bid = "b_w7mRZ";
        eventInfo.event_type = "click";
        // A null lab is not assigned, so the event keeps whatever lab value it was created with.
        if (this.lab != null) {
            eventInfo.val_lab = this.lab;
        }
        // The click is written before the screen opens, and it is written even when there is no
        // intent.
        Statistics.getChannel().writeEvent(eventInfo);
        // With a null intent, the tap is only reported.
        if (this.intent != null) {
            this.activity.startActivity(this.intent);
        }
    }
}
