package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A group of page methods (a module of a category), each mapped to the request-side handler class
 * that serves it.
 */
public abstract class BridgeModule implements ShareModels {
    private final Map<String, Class<? extends JsBridge>> apis = new HashMap<>();

    public BridgeModule() throws Exception {
        registerApis();
    }

    public void registerApi(String method, Class<? extends JsBridge> handlerClass) {
        apis.put(method.toLowerCase(), handlerClass);
    }

    /**
     * The handler class registered for the method, or null.
     */
    public Class<? extends JsBridge> getApi(String method) {
        return method == null ? null : apis.get(method.toLowerCase());
    }

    public abstract void registerApis() throws Exception;

    public abstract String getName();

    public abstract String getCategory();

    public abstract String getVersion();
}
