package unnamed;

import android.app.Application;
import android.content.Context;

import com.meituan.android.common.performance.serialize.Environment;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * What the performance monitor reports as: the app's package as its token, the app's default
 * call factory and a startup key per process start.
 */
public class PerformanceService implements Environment {
    private final Context context;
    private final String startupKey;

    public PerformanceService(Application application, Context context) {
        this.context = context;
        this.startupKey = application.getPackageName() + "_" + System.currentTimeMillis();
    }

    @Override
    public String getToken() {
        return this.context.getPackageName();
    }

    @Override
    public RawCall.Factory getCallFactory() {
        return RawCallFactoryRegistry.defaultFactory();
    }

    @Override
    public String getStartupKey() {
        return this.startupKey;
    }
}
