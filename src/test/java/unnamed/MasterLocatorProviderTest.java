/*
 * Checks that MasterLocatorProvider builds its MasterLocator once and returns that same instance
 * on later calls. ClientRegistry is given a lazy NetworkClient holder before the first build, and
 * the location cache is expected to exist once the locator is built.
 */
package unnamed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import com.meituan.android.common.locate.MasterLocator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MasterLocatorProviderTest {

    @Test
    public void masterLocatorIsBuiltOnce() {
        ClientRegistry.setPrimaryHolder(new LazyHolder<NetworkClient>() {
            @Override
            public NetworkClient create() {
                return new NetworkClient();
            }
        });

        MasterLocator locator = MasterLocatorProvider.masterLocator();

        assertNotNull(locator);
        // assertSame, not assertEquals: the second call must return the very same object, not
        // merely an equal one.
        assertSame(locator, MasterLocatorProvider.masterLocator());
        assertNotNull(LocationCacheProvider.locationCache());
    }
}
