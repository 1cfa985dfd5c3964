/*
 * Declares a bridge module named "network" in the "basic" category at version 0.0.1, whose single
 * API getNetworkType is served by NetworkTypeApi.
 */
package unnamed;

/**
 * The built-in "network" module.
 */
public class SecondBuiltinModule extends BridgeModule {

    public SecondBuiltinModule() throws Exception {
        super();
    }

    @Override
    public void registerApis() throws Exception {
        // The API is registered by its class, not an instance.
        registerApi("getNetworkType", NetworkTypeApi.class);
    }

    @Override
    public String getName() {
        return "network";
    }

    @Override
    public String getCategory() {
        return "basic";
    }

    @Override
    public String getVersion() {
        return "0.0.1";
    }
}
