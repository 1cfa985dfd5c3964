package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * A starter a dispatch may bring along; the default one starts for a result when there is a request
 * code and an activity to receive it.
 */
public class UriInteractor implements ActivityStarter {

    /** The given interactor, or the fallback when there is none. */
    public static ActivityStarter resolveStarter(UriInteractor interactor, ActivityStarter fallback) {
        return interactor != null ? interactor : fallback;
    }

    @Override
    public boolean startActivity(Context context, Intent intent, Uri uri, int requestCode) {
        if (requestCode < 0 || !(context instanceof Activity)) {
            return false;
        }
        ((Activity) context).startActivityForResult(intent, requestCode);
        return true;
    }
}
