package unnamed;

/**
 * Replies to the page's system.prompt call.
 */
public class PromptHandler extends ReplyResponder {

    public PromptHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
