/*
 * Registers the single bridge API "retrieve" under the "storage" module, category "basic", version
 * "0.0.1".
 */
package unnamed;

/**
 * The built-in "storage" module.
 */
public class FourthBuiltinModule extends BridgeModule {

    public FourthBuiltinModule() throws Exception {
        super();
    }

    @Override
    public void registerApis() throws Exception {
        registerApi("retrieve", RetrieveStorageApi.class);
    }

    @Override
    public String getName() {
        return "storage";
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
