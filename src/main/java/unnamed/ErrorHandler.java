/*
 * Decides which error codes become an HttpErrorException. handleError passes the code and message
 * to reportError, which passes them on to checkError. checkError throws only for codes 401 through
 * 405 and returns quietly for every other code. isAuthFailure applies the same test but returns a
 * boolean instead of throwing. Every method except isAuthCode first lets PatchProxy supply a
 * replacement body.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ErrorHandler {
    public static ChangeQuickRedirect patchRedirect;
    private ErrorMode errorType = ErrorMode.GENERAL;

    private void reportError(int code, String message) throws HttpErrorException {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message}, this, patchRedirect, false, 7974, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message}, this, patchRedirect, false, 7974, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            checkError(code, message);
        }
    }

    // Codes 401 to 405 are treated as authentication failures
    private boolean isAuthCode(int code) {
        // For example, 404 returns true, while 400 and 406 return false.
        return code == 405 || code == 404 || code == 403 || code == 402 || code == 401;
    }

    private void checkError(int code, String message) throws HttpErrorException {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message}, this, patchRedirect, false, 7975, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message}, this, patchRedirect, false, 7975, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else if (isAuthCode(code)) {
            // The exception carries the same code and message that handleError received.
            throw new HttpErrorException(code, message);
        }
    }

    /**
     * Returns normally for codes outside 401 to 405, such as 500, so those errors are not
     * signalled here at all.
     */
    public void handleError(int code, String message) throws HttpErrorException {
        if (PatchProxy.isSupport(new Object[]{new Integer(code), message}, this, patchRedirect, false, 7973, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(code), message}, this, patchRedirect, false, 7973, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            reportError(code, message);
        }
    }

    /**
     * Performs the same check as checkError without throwing, so 403 yields true and 500 yields
     * false.
     */
    public boolean isAuthFailure(int i) {
        return PatchProxy.isSupport(new Object[]{new Integer(i)}, this, patchRedirect, false, 7976, new Class[]{Integer.TYPE}, Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(i)}, this, patchRedirect, false, 7976, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue() : isAuthCode(i);
    }
}
