// Part of the stand-in for the maker's widget library: the click event a Nova view was given,
// written to the statistics channel when the view is clicked.
package com.dianping.widget.view;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.android.common.statistics.entity.EventInfo;
import com.meituan.android.common.statistics.entity.EventName;

import unnamed.TrackableView.ActionType;

final class ClickEvent {
    private String key;
    private EventInfo info;

    void setKey(String eventKey, ActionType actionType) {
        if (actionType == ActionType.CLICK) {
            key = eventKey;
        }
    }

    void setInfo(EventInfo eventInfo, ActionType actionType) {
        if (actionType == ActionType.CLICK) {
            info = eventInfo;
        }
    }

    void write() {
        if (key != null) {
            EventInfo event = info != null ? info : new EventInfo();
            event.nm = EventName.MGE;
            event.val_bid = key;
            event.event_type = "click";
            Statistics.getChannel().writeEvent(event);
        }
    }
}
