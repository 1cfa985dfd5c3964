/*
 * Holds tracking context for a user action: where it started (page, block, item), where it leads,
 * a request time and free-form extra text, plus a use count, a validFrom value and two flags.
 * Instances come from the Builder, fromJson, copy or the constructors, and toJson turns them into
 * JSON. The brief form of toJson drops the count, validFrom and flags, and it is what
 * appendTraceTag and addTraceTag attach as "trace_tag" to a Uri or a parameter map.
 * consumeApiCount counts uses down, and reset restores the no-argument defaults. Several methods
 * first ask PatchProxy whether a replacement is installed and, if so, return its result instead of
 * running their own body.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Mutable record in which any string may be null, and toJson leaves out the key of a null or empty
 * string.
 */
public class TrackEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Number of uses left, which starts at 1 and is counted down by consumeApiCount.
     */
    private int apiCount;
    private String action;
    private boolean isInProgress;
    private boolean isStale;
    private String reqTime;
    private String extra;
    private String srcBlock;
    private String srcItemId;
    private String srcItemIndex;
    private String srcItemType;
    private String srcPage;
    private String srcPageObjectId;
    /**
     * Neither the Builder nor either constructor sets this; only setTgtBlock, fromJson and copy
     * fill it.
     */
    private String tgtBlock;
    private String tgtPage;
    private long validFrom;

    /**
     * Its defaults match the no-argument TrackEvent constructor. It has no setter for the target
     * block or the use count, so build always gives tgtBlock null and apiCount 1.
     */
    public static class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private int apiCount;
        private String action;
        private boolean isInProgress;
        private boolean isStale;
        private String reqTime;
        private String extra;
        private String srcBlock;
        private String srcItemId;
        private String srcItemIndex;
        private String srcItemType;
        private String srcPage;
        private String srcPageObjectId;
        private String tgtPage;
        private long validFrom;

        public Builder() {
            this.apiCount = 1;
            this.validFrom = 0;
            this.isStale = false;
            this.isInProgress = false;
        }

        public Builder action(String action) {
            this.action = action;
            return this;
        }

        public Builder srcPageObjectId(String srcPageObjectId) {
            this.srcPageObjectId = srcPageObjectId;
            return this;
        }

        public Builder srcPage(String srcPage) {
            this.srcPage = srcPage;
            return this;
        }

        public Builder srcBlock(String srcBlock) {
            this.srcBlock = srcBlock;
            return this;
        }

        public Builder srcItemId(String srcItemId) {
            this.srcItemId = srcItemId;
            return this;
        }

        public Builder srcItemIndex(String srcItemIndex) {
            this.srcItemIndex = srcItemIndex;
            return this;
        }

        public Builder srcItemType(String srcItemType) {
            this.srcItemType = srcItemType;
            return this;
        }

        public Builder tgtPage(String tgtPage) {
            this.tgtPage = tgtPage;
            return this;
        }

        public Builder reqTime(String reqTime) {
            this.reqTime = reqTime;
            return this;
        }

        public Builder extra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder validFrom(long validFrom) {
            this.validFrom = validFrom;
            return this;
        }

        public Builder stale(boolean stale) {
            this.isStale = stale;
            return this;
        }

        public Builder inProgress(boolean inProgress) {
            this.isInProgress = inProgress;
            return this;
        }

        public TrackEvent build() {
            // When PatchProxy reports a replacement for this method id, its result is returned and
            // the body below is skipped.
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30138, new Class[0], TrackEvent.class)) {
                return (TrackEvent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30138, new Class[0], TrackEvent.class);
            }
            // The ten string fields go through the constructor, while validFrom and the two flags
            // have no constructor parameter and are set afterwards.
            TrackEvent event = new TrackEvent(this.action, this.srcPageObjectId, this.srcPage, this.srcBlock, this.srcItemId, this.srcItemIndex, this.srcItemType, this.tgtPage, this.reqTime, this.extra);
            event.setValidFrom(this.validFrom);
            event.setStale(this.isStale);
            event.setInProgress(this.isInProgress);
            return event;
        }

        /**
         * Parses the full toJson(false) form with a fresh Builder, so values already set on this
         * Builder are ignored. Malformed JSON prints a stack trace and yields null.
         */
        public TrackEvent fromJson(String jsonStr) {
            if (PatchProxy.isSupport(new Object[]{jsonStr}, this, changeQuickRedirect, false, 30139, new Class[]{String.class}, TrackEvent.class)) {
                return (TrackEvent) PatchProxy.accessDispatch(new Object[]{jsonStr}, this, changeQuickRedirect, false, 30139, new Class[]{String.class}, TrackEvent.class);
            }
            try {
                JSONObject json = new JSONObject(jsonStr);
                // Absent keys fall back to defaults: {"action":"click"} gives action "click",
                // every other string null, validFrom 0 and both flags false.
                TrackEvent event = new Builder().action(json.optString("action", null)).srcPageObjectId(json.optString("src_page_object_id", null)).srcPage(json.optString("src_page", null)).srcBlock(json.optString("src_block", null)).srcItemId(json.optString("src_item_id", null)).srcItemIndex(json.optString("src_item_index", null)).srcItemType(json.optString("src_item_type", null)).tgtPage(json.optString("tgt_page", null)).reqTime(json.optString("req_time", null)).extra(json.optString("extra", null)).validFrom(json.optLong("valid_from", 0)).stale(json.optBoolean("is_stale", false)).inProgress(json.optBoolean("is_in_progress", false)).build();
                // The target block and use count are not Builder properties, so they are set on
                // the built event, and a missing api_count keeps 1.
                event.setTgtBlock(json.optString("tgt_block", null));
                event.setApiCount(json.optInt("api_count", 1));
                return event;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Defaults are the same as in the Builder and in reset: one use, validFrom 0, both flags false
     * and every string null.
     */
    public TrackEvent() {
        this.apiCount = 1;
        this.validFrom = 0;
        this.isStale = false;
        this.isInProgress = false;
    }

    public void setTgtBlock(String tgtBlock) {
        this.tgtBlock = tgtBlock;
    }

    /**
     * Leaves tgtBlock null and the count, validFrom and flags at the no-argument defaults.
     */
    public TrackEvent(String action, String srcPageObjectId, String srcPage, String srcBlock, String srcItemId, String srcItemIndex, String srcItemType, String tgtPage, String reqTime, String extra) {
        this.apiCount = 1;
        this.validFrom = 0;
        this.isStale = false;
        this.isInProgress = false;
        this.action = action;
        this.srcPageObjectId = srcPageObjectId;
        this.srcPage = srcPage;
        this.srcBlock = srcBlock;
        this.srcItemId = srcItemId;
        this.srcItemIndex = srcItemIndex;
        this.srcItemType = srcItemType;
        this.tgtPage = tgtPage;
        this.reqTime = reqTime;
        this.extra = extra;
    }

    /**
     * Returns true for every object, so toJson yields null only after a JSONException.
     */
    private boolean validate(JSONObject data) {
        return true;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getAction() {
        return this.action;
    }

    public void setSrcPageObjectId(String srcPageObjectId) {
        this.srcPageObjectId = srcPageObjectId;
    }

    public String getSrcPageObjectId() {
        return this.srcPageObjectId;
    }

    public void setSrcPage(String srcPage) {
        this.srcPage = srcPage;
    }

    public String getSrcPage() {
        return this.srcPage;
    }

    public void setSrcBlock(String srcBlock) {
        this.srcBlock = srcBlock;
    }

    public String getSrcBlock() {
        return this.srcBlock;
    }

    public void setSrcItemId(String srcItemId) {
        this.srcItemId = srcItemId;
    }

    public String getSrcItemId() {
        return this.srcItemId;
    }

    public void setSrcItemIndex(String srcItemIndex) {
        this.srcItemIndex = srcItemIndex;
    }

    public String getSrcItemIndex() {
        return this.srcItemIndex;
    }

    public void setSrcItemType(String srcItemType) {
        this.srcItemType = srcItemType;
    }

    public String getSrcItemType() {
        return this.srcItemType;
    }

    public void setTgtPage(String tgtPage) {
        this.tgtPage = tgtPage;
    }

    public String getTgtPage() {
        return this.tgtPage;
    }

    public void setReqTime(String reqTime) {
        this.reqTime = reqTime;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExtra() {
        return this.extra;
    }

    public void setStale(boolean stale) {
        this.isStale = stale;
    }

    public void setInProgress(boolean inProgress) {
        this.isInProgress = inProgress;
    }

    public boolean isInProgress() {
        return this.isInProgress;
    }

    public void setValidFrom(long validFrom) {
        this.validFrom = validFrom;
    }

    /**
     * Only non-empty strings become keys. With action "click", srcPage "home" and every other
     * string empty, brief gives {"action":"click","src_page":"home"}. On a default instance the
     * full form also adds api_count 1, valid_from 0, is_stale false and is_in_progress false.
     */
    public JSONObject toJson(boolean brief) {
        // The boolean argument goes to PatchProxy boxed as a Byte, 1 for true and 0 for false.
        if (PatchProxy.isSupport(new Object[]{new Byte(brief ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30199, new Class[]{Boolean.TYPE}, JSONObject.class)) {
            return (JSONObject) PatchProxy.accessDispatch(new Object[]{new Byte(brief ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30199, new Class[]{Boolean.TYPE}, JSONObject.class);
        }
        try {
            JSONObject json = new JSONObject();
            if (!TextUtils.isEmpty(this.action)) {
                json.put("action", this.action);
            }
            if (!TextUtils.isEmpty(this.srcPageObjectId)) {
                json.put("src_page_object_id", this.srcPageObjectId);
            }
            if (!TextUtils.isEmpty(this.srcPage)) {
                json.put("src_page", this.srcPage);
            }
            if (!TextUtils.isEmpty(this.srcBlock)) {
                json.put("src_block", this.srcBlock);
            }
            if (!TextUtils.isEmpty(this.srcItemId)) {
                json.put("src_item_id", this.srcItemId);
            }
            if (!TextUtils.isEmpty(this.srcItemIndex)) {
                json.put("src_item_index", this.srcItemIndex);
            }
            if (!TextUtils.isEmpty(this.srcItemType)) {
                json.put("src_item_type", this.srcItemType);
            }
            if (!TextUtils.isEmpty(this.tgtPage)) {
                json.put("tgt_page", this.tgtPage);
            }
            if (!TextUtils.isEmpty(this.reqTime)) {
                json.put("req_time", this.reqTime);
            }
            if (!TextUtils.isEmpty(this.extra)) {
                json.put("extra", this.extra);
            }
            if (!TextUtils.isEmpty(this.tgtBlock)) {
                json.put("tgt_block", this.tgtBlock);
            }
            // fromJson reads these same keys back with the same defaults, so toJson(false)
            // followed by fromJson restores an event, except that empty strings come back as null.
            if (!brief) {
                json.put("api_count", this.apiCount);
                json.put("valid_from", this.validFrom);
                json.put("is_stale", this.isStale);
                json.put("is_in_progress", this.isInProgress);
            }
            if (validate(json)) {
                return json;
            }
            return null;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Adds the brief JSON as a trace_tag query parameter on a rebuilt uri. When toJson gives null
     * or an empty object, the given uri is returned as it is.
     */
    public Uri appendTraceTag(Uri uri) {
        if (PatchProxy.isSupport(new Object[]{uri}, this, changeQuickRedirect, false, 30197, new Class[]{Uri.class}, Uri.class)) {
            return (Uri) PatchProxy.accessDispatch(new Object[]{uri}, this, changeQuickRedirect, false, 30197, new Class[]{Uri.class}, Uri.class);
        }
        JSONObject json = toJson(true);
        if (json != null && json.length() > 0) {
            return uri.buildUpon().appendQueryParameter("trace_tag", json.toString()).build();
        }
        return uri;
    }

    /**
     * Writes the brief JSON under trace_tag, replacing any existing entry. A null or empty map is
     * left untouched, so an empty map never gets the tag.
     */
    public void addTraceTag(Map<String, String> params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 30198, new Class[]{Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 30198, new Class[]{Map.class}, Void.TYPE);
        } else if (params != null && !params.isEmpty()) {
            JSONObject json = toJson(true);
            if (json != null && json.length() > 0) {
                params.put("trace_tag", json.toString());
            }
        }
    }

    public void setApiCount(int apiCount) {
        this.apiCount = apiCount;
    }

    /**
     * Decrements first, then reports whether no uses remain. With the default of 1, the first call
     * returns true. After setApiCount(3), calls return false, false, true, and later calls keep
     * counting below zero and return true.
     */
    public boolean consumeApiCount() {
        this.apiCount--;
        if (this.apiCount <= 0) {
            return true;
        }
        return false;
    }

    /**
     * Restores every field, tgtBlock included, to the no-argument constructor's defaults.
     */
    public void reset() {
        this.action = null;
        this.srcPageObjectId = null;
        this.srcPage = null;
        this.srcBlock = null;
        this.srcItemId = null;
        this.srcItemIndex = null;
        this.srcItemType = null;
        this.tgtPage = null;
        this.tgtBlock = null;
        this.reqTime = null;
        this.extra = null;
        this.apiCount = 1;
        this.validFrom = 0;
        this.isStale = false;
        this.isInProgress = false;
    }

    /**
     * Copies every field, including tgtBlock and apiCount, which the Builder cannot set. The copy
     * shares the same immutable String instances.
     */
    public TrackEvent copy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30196, new Class[0], TrackEvent.class)) {
            return (TrackEvent) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30196, new Class[0], TrackEvent.class);
        }
        TrackEvent event = new TrackEvent();
        event.setAction(this.action);
        event.setSrcPageObjectId(this.srcPageObjectId);
        event.setSrcPage(this.srcPage);
        event.setSrcBlock(this.srcBlock);
        event.setSrcItemId(this.srcItemId);
        event.setSrcItemIndex(this.srcItemIndex);
        event.setSrcItemType(this.srcItemType);
        event.setTgtPage(this.tgtPage);
        event.setTgtBlock(this.tgtBlock);
        event.setReqTime(this.reqTime);
        event.setExtra(this.extra);
        event.setApiCount(this.apiCount);
        event.setValidFrom(this.validFrom);
        event.setStale(this.isStale);
        event.setInProgress(this.isInProgress);
        return event;
    }

    @Override
    public String toString() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30195, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30195, new Class[0], String.class);
        }
        // Debug text with one line per field, each preceded by a newline, so the result starts
        // with one. Null fields print as "null", and the count, validFrom and flags are marked
        // with >>>.
        StringBuilder sb = new StringBuilder();
        sb.append("\naction: " + this.action).append("\nsrc_page_obj_id: " + this.srcPageObjectId).append("\nsrc_page: " + this.srcPage).append("\nsrc_block: " + this.srcBlock).append("\nsrc_item_id: " + this.srcItemId).append("\nsrc_item_index: " + this.srcItemIndex).append("\nsrc_item_type: " + this.srcItemType).append("\ntgt_page: " + this.tgtPage).append("\ntgt_block: " + this.tgtBlock).append("\nreq_time: " + this.reqTime).append("\nextra: " + this.extra).append("\n>>>api_count: " + this.apiCount).append("\n>>>valid_from: " + this.validFrom).append("\n>>>isStale: " + this.isStale).append("\n>>>is_in_progress: " + this.isInProgress);
        return sb.toString();
    }
}
