package unnamed;

import com.sankuai.meituan.takeoutnew.model.PopupBubble;

import java.util.List;

/**
 * The account's status flags and counts from the server's check-status answer.
 */
public class CheckStatusData {
    public boolean orderStatusChange;
    public int orderStatusChangeCount;
    public boolean feedbackReply;
    public int feedbackReplyCount;
    public boolean couponSend;
    public boolean poiCoupon;
    public List<PopupBubble> bubbles;
    public int commentReplyCount;
}
