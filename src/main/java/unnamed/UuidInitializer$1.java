package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.meituan.android.common.statistics.Statistics;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

import java.util.Locale;
import java.util.UUID;

/**
 * The background half of UuidInitializer.initUuid: when no UUID is stored yet, one is issued for
 * this install, stored (AppInfo.setUUID) and handed to statistics. If it cannot be read back from
 * the prefs, initUuid is run again, at most until its retry limit.
 */
public class UuidInitializer$1 implements Runnable {
    private final Context context;

    public UuidInitializer$1(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        synchronized (UuidInitializer.lock) {
            if (!TextUtils.isEmpty(AppInfo.getUUidFromSp(context))) {
                return;
            }
            String uuid = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
            AppInfo.setUUID(context, uuid);
            Statistics.setUUID(uuid);
            if (!TextUtils.isEmpty(AppInfo.getUUidFromSp(context))) {
                return;
            }
            UuidInitializer.retryCount++;
        }
        UuidInitializer.initUuid(context);
    }
}
