/*
 * Default, inactive OAuth provider: getOAuthItems returns an empty list, each parse method and
 * buildIntent return null, and startAuth returns false without using its context or callback,
 * while isEnabled still reports true.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.meituan.passport.pojo.OAuthItem;
import com.meituan.passport.pojo.OAuthResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Collections;
import java.util.List;

public class OAuthProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Declares no methods; startAuth here never touches the callback, so any implementation, or
     * null, passes through unused.
     */
    public interface LoginCallback {
    }

    public List<OAuthItem> getOAuthItems() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 31600, new Class[0], List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 31600, new Class[0], List.class);
        }
        // An empty list rather than null, so callers can iterate the result directly.
        return Collections.emptyList();
    }

    public OAuthResult parseResult(String str) {
        return null;
    }

    public Intent buildIntent(String str) {
        return null;
    }

    public OAuthResult parseIntent(Intent intent) {
        return null;
    }

    public OAuthResult parseCallbackIntent(Intent intent) {
        return null;
    }

    public boolean isEnabled() {
        return true;
    }

    public boolean startAuth(String str, Context context, LoginCallback loginCallback) {
        return false;
    }
}
