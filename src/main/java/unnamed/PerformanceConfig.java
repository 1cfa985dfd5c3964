package unnamed;

import android.app.Application;

import com.meituan.android.common.performance.ReportStrategy2;

import java.util.List;

/**
 * The performance monitor's report strategy: it reports while the device has a network.
 */
public class PerformanceConfig implements ReportStrategy2 {
    public PerformanceConfig(Application application) {
    }

    @Override
    public boolean canReport(List<String> list, Object obj) {
        return NetworkUtil.isNetworkAvailable();
    }

    @Override
    public boolean isSession() {
        return false;
    }
}
