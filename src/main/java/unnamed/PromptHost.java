package unnamed;

import android.content.DialogInterface;

/**
 * A page host that shows the bridge's alert, confirm and prompt dialogs.
 */
public interface PromptHost {

    void showAlert(AlertParams params, DialogInterface.OnClickListener cb);

    void showConfirm(ConfirmParams params, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel);

    void showPrompt(PromptParams params, DialogInterface.OnClickListener ok, DialogInterface.OnClickListener cancel);

    /** The text typed into the last prompt. */
    String getPromptText();
}
