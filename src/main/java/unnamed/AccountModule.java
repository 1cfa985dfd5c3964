/*
 * Registers the account calls login, logout and getUserInfo with their bridge classes and gives
 * the module's name, category and version as fixed strings.
 */
package unnamed;

/**
 * The built-in "account" module: the page's login, logout and user info.
 */
public class AccountModule extends BridgeModule {

    public AccountModule() throws Exception {
        super();
    }

    @Override
    public void registerApis() throws Exception {
        // Each call name is mapped to a class, not to an instance.
        registerApi("login", AccountLoginBridge.class);
        registerApi("logout", AccountLogoutBridge.class);
        registerApi("getUserInfo", AccountUserInfoBridge.class);
    }

    @Override
    public String getName() {
        return "account";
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
