package unnamed;

import android.app.Activity;

/**
 * The page container as seen by the web view helpers: its activity and the page url.
 */
public interface ActivityHost {
    Activity getActivity();

    String getUrl();
}
