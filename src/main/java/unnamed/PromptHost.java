package unnamed;

/**
 * A page host that shows the bridge's alert, confirm and prompt dialogs.
 */
public interface PromptHost {
}
