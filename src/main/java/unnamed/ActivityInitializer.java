package unnamed;

import android.app.Activity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

/**
 * Common set-up of a pay screen: its action bar shows the Up button, which the base screen turns
 * into a back press.
 */
public final class ActivityInitializer {

    private ActivityInitializer() {
    }

    public static void initialize(Activity activity) {
        if (activity instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) activity).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }
}
