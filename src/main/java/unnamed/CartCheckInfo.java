package unnamed;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * What a check of a group cart learnt: when it last changed, whether that is newer than the
 * time asked about, and how many seconds to wait before the next check.
 */
public class CartCheckInfo implements Serializable {
    @SerializedName("interval")
    private int interval;
    @SerializedName("last_update_time")
    private long lastUpdateTime;
    @SerializedName("changed")
    private boolean changed;

    public int getInterval() {
        return interval;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public boolean isChanged() {
        return changed;
    }
}
