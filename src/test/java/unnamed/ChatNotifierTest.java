/*
 * Shows ChatNotifier's chat tip dialog on a plain Activity and checks both ways it closes. A click
 * on the tip's content view starts the intent it was given and closes the tip. A static
 * dismissCurrentDialog call closes it with no reference passed, so the notifier keeps track of the
 * tip it showed.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ChatNotifierTest {

    @Test
    public void aTappedChatTipOpensTheChatAndDismissingClosesTheTip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Intent chat = new Intent("open.chat");
        ChatNotifier.showChatTipDialog(null, activity, 0, "rider", "on the way", chat);
        // Robolectric returns the most recently shown dialog, which is the tip just created.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());

        ((android.view.ViewGroup) tip.getWindow().getDecorView().findViewById(android.R.id.content)).getChildAt(0).performClick();
        // The click has to start the very intent that was passed in, which is identified here by
        // its action.
        assertEquals("open.chat", shadowOf(activity).getNextStartedActivity().getAction());
        assertFalse(tip.isShowing());
    }

    @Test
    public void dismissCurrentDialogClosesTheShownTip() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ChatNotifier.showChatTipDialog(null, activity, 0, "shop", "a reply", new Intent());
        Dialog tip = ShadowDialog.getLatestDialog();
        // No dialog is passed in, so the notifier has to reach the shown tip by itself.
        ChatNotifier.dismissCurrentDialog();
        assertFalse(tip.isShowing());
    }
}
