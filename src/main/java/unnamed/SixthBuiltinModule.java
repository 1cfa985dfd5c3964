/*
 * Registers the system module's five bridge APIs under the basic category. getName, getCategory
 * and getVersion describe the module.
 */
package unnamed;

/**
 * The built-in "system" module.
 */
public class SixthBuiltinModule extends BridgeModule {

    public SixthBuiltinModule() throws Exception {
        super();
    }

    @Override
    public void registerApis() throws Exception {
        registerApi("sendSMS", SendSmsApi.class);
        // alert, confirm and prompt are three names registered to the same DialogApi class.
        registerApi("alert", DialogApi.class);
        registerApi("confirm", DialogApi.class);
        registerApi("prompt", DialogApi.class);
        registerApi("getContactList", ContactListApi.class);
    }

    @Override
    public String getName() {
        return "system";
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
