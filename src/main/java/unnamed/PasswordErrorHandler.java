package unnamed;

/**
 * The password page's handling of a failed password payment; true when it dealt with the error
 * itself (e.g. a wrong password shown on the page), false to leave it to the cashier.
 */
public interface PasswordErrorHandler {
    boolean handleError(Exception exception);
}
