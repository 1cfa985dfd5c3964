/*
 * Answers the account getUserInfo call by encoding the command and running it on the bridge
 * unconditionally.
 */
package unnamed;

public class GetUserInfoApi extends DataBridgeHandler {
    public GetUserInfoApi(WebViewJsBridge bridge) {
        super(bridge);
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public void doHandle(JsMessage command) {
        bridge.executeScript(encodeMessage(command));
    }
}
