/*
 * Copies a UUID saved in shared preferences into AppInfo and Statistics, then, while retryCount is
 * at most 5, hands a task built from the context to CacheCleaner.execute. The task is scheduled
 * whether or not a saved UUID was found, and a patch may replace the whole body.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

/**
 * @Description UUID初始化
 */
public class UuidInitializer {

    public static ChangeQuickRedirect changeQuickRedirect;
    static int retryCount = 0;
    static final Object lock = new Object();

    public static void initUuid(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeQuickRedirect, true, 9412,
                new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy
                    .accessDispatch(new Object[]{context}, null, changeQuickRedirect, true, 9412,
                            new Class[]{Context.class}, Void.TYPE);
            return;
        }
        //尝试从存到SP里的UUID获取
        String uuid = AppInfo.getUUidFromSp(context);
        // A null or empty saved value leaves AppInfo.sUuid and Statistics untouched.
        if (!TextUtils.isEmpty(uuid)) {
            //先存到AppInfo里，再存到Statistics
            AppInfo.sUuid = uuid;
            Statistics.setUUID(uuid);
        }

        // 重试次数上限
        if (retryCount > 5) {
            return;
        }

        // Passes the context into the task object and null as the second argument.
        CacheCleaner.execute(new UuidInitializer$1(context), null);
    }
}
