package unnamed;

/**
 * Signs the user in for a web page that asked for it (the page's "/signin" link).
 */
public interface AuthProvider {

    void login(AuthCallback callback);

    interface AuthCallback {
        void onLoginSuccess(String token, int userId);

        void onLoginFail();
    }
}
