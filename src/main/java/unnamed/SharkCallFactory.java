package unnamed;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawCall;

/**
 * The "oknv" call factory: sends each request over the Shark long connection while Shark is
 * switched on, and over plain HTTP otherwise. The switch comes from the server config
 * (AppInfo.putSharkSwitchConfig) and applies to calls created after it changes.
 */
public class SharkCallFactory implements RawCall.Factory {
    private final RawCall.Factory sharkFactory;
    private final RawCall.Factory httpFactory;
    private volatile boolean sharkEnabled;

    public SharkCallFactory(RawCall.Factory sharkFactory, RawCall.Factory httpFactory, boolean sharkEnabled) {
        this.sharkFactory = sharkFactory;
        this.httpFactory = httpFactory;
        this.sharkEnabled = sharkEnabled;
    }

    public void setSharkEnabled(boolean sharkEnabled) {
        this.sharkEnabled = sharkEnabled;
    }

    @Override
    public RawCall get(Request request) {
        return (sharkEnabled ? sharkFactory : httpFactory).get(request);
    }
}
