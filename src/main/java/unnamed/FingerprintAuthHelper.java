/*
 * Wraps the platform fingerprint manager to run one fingerprint check at a time and turn its
 * callbacks into calls on a FingerprintListener (success, retry, failure or error). The
 * constructor gets the system service and builds a single system callback. authenticate then
 * starts a session with that callback and a shared cancellation signal. Failed scans are counted
 * in failedAttempts, and the session ends after the third failure through cancel, which also drops
 * the context and callback. Every method first offers its call to a PatchProxy redirect and runs
 * its own body only when no patch handles it.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 指纹认证实现类
 **/
@SuppressLint("NewApi")
public class FingerprintAuthHelper implements FingerprintAuthenticator {
    /**
     * Static hook checked at the start of each method: when PatchProxy.isSupport accepts the
     * method's id, the call is forwarded through accessDispatch and the method's own body is
     * skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private FingerprintManager.AuthenticationCallback authenticationCallback;
    private FingerprintListener callback;
    private Context context;
    /**
     * Counts non-matching scans in the current session; authenticate resets it to 0, and reaching
     * 3 ends the session.
     */
    private int failedAttempts = 0;
    private FingerprintManager fingerprintManager;
    /**
     * Created once in initFingerprint and never replaced, so once cancel has fired it stays
     * cancelled for the life of this helper.
     */
    private CancellationSignal cancellationSignal;

    /**
     * initFingerprint runs here, so the service lookup and the callback exist before any other
     * method is called.
     */
    FingerprintAuthHelper(Context context, FingerprintListener callback) {
        this.callback = callback;
        this.context = context;
        initFingerprint();
    }

    private void initFingerprint() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28034, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28034, new Class[0], Void.TYPE);
            return;
        }
        // The public methods guard against a null manager by returning false.
        this.fingerprintManager = (FingerprintManager) this.context.getSystemService(Context.FINGERPRINT_SERVICE);
        this.cancellationSignal = new CancellationSignal();
        // With no listener, no system callback is built, and authenticate then returns false
        // without starting a session.
        if (this.callback != null) {
            this.authenticationCallback = new FingerprintManager.AuthenticationCallback() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void onAuthenticationError(int errMsgId, CharSequence errString) {
                    if (PatchProxy.isSupport(new Object[]{errMsgId, errString}, this, patchRedirect, false, 28046, new Class[]{Integer.TYPE, CharSequence.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{errMsgId, errString}, this, patchRedirect, false, 28046, new Class[]{Integer.TYPE, CharSequence.class}, Void.TYPE);
                        return;
                    }
                    super.onAuthenticationError(errMsgId, errString);
                    // Error code 7 is reported to the listener as a failure, code 5 produces no
                    // listener call, and any other code is reported as an error.
                    if (errMsgId == 7) {
                        FingerprintAuthHelper.this.callback.onFailure();
                    } else if (errMsgId != 5) {
                        FingerprintAuthHelper.this.callback.onError();
                    }
                }

                @Override
                public void onAuthenticationFailed() {
                    if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28044, new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28044, new Class[0], Void.TYPE);
                        return;
                    }
                    super.onAuthenticationFailed();
                    // Example: the first and second failed scans each call onRetry; the third
                    // makes the count 3, so onFailure is called and the session is cancelled.
                    FingerprintAuthHelper.this.failedAttempts++;
                    // A failed scan that arrives after cancellation is reported as a failure at
                    // once, whatever the count.
                    if (FingerprintAuthHelper.this.failedAttempts == 3 || FingerprintAuthHelper.this.isCanceled()) {
                        FingerprintAuthHelper.this.callback.onFailure();
                        FingerprintAuthHelper.this.cancel();
                        return;
                    }
                    FingerprintAuthHelper.this.callback.onRetry();
                }

                @Override
                public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, patchRedirect, false, 28045, new Class[]{FingerprintManager.AuthenticationResult.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{result}, this, patchRedirect, false, 28045, new Class[]{FingerprintManager.AuthenticationResult.class}, Void.TYPE);
                        return;
                    }
                    super.onAuthenticationSucceeded(result);
                    // The platform result is not passed on; the listener always receives null.
                    FingerprintAuthHelper.this.callback.onSuccess(null);
                }
            };
        } else {
            this.authenticationCallback = null;
        }
    }

    @Override
    public boolean authenticate() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28035, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28035, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.authenticationCallback == null || this.fingerprintManager == null) {
            return false;
        } else {
            // Resetting the count lets every new session allow three failed scans.
            this.failedAttempts = 0;
            this.fingerprintManager.authenticate(null, this.cancellationSignal, 0, this.authenticationCallback, null);
            return true;
        }
    }

    @Override
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28036, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28036, new Class[0], Void.TYPE);
            return;
        }
        // The check keeps an already cancelled signal from being cancelled again.
        if (this.cancellationSignal != null && !this.cancellationSignal.isCanceled()) {
            this.cancellationSignal.cancel();
        }
        // Clearing the callback means a later authenticate returns false, so a cancelled helper
        // cannot start another session.
        this.context = null;
        this.authenticationCallback = null;
    }

    @Override
    public boolean isCanceled() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28037, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28037, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // A missing signal counts as cancelled.
        return this.cancellationSignal == null || this.cancellationSignal.isCanceled();
    }

    @Override
    public boolean hasEnrolledFingerprints() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28038, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28038, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.fingerprintManager == null) {
            return false;
        } else {
            try {
                // A query that throws is logged through Analytics with a category, a description
                // and the exception message, and is treated as no enrolled fingerprints.
                return this.fingerprintManager.hasEnrolledFingerprints();
            } catch (Exception e) {
                Analytics.logEvent(new String[]{"指纹支付", "获取是否录入指纹失败", e.getMessage()});
                return false;
            }
        }
    }

    @Override
    public boolean isHardwareDetected() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28039, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28039, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.fingerprintManager == null) {
            return false;
        } else {
            try {
                // As with enrolment, an exception is logged with its message and reported as no
                // hardware.
                return this.fingerprintManager.isHardwareDetected();
            } catch (Exception e) {
                Analytics.logEvent(new String[]{"指纹支付", "获取是否支持指纹失败", e.getMessage()});
                return false;
            }
        }
    }
}
