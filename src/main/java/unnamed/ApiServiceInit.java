package unnamed;

import com.sankuai.meituan.retrofit2.callfactory.urlconnection.UrlConnectionCallFactory;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.takeoutnew.AppApplication;

/**
 * Registers the call factories the API services send through. "oknv" is the Shark-switchable
 * factory that AppInfo.putSharkSwitchConfig flips, starting from the stored switch; both of its
 * sides send over HttpURLConnection, as the Shark tunnel has no call factory here.
 */
public class ApiServiceInit {

    public static void init() {
        RawCallFactoryRegistry.setNvnetworkHolder(new LazyHolder<RawCall.Factory>() {
            @Override
            public RawCall.Factory create() {
                return UrlConnectionCallFactory.create();
            }
        });
        RawCallFactoryRegistry.setOkhttpHolder(new LazyHolder<RawCall.Factory>() {
            @Override
            public RawCall.Factory create() {
                return UrlConnectionCallFactory.create();
            }
        });
        RawCallFactoryRegistry.setOknvHolder(new LazyHolder<RawCall.Factory>() {
            @Override
            public RawCall.Factory create() {
                boolean sharkEnabled = TakeoutPrefs.getBoolean2(AppApplication.instance, "shark_switch", false);
                return new SharkCallFactory(UrlConnectionCallFactory.create(), UrlConnectionCallFactory.create(), sharkEnabled);
            }
        });
    }
}
