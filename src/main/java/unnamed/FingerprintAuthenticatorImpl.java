/*
 * Runs one fingerprint scan through FingerprintManager with a signature-backed CryptoObject and
 * maps the system callbacks onto FingerprintListener. Failures are also fed into
 * FingerprintLockManager's own lockout. The constructor calls init(), which fetches the manager,
 * creates the single CancellationSignal and builds a callback only if a listener exists.
 * authenticate() resets the per-scan failure count, prepares the signature and checks the lockout
 * before starting. cancel() cancels the signal and clears the context and callback, so later
 * authenticate() calls return false; the signal is never recreated.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.security.Signature;

@SuppressLint({"NewApi"})
public class FingerprintAuthenticatorImpl implements FingerprintAuthenticator {
    public static ChangeQuickRedirect quickRedirect;
    private FingerprintManager.AuthenticationCallback authCallback;
    // Created once in init() and shared by cancel() and isCanceled(); once cancelled it stays
    // cancelled.
    private CancellationSignal cancellationSignal;
    private Context context;
    // Failed matches within the current scan. authenticate() resets it, and the third failure ends
    // the scan.
    private int failedAttempts = 0;
    private FingerprintManager fingerprintManager;
    private FingerprintListener listener;

    FingerprintAuthenticatorImpl(Context context, FingerprintListener listener) {
        this.listener = listener;
        this.context = context;
        init();
    }

    // Returns true when FingerprintLockManager's lock is in force, so the sensor must not be used.
    // If locking is disabled, the result is always false. While the lock is unexpired, the result
    // is whether the attempts are used up. Once it has expired, an exhausted counter is cleared
    // via resetLock, and the result is false either way.
    private boolean shouldUseFallback(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, quickRedirect, false, 28059, new Class[]{Context.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context}, this, quickRedirect, false, 28059, new Class[]{Context.class}, Boolean.TYPE)).booleanValue();
        } else if (FingerprintLockManager.isLockDisabled()) {
            return false;
        } else {
            if (!FingerprintLockManager.isLockExpired(context)) {
                return !FingerprintLockManager.hasRemainingAttempts(context);
            }
            if (!FingerprintLockManager.hasRemainingAttempts(context)) {
                FingerprintLockManager.resetLock(context);
                return false;
            }
            return false;
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 28053, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 28053, new Class[0], Void.TYPE);
            return;
        }
        // getSystemService can return null. authenticate(), hasEnrolledFingerprints() and
        // isHardwareDetected() each check for that.
        this.fingerprintManager = (FingerprintManager) this.context.getSystemService(Context.FINGERPRINT_SERVICE);
        this.cancellationSignal = new CancellationSignal();
        // With no listener there is nowhere to report, so the callback stays null.
        this.authCallback = this.listener != null ? new FingerprintManager.AuthenticationCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onAuthenticationError(int errMsgId, CharSequence errString) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errMsgId), errString}, this, quickRedirect, false, 28052, new Class[]{Integer.TYPE, CharSequence.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errMsgId), errString}, this, quickRedirect, false, 28052, new Class[]{Integer.TYPE, CharSequence.class}, Void.TYPE);
                } else if (errMsgId == 7) {
                    // 7: too many attempts, sensor locked out
                    if (!FingerprintLockManager.hasRemainingAttempts(FingerprintAuthenticatorImpl.this.context) && !FingerprintLockManager.isLockExpired(FingerprintAuthenticatorImpl.this.context) && !FingerprintLockManager.isLockDisabled()) {
                        FingerprintLockManager.lock(FingerprintAuthenticatorImpl.this.context);
                    }
                    FingerprintAuthenticatorImpl.this.listener.onFailure();
                } else if (errMsgId != 5) {
                    // 5: operation canceled, reported silently
                    FingerprintAuthenticatorImpl.this.listener.onError();
                }
            }

            @Override
            public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, quickRedirect, false, 28051, new Class[]{FingerprintManager.AuthenticationResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, quickRedirect, false, 28051, new Class[]{FingerprintManager.AuthenticationResult.class}, Void.TYPE);
                } else {
                    FingerprintAuthenticatorImpl.this.listener.onSuccess(result);
                }
            }

            @Override
            public void onAuthenticationFailed() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 28050, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 28050, new Class[0], Void.TYPE);
                    return;
                }
                // Example, with attempts still left in FingerprintLockManager: failures one and
                // two call onRetry, and the third calls onFailure and cancel(). If a failure uses
                // up the manager's attempts first, lock() runs and onFailure is reported instead.
                FingerprintAuthenticatorImpl.this.failedAttempts = FingerprintAuthenticatorImpl.this.failedAttempts + 1;
                // When already locked, the failure is reported without recording another attempt.
                if (FingerprintAuthenticatorImpl.this.shouldUseFallback(FingerprintAuthenticatorImpl.this.context)) {
                    FingerprintAuthenticatorImpl.this.listener.onFailure();
                    return;
                }
                // Recorded before the check, so this failure can itself trigger the lock.
                FingerprintLockManager.recordFailedAttempt(FingerprintAuthenticatorImpl.this.context);
                if (!FingerprintLockManager.hasRemainingAttempts(FingerprintAuthenticatorImpl.this.context)) {
                    FingerprintLockManager.lock(FingerprintAuthenticatorImpl.this.context);
                    FingerprintAuthenticatorImpl.this.listener.onFailure();
                } else if (FingerprintAuthenticatorImpl.this.failedAttempts == 3 || FingerprintAuthenticatorImpl.this.isCanceled()) {
                    FingerprintAuthenticatorImpl.this.listener.onFailure();
                    FingerprintAuthenticatorImpl.this.cancel();
                } else {
                    FingerprintAuthenticatorImpl.this.listener.onRetry();
                }
            }
        } : null;
    }

    @Override
    public boolean authenticate() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 28054, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 28054, new Class[0], Boolean.TYPE)).booleanValue();
        } else if (this.authCallback == null || this.fingerprintManager == null) {
            return false;
        } else {
            // Reset on each call, so the three-failure limit counts only this scan.
            this.failedAttempts = 0;
            // A null signature switches the feature off through setEnabled(false), not just this
            // scan.
            Signature signature = FingerprintKeyHelper.initSignature(FingerprintKeyHelper.getKeyAlias());
            if (signature == null) {
                FingerprintKeyHelper.setEnabled(false);
                return false;
            } else if (shouldUseFallback(this.context)) {
                return false;
            } else {
                // Results arrive later on authCallback, so true only means the scan began. A null
                // handler delivers callbacks on the main looper.
                this.fingerprintManager.authenticate(new FingerprintManager.CryptoObject(signature), this.cancellationSignal, 0, this.authCallback, null);
                return true;
            }
        }
    }

    @Override
    public void cancel() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 28055, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 28055, new Class[0], Void.TYPE);
            return;
        }
        if (this.cancellationSignal != null && !this.cancellationSignal.isCanceled()) {
            this.cancellationSignal.cancel();
        }
        this.context = null;
        this.authCallback = null;
    }

    @Override
    public boolean isCanceled() {
        // A null signal counts as cancelled.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 28056, new Class[0], Boolean.TYPE) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 28056, new Class[0], Boolean.TYPE)).booleanValue() : this.cancellationSignal == null || this.cancellationSignal.isCanceled();
    }

    @Override
    public boolean hasEnrolledFingerprints() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 28057, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 28057, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            // Any exception is logged with the value 2, the factory's type for this class, and
            // read as false.
            return this.fingerprintManager != null && this.fingerprintManager.hasEnrolledFingerprints();
        } catch (Exception e) {
            Analytics.logEvent("指纹支付", "获取是否录入指纹失败", e.getMessage(), String.valueOf(2));
            return false;
        }
    }

    @Override
    public boolean isHardwareDetected() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, 28058, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, 28058, new Class[0], Boolean.TYPE)).booleanValue();
        }
        try {
            // Same exception handling as hasEnrolledFingerprints().
            return this.fingerprintManager != null && this.fingerprintManager.isHardwareDetected();
        } catch (Exception e) {
            Analytics.logEvent("指纹支付", "获取是否支持指纹失败", e.getMessage(), String.valueOf(2));
            return false;
        }
    }
}
