/*
 * Shares content to QQ or Weixin from an Activity, using one reusable strategy object for each
 * target. The Activity is held through a weak reference and its application context directly. The
 * Weixin strategy is built in the constructor, the QQ strategy on the first shareToQQ call. Both
 * availability checks ask only the Weixin strategy.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.manager.share.bean.QQBean;
import com.sankuai.meituan.takeoutnew.manager.share.bean.WeixinBean;
import com.sankuai.meituan.takeoutnew.manager.share.strategy.ShareByWeixinStrategy;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public class ShareHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and shared by all instances; it starts false.
     */
    public static AtomicBoolean sharing = new AtomicBoolean();
    /**
     * Held weakly, so get() may return null once the Activity is gone, and that null is then
     * passed into a newly built strategy.
     */
    private WeakReference<Activity> activityRef;
    private Context appContext;
    private QQShareStrategy qqStrategy;
    private ShareByWeixinStrategy weixinStrategy;

    /**
     * Pass a non-null activity. With null, activityRef and weixinStrategy stay null, and
     * shareToQQ, shareToWeixin and both availability checks then dereference a null field.
     */
    public ShareHelper(Activity activity) {
        if (activity != null) {
            this.activityRef = new WeakReference<>(activity);
            this.appContext = activity.getApplicationContext();
            if (this.weixinStrategy == null) {
                this.weixinStrategy = new ShareByWeixinStrategy(this.appContext, activity);
            }
        }
    }

    public void shareToQQ(QQBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 10118, new Class[]{QQBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 10118, new Class[]{QQBean.class}, Void.TYPE);
            return;
        }
        if (this.qqStrategy == null) {
            // Built on first use and reused afterwards, so it keeps the Activity that was live at
            // that moment.
            this.qqStrategy = new QQShareStrategy(this.activityRef.get(), this.appContext);
        }
        this.qqStrategy.share(bean);
    }

    public void shareToWeixin(WeixinBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, 10119, new Class[]{WeixinBean.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, 10119, new Class[]{WeixinBean.class}, Void.TYPE);
            return;
        }
        // Rebuilt here only if the constructor did not create it.
        if (this.weixinStrategy == null) {
            this.weixinStrategy = new ShareByWeixinStrategy(this.appContext, this.activityRef.get());
        }
        this.weixinStrategy.share(bean);
    }

    public boolean isShareAvailable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10120, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10120, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Reports availability from the Weixin strategy alone; QQ is never consulted.
        return this.weixinStrategy.isShareAvailable();
    }

    public boolean isTimelineAvailable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 10121, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 10121, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return this.weixinStrategy.isTimelineAvailable();
    }

    public QQShareStrategy getQqStrategy() {
        return this.qqStrategy;
    }
}
