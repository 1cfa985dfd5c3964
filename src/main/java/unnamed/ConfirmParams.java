package unnamed;

/**
 * The page's confirm: an alert with a second (cancel) button.
 */
public class ConfirmParams extends AlertParams {
    public String negativeButton;
}
