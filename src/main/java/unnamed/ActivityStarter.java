package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Takes over starting the activity of a dispatched URI; false leaves the start to the caller.
 */
public interface ActivityStarter {
    boolean startActivity(Context context, Intent intent, Uri uri, int requestCode);
}
