/*
 * Registers four bridge APIs under the "core" module, category "basic", version "0.0.1"; each call
 * name a page sends is mapped to the class that handles it.
 */
package unnamed;

/**
 * The built-in "core" module.
 */
public class FirstBuiltinModule extends BridgeModule {

    public FirstBuiltinModule() throws Exception {
        super();
    }

    @Override
    public void registerApis() throws Exception {
        registerApi("webviewInit", WebViewInitApi.class);
        // The page calls this one "init", though it is handled by SignatureApi.
        registerApi("init", SignatureApi.class);
        registerApi("isInstalledApp", InstalledAppApi.class);
        registerApi("delay", DelayApi.class);
    }

    @Override
    public String getName() {
        return "core";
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
