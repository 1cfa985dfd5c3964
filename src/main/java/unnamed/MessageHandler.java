package unnamed;

/**
 * Reply side of the MTNB bridge: handles the message a request-side handler produced.
 */
public interface MessageHandler {

    void handleMessage(JsMessage message);
}
