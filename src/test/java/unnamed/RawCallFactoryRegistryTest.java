/*
 * Checks how the registry maps a key to a raw call factory: null gives the nvnetwork factory,
 * "okhttp" gives the okhttp one, and "oknv" gives a SharkCallFactory that picks one of its two
 * inner factories by the stored shark switch. Any other key throws. setUp installs holders that
 * return factories built here, so tests can compare by identity or record which inner factory made
 * a call.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.takeoutnew.model.AppInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RawCallFactoryRegistryTest {
    /** Which factory made each call: "shark" or "http". */
    private final List<String> made = new ArrayList<>();
    /**
     * Distinct lambda instances that never make a call; only their identity matters to assertSame.
     */
    private final RawCall.Factory nvnetwork = request -> null;
    private final RawCall.Factory okhttp = request -> null;

    /**
     * Wraps a ready factory in a LazyHolder whose create hands back that same instance, so the
     * registry returns exactly what the test built.
     */
    private static LazyHolder<RawCall.Factory> holder(final RawCall.Factory factory) {
        return new LazyHolder<RawCall.Factory>() {
            @Override
            public RawCall.Factory create() {
                return factory;
            }
        };
    }

    @Before
    public void setUp() {
        RawCallFactoryRegistry.setNvnetworkHolder(holder(nvnetwork));
        RawCallFactoryRegistry.setOkhttpHolder(holder(okhttp));
        // Each inner factory records its name in made and returns null, which the test never uses.
        RawCallFactoryRegistry.setOknvHolder(holder(new SharkCallFactory(request -> {
            made.add("shark");
            return null;
        }, request -> {
            made.add("http");
            return null;
        }, false)));
    }

    @Test
    public void sharkSwitchReachesTheOknvFactory() {
        Request request = new Request("GET", "http://api.waimai.example/api/v6/config", Collections.emptyList(), null);

        // The switch is read on each call, not once when the factory is built: flipping it between
        // two calls with the same request changes which inner factory runs.
        AppInfo.putSharkSwitchConfig(RuntimeEnvironment.getApplication(), true);
        RawCallFactoryRegistry.factoryByKey("oknv").get(request);
        AppInfo.putSharkSwitchConfig(RuntimeEnvironment.getApplication(), false);
        RawCallFactoryRegistry.factoryByKey("oknv").get(request);

        assertEquals(List.of("shark", "http"), made);
    }

    @Test
    public void noKeyIsTheNvnetworkFactory() {
        assertSame(nvnetwork, RawCallFactoryRegistry.factoryByKey(null));
        assertSame(okhttp, RawCallFactoryRegistry.factoryByKey("okhttp"));
    }

    @Test
    public void unknownKeyIsRefused() {
        try {
            // Key matching is case-sensitive: "OKHTTP" is refused though "okhttp" is accepted.
            RawCallFactoryRegistry.factoryByKey("OKHTTP");
            fail();
        } catch (IllegalArgumentException e) {
            assertEquals("key:OKHTTPnot supported", e.getMessage());
        }
    }
}
