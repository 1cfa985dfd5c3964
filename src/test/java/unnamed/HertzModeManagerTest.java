/*
 * Checks HertzModeManager in two ways: initHertz builds the Hertz config from the stored
 * hertz_switch flag, and the mode dialog stores the chosen mode under hertz_mode only after the
 * confirm dialog's positive button is clicked. The dialog test reaches the mode list by searching
 * the dialog's view tree with findList.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.sankuai.meituan.takeoutnew.AppApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HertzModeManagerTest {

    @Test
    public void initHertzConfiguresHertzFromTheStoredSwitchAndTheChannelResource() throws Exception {
        java.lang.reflect.Field instance = HertzManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // Clears HertzManager's static instance field so the check sees the config that initHertz
        // sets up, not one left by an earlier test.
        instance.set(null, null);
        TakeoutPrefs.getEditor(AppApplication.instance).putBoolean("hertz_switch", true).commit();

        HertzModeManager.initHertz(AppApplication.instance);

        HertzConfig config = HertzManager.getInstance().getConfig();
        assertEquals("local", config.n);
        assertEquals(HertzMode.HERTZ_MODE_RELEASE, config.d);
        assertTrue(config.enabled);
    }

    @Test
    public void theModeChosenInTheSwitchDialogIsSavedOnConfirm() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Removing the key makes getInt fall back to -1, so a 1 read later was saved by this test.
        TakeoutPrefs.getEditor(activity).remove("hertz_mode").commit();

        HertzModeManager.showModeSwitchDialog(activity);
        ListView modes = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Clicks position 1, after which, once the main looper has run, the latest dialog is the
        // confirm dialog.
        modes.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // Choosing a mode alone saves nothing; the value is still the -1 default.
        assertEquals(-1, TakeoutPrefs.getInt(activity, "hertz_mode", -1));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, TakeoutPrefs.getInt(activity, "hertz_mode", -1));
    }

    private static ListView findList(View view) {
        // Depth-first: returns the first ListView found in child order, or null when the tree has
        // none.
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
