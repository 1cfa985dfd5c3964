/*
 * Holds the account result that LoginApi reads from a command's response data: a token, a user
 * name and a logged-in flag.
 */
package unnamed;

public abstract class AccountResultBase extends WebViewBridgeHandler{
    public static class AccountResult extends WebViewInfo {
        String token;
        String userName;
        boolean loggedIn;

        public boolean isLoggedIn() {
            return loggedIn;
        }

        public String getToken() {
            return token;
        }

        public String getUserName() {
            return userName;
        }
    }
}
