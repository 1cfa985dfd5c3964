package unnamed;

/**
 * Gets whether there is something to alert the user of, and the text to show.
 */
public interface AlertCallback {

    void onAlert(boolean hasAlert, String message);
}
