package unnamed;

/**
 * Replies to the page's core.isInstalledApp call.
 */
public class InstalledAppHandler extends ReplyResponder {

    public InstalledAppHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
