package unnamed;

/**
 * Receives the events of one pay request, each tagged with the request code the caller gave:
 * start, then success or error, then final whatever the outcome.
 */
public interface PayContext {
    void onRequestStart(int requestCode);

    void onRequestSuccess(int requestCode, Object result);

    void onRequestError(int requestCode, Exception exception);

    void onRequestFinal(int requestCode);
}
