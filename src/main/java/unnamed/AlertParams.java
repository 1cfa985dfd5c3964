package unnamed;

/**
 * The page's alert: a title, a message and one button.
 */
public class AlertParams {
    public String title;
    public String message;
    public String positiveButton;
}
