/*
 * Bridge that executes page commands and reports results to listeners.
 */
package unnamed;

public interface JsBridge {

    void init();

    String execute(ResponseBean responseBean);

    void addListener(CommandListener listener);

    void setJsBridge(WebBridgeHost host);

    /**
     * Receives the message together with its response bean.
     */
    interface CommandListener{
        void onResult(JsMessage message,ResponseBean responseBean);
    }
}
