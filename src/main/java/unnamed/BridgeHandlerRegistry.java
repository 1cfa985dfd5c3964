package unnamed;

/**
 * The registry the bridge uses: finds the module by the call's business (category) and module
 * name, and makes a new handler of the class registered for the method.
 */
public class BridgeHandlerRegistry extends AbstractHandlerRegistry {

    @Override
    public JsBridge createBridge(ResponseBean request) {
        if (request == null) {
            return null;
        }
        for (ShareModels model : handlers) {
            if (!(model instanceof BridgeModule)) {
                continue;
            }
            BridgeModule module = (BridgeModule) model;
            if (module.getCategory().equalsIgnoreCase(request.getData())
                    && module.getName().equalsIgnoreCase(request.getMessage())) {
                Class<? extends JsBridge> handlerClass = module.getApi(request.getToken());
                if (handlerClass == null) {
                    return null;
                }
                try {
                    JsBridge bridge = handlerClass.newInstance();
                    bridge.addListener(listener);
                    return bridge;
                } catch (Exception e) {
                    return null;
                }
            }
        }
        return null;
    }
}
