package unnamed;

/**
 * Told by {@link UserController} when the user logs in, logs out or cancels a login, and when the
 * account's details change.
 */
public interface LoginObserver {

    void onLoginStatusChanged(LoginStatus loginStatus);

    void onLoginChanged(LoginChangeType loginChangeType);

    enum LoginStatus {
        LOGIN, LOGOUT, CANCEL
    }

    enum LoginChangeType {
        /** The account's phone number changed. */
        PHONE
    }
}
