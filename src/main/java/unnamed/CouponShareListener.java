/*
 * Handles a tap on a share channel for a coupon. The click goes to ShareCouponHelper along with a
 * new ShareHelper bound to the stored activity. A click event is then logged, but only if a
 * container tag was saved in preferences.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.log.LogDataUtil;

import java.util.HashMap;

public class CouponShareListener implements ShareClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; onShareClicked then does nothing at all, neither sharing nor logging.
     */
    private FragmentActivity activity;

    public CouponShareListener(FragmentActivity fragmentActivity) {
        this.activity = fragmentActivity;
    }

    @Override
    public void onShareClicked(int i, int i2) {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 8538, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), new Integer(i2)}, this, changeQuickRedirect, false, 8538, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
        } else if (this.activity != null) {
            ShareCouponHelper.handleShare(i, i2, "", new ShareHelper(this.activity), this.activity, this.activity.getSupportFragmentManager());
            String string2 = TakeoutPrefs.getString(this.activity, "log_data_share_h5_coupon", "");
            // The log is skipped when the "log_data_share_h5_coupon" preference is missing or
            // empty, and the share above has already run by then.
            if (!TextUtils.isEmpty(string2)) {
                HashMap hashMap = new HashMap();
                hashMap.put("dim_container", string2);
                // The second argument is mapped through getDimType and stored as a string.
                hashMap.put("dim_type", String.valueOf(ShareCouponHelper.getDimType(i2)));
                LogDataUtil.log(20005052, "", "click", LogDataUtil.toJsonString(hashMap));
            }
        }
    }
}
