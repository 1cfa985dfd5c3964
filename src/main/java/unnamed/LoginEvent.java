package unnamed;

/**
 * A login of the current user, which starts the IM connection.
 */
public class LoginEvent {
}
