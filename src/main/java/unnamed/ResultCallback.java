/*
 * Reports whether an operation succeeded, along with a message.
 */
package unnamed;

public interface ResultCallback {
    void onResult(boolean isSuccess, String message);
}
