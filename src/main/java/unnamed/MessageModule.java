/*
 * Registers subscribe, unsubscribe and publish under the message module, mapping each API name to
 * its handler class. It also reports the module's name, category and version.
 */
package unnamed;

public class MessageModule extends BridgeModule {

    public MessageModule() throws Exception {
        super();
    }

    @Override
    public void registerApis() throws Exception {
        registerApi("subscribe", SubscribeHandler.class);
        registerApi("unsubscribe", UnsubscribeHandler.class);
        registerApi("publish", PublishHandler.class);
    }

    @Override
    public String getName() {
        return "message";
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
