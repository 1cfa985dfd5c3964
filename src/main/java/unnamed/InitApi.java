/*
 * Answers core.init by running the encoded command on the bridge, skipping null commands, status
 * 12, and commands that fail matchesWebView.
 */
package unnamed;

public class InitApi extends DataBridgeHandler {
    public InitApi(WebViewJsBridge bridge) {
        super(bridge);
    }

    @Override
    public void doHandle(JsMessage command) {
        if(command != null && command.getStatus() != 12
                && matchesWebView(command)) {
            bridge.executeScript(encodeMessage(command));
        }
    }
}
