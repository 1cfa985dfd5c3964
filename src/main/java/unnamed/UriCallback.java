/*
 * Receives a Uri result together with the string key it belongs to.
 */
package unnamed;

import android.net.Uri;

public interface UriCallback {
    void onUriResult(String key, Uri uri);
}
