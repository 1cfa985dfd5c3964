package unnamed;

/**
 * Replies to the page's system.sendSMS call.
 */
public class SendSmsHandler extends ReplyResponder {

    public SendSmsHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
