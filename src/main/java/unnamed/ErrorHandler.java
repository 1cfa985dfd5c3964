/*
 * Decides whether a server status code is an authentication failure. handleError passes the code
 * and message through reportError to checkError. checkError throws HttpErrorException only for 401
 * to 405 and returns quietly otherwise. isAuthFailure answers the same question as a boolean
 * without throwing. Each public and private step first lets a patch installed in patchRedirect
 * take the call.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ErrorHandler {
    public static ChangeQuickRedirect patchRedirect;
    private ErrorMode errorType = ErrorMode.GENERAL;

    private void reportError(int i, String str) throws HttpErrorException {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), str}, this, patchRedirect, false, 7974, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), str}, this, patchRedirect, false, 7974, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            checkError(i, str);
        }
    }

    // Codes 401 to 405 are treated as authentication failures
    private boolean isAuthCode(int i) {
        return i == 405 || i == 404 || i == 403 || i == 402 || i == 401;
    }

    /**
     * For example, 403 with "forbidden" throws HttpErrorException(403, "forbidden"), while 500 or
     * 400 returns without effect.
     */
    private void checkError(int i, String str) throws HttpErrorException {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), str}, this, patchRedirect, false, 7975, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), str}, this, patchRedirect, false, 7975, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else if (isAuthCode(i)) {
            throw new HttpErrorException(i, str);
        }
    }

    public void handleError(int i, String str) throws HttpErrorException {
        if (PatchProxy.isSupport(new Object[]{new Integer(i), str}, this, patchRedirect, false, 7973, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(i), str}, this, patchRedirect, false, 7973, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            reportError(i, str);
        }
    }

    /**
     * Uses the same code set as checkError, so when no patch is active it is true exactly when
     * handleError would throw.
     */
    public boolean isAuthFailure(int i) {
        return PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, 7976, new Class[]{Integer.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, 7976, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue() : isAuthCode(i);
    }
}
