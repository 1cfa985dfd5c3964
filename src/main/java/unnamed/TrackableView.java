package unnamed;

import com.meituan.android.common.statistics.entity.EventInfo;

/**
 * A view that reports its own click and view events: it keeps the event key and info given for
 * each action and writes the event when that action happens.
 */
public interface TrackableView {

    enum ActionType {
        CLICK,
        VIEW
    }

    void setEventKey(String eventKey, ActionType actionType);

    void setEventInfo(EventInfo eventInfo, ActionType actionType);
}
