/*
 * Declares the bridge module "webview" in the "basic" category at version 0.0.1. registerApis maps
 * each API name that callers use to the class that serves it.
 */
package unnamed;

/**
 * The built-in "webview" module.
 */
public class FifthBuiltinModule extends BridgeModule {

    public FifthBuiltinModule() throws Exception {
        super();
    }

    @Override
    public void registerApis() throws Exception {
        // The registered name, not the class name, is the lookup key. For example, "setLLButton"
        // is served by SetMenuItemsApi, so renaming a class leaves callers unaffected.
        registerApi("setTitle", SetTitleApi.class);
        registerApi("close", CloseWebViewApi.class);
        registerApi("open", OpenWebViewApi.class);
        registerApi("setHtmlTitle", SetHtmlTitleApi.class);
        registerApi("setNavigationBarHidden", SetNavigationBarHiddenApi.class);
        registerApi("setBackgroundColor", SetBackgroundColorApi.class);
        registerApi("setScrollEnabled", SetScrollEnabledApi.class);
        registerApi("setLLButton", SetMenuItemsApi.class);
        registerApi("setIcon", SetIconApi.class);
        registerApi("setSearchBar", SetSearchBarApi.class);
    }

    @Override
    public String getName() {
        return "webview";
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
