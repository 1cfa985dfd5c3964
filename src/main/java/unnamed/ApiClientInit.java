/*
 * Passes one holder, whose create builds a NetworkClient, to all five ClientRegistry setters, so
 * every key is served through the same holder object.
 */
package unnamed;

/**
 * Registers the network clients by key; one client serves every key.
 */
public class ApiClientInit {

    public static void init() {
        LazyHolder<NetworkClient> holder = new LazyHolder<NetworkClient>() {
            @Override
            public NetworkClient create() {
                return new NetworkClient();
            }
        };
        ClientRegistry.setDefaultHolder(holder);
        ClientRegistry.setOkdefaultHolder(holder);
        ClientRegistry.setPrimaryHolder(holder);
        ClientRegistry.setSecondaryHolder(holder);
        ClientRegistry.setStatisticsHolder(holder);
    }
}
