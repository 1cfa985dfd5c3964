/*
 * Declares a bridge module named "geo" in the "basic" category at version 0.0.1, whose single API
 * getLocation is served by GeoLocationApi.
 */
package unnamed;

/**
 * The built-in "geo" module.
 */
public class SeventhBuiltinModule extends BridgeModule {

    public SeventhBuiltinModule() throws Exception {
        super();
    }

    @Override
    public void registerApis() throws Exception {
        // The API is registered by its class, not an instance.
        registerApi("getLocation", GeoLocationApi.class);
    }

    @Override
    public String getName() {
        return "geo";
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
