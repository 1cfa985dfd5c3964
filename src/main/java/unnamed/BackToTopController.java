package unnamed;

import android.app.Activity;
import android.widget.RelativeLayout;

/** Holds the back-to-top button of a list page; the page shows and hides it as the list scrolls. */
public class BackToTopController {
    private final RelativeLayout layout;

    public BackToTopController(RelativeLayout layout, Activity activity) {
        this.layout = layout;
    }
}
