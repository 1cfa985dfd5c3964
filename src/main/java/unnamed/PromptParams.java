package unnamed;

/**
 * The page's prompt: a confirm with a text field showing hint.
 */
public class PromptParams extends ConfirmParams {
    public String hint;
}
