package unnamed;

/**
 * Told of a server error with its code and message.
 */
public interface CodeMessageCallback {

    void onError(int code, String message);
}
