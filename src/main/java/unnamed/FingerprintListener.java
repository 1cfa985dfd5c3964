/*
 * Receives the outcome events of one fingerprint authentication from an authenticator's callback.
 */
package unnamed;

import android.hardware.fingerprint.FingerprintManager;

public interface FingerprintListener {
    void onError();

    void onFailure();

    void onRetry();

    void onSuccess(FingerprintManager.AuthenticationResult authenticationResult);
}
