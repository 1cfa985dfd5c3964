/*
 * Persistent record, mapped through tinyorm annotations, that stores per-chat maxima: message id,
 * sts, and the cts values for own and other messages. chatKey is the identifier, and a unique
 * index is declared on chat_key.
 */
package unnamed;

import com.sankuai.xm.base.tinyorm.annotation.Entity;
import com.sankuai.xm.base.tinyorm.annotation.Id;
import com.sankuai.xm.base.tinyorm.annotation.Index;
import com.sankuai.xm.base.tinyorm.annotation.NotNull;
import com.sankuai.xm.base.tinyorm.annotation.Property;

/**
 * The index on chat_key is declared unique, so each chat key should map to at most one row.
 */
@Entity(a = "chat_stamp", b = {
        @Index(a = "chat_key", b = "chat_stamp_unique_index", c = true)
})
public class ChatStamp {

    // Identifier column; marked not null, so a row must have its key set before it is stored.
    @Id
    @Property(a = "chat_key")
    @NotNull
    private String chatKey;

    // Setters store values as given with no comparison, so keeping these fields as true maxima is
    // up to callers.
    @Property(a = "max_msg_id")
    private long maxMsgId;

    @Property(a = "max_sts")
    private long maxStamp;

    @Property(a = "max_my_cts")
    private long maxMyCts;

    @Property(a = "max_other_cts")
    private long maxOtherCts;

    public String getChatKey() {
        return chatKey;
    }

    public void setMaxStamp(long maxStamp) {
        this.maxStamp = maxStamp;
    }

    public void setChatKey(String chatKey) {
        this.chatKey = chatKey;
    }

    public long getMaxStamp() {
        return maxStamp;
    }

    public void setMaxMsgId(long maxMsgId) {
        this.maxMsgId = maxMsgId;
    }

    public long getMaxMsgId() {
        return maxMsgId;
    }

    public void setMaxMyCts(long maxMyCts) {
        this.maxMyCts = maxMyCts;
    }

    public long getMaxMyCts() {
        return maxMyCts;
    }

    public void setMaxOtherCts(long maxOtherCts) {
        this.maxOtherCts = maxOtherCts;
    }

    public long getMaxOtherCts() {
        return maxOtherCts;
    }
}
