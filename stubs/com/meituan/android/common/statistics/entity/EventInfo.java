// Stand-in for the Lx statistics SDK's event record. The app fills the public fields and writes it to
// a channel; the channel stamps page, request id, environment and time on the copy it keeps.
package com.meituan.android.common.statistics.entity;

import java.util.HashMap;
import java.util.Map;

public class EventInfo {
    public EventName nm;
    /** Behaviour (button) id. */
    public String val_bid;
    /** Page (content) id. */
    public String val_cid;
    public String val_act;
    public String event_type;
    public String index;
    public Map<String, Object> val_lab;
    public BusinessInfo val_val;

    public String page;
    public String request_id;
    public Map<String, String> environment;
    public long time;

    /** A copy whose label and business maps are copies too. */
    public EventInfo copy() {
        EventInfo copy = new EventInfo();
        copy.nm = nm;
        copy.val_bid = val_bid;
        copy.val_cid = val_cid;
        copy.val_act = val_act;
        copy.event_type = event_type;
        copy.index = index;
        copy.val_lab = val_lab == null ? null : new HashMap<>(val_lab);
        if (val_val != null) {
            copy.val_val = new BusinessInfo();
            copy.val_val.custom = val_val.custom == null ? null : new HashMap<>(val_val.custom);
        }
        copy.page = page;
        copy.request_id = request_id;
        copy.environment = environment;
        copy.time = time;
        return copy;
    }
}
