package unnamed;

/**
 * The reply a request-side handler gives the page: code 0 on success, with its data.
 */
public class BridgeReply {
    int code;
    String message;
    Object data;

    public static BridgeReply of(int code, String message, Object data) {
        BridgeReply reply = new BridgeReply();
        reply.code = code;
        reply.message = message;
        reply.data = data;
        return reply;
    }
}
