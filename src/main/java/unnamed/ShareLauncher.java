package unnamed;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sankuai.meituan.takeoutnew.manager.share.bean.QQBean;
import com.sankuai.meituan.takeoutnew.manager.share.bean.WeixinBean;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Shares a page's link to the channel the page names (the KNB channel bits of
 * {@link ShareInfo#feed}) through {@link ShareHelper}. A page that put up the share icon has its
 * share prepared here, and a later share call without a link shares that one.
 */
public final class ShareLauncher {
    public static final int CHANNEL_WEIXIN_FRIEND = 1 << 7;
    public static final int CHANNEL_WEIXIN_CIRCLE = 1 << 8;
    public static final int CHANNEL_QQ = 1 << 9;

    private static final Map<Activity, ShareInfo> PREPARED = new WeakHashMap<>();

    private ShareLauncher() {
    }

    public static void prepare(ShareInfo info, Activity activity) {
        if (activity != null) {
            PREPARED.put(activity, info);
        }
    }

    /**
     * The page's share with its link taken from the prepared one when it has none.
     */
    public static ShareInfo resolve(Activity activity, ShareInfo info) {
        ShareInfo prepared = activity == null ? null : PREPARED.get(activity);
        if (TextUtils.isEmpty(info.url) && prepared != null) {
            prepared.feed = info.feed;
            return prepared;
        }
        return info;
    }

    /**
     * Shares to the first channel of the info; returns false when that app is not there.
     */
    public static boolean share(Activity activity, ShareInfo info) {
        ShareHelper helper = new ShareHelper(activity);
        if ((info.feed & CHANNEL_QQ) != 0) {
            try {
                activity.getPackageManager().getPackageInfo("com.tencent.mobileqq", 0);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
            QQBean bean = new QQBean();
            bean.title = info.title;
            bean.desc = info.desc;
            bean.url = info.url;
            bean.imageUrl = info.image;
            helper.shareToQQ(bean);
            return true;
        }
        WeixinBean bean = new WeixinBean();
        bean.title = info.title;
        bean.desc = info.desc;
        bean.url = info.url;
        bean.timeline = (info.feed & CHANNEL_WEIXIN_FRIEND) == 0;
        if (!(bean.timeline ? helper.isTimelineAvailable() : helper.isShareAvailable())) {
            return false;
        }
        helper.shareToWeixin(bean);
        return true;
    }
}
