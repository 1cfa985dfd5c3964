/*
 * Checks how ClientRegistry.clientByKey maps a key to one of three lazily created network clients.
 * Before each test, each slot gets a holder that returns a known instance. The tests then check
 * which instance a key yields, that null yields the primary client, and that any other key throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ClientRegistryTest {
    /**
     * Three separate instances, so assertSame shows which holder answered.
     */
    private final NetworkClient primary = new NetworkClient();
    private final NetworkClient okdefault = new NetworkClient();
    private final NetworkClient statistics = new NetworkClient();

    /**
     * A holder whose create returns the given client, so the registry's lazy creation yields a
     * known object.
     */
    private static LazyHolder<NetworkClient> holder(final NetworkClient client) {
        return new LazyHolder<NetworkClient>() {
            @Override
            public NetworkClient create() {
                return client;
            }
        };
    }

    @Before
    public void setUp() {
        ClientRegistry.setPrimaryHolder(holder(primary));
        ClientRegistry.setOkdefaultHolder(holder(okdefault));
        ClientRegistry.setStatisticsHolder(holder(statistics));
    }

    @Test
    public void keysNameTheirClients() {
        assertSame(okdefault, ClientRegistry.clientByKey("okdefault"));
        assertSame(statistics, ClientRegistry.clientByKey("statistics"));
    }

    @Test
    public void noKeyIsThePrimaryClient() {
        assertSame(primary, ClientRegistry.clientByKey(null));
    }

    @Test
    public void unknownKeyIsRefused() {
        try {
            // "primary" is not a key; the primary client is reached only by null.
            ClientRegistry.clientByKey("primary");
            fail();
        } catch (IllegalArgumentException e) {
            // The message joins "key:", the key and "not supported" with no spaces.
            assertEquals("key:primarynot supported", e.getMessage());
        }
    }
}
