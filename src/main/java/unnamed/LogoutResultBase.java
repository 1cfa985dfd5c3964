/*
 * Holds the logout result that LogoutApi reads from a command: a cleared flag and a token string.
 */
package unnamed;

public abstract class LogoutResultBase extends WebViewBridgeHandler{
    public static class LogoutResult extends WebViewInfo {
        String token;
        boolean cleared;

        public boolean isCleared() {
            return cleared;
        }

        public String getToken() {
            return token;
        }
    }
}
