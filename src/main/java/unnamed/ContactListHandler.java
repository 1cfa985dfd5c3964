package unnamed;

/**
 * Replies to the page's system.getContactList call.
 */
public class ContactListHandler extends ReplyResponder {

    public ContactListHandler(WebViewJsBridge jsBridge) {
        super(jsBridge);
    }
}
