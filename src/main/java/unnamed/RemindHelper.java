package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** Shows the server's reminders over the home list, on the first load of the page only. */
public final class RemindHelper {
    private RemindHelper() {
    }

    public static void show(List<String> reminds, Activity activity, LinearLayout layout, boolean firstLoad) {
        if (!firstLoad || activity == null) {
            return;
        }
        layout.removeAllViews();
        for (String remind : reminds) {
            TextView text = new TextView(activity);
            text.setText(remind);
            layout.addView(text);
        }
        layout.setVisibility(reminds.isEmpty() ? View.GONE : View.VISIBLE);
    }
}
