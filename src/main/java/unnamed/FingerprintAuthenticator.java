/*
 * Contract for starting, cancelling and querying a fingerprint authentication session.
 */
package unnamed;

public interface FingerprintAuthenticator {
    boolean authenticate();

    void cancel();

    boolean hasEnrolledFingerprints();

    boolean isCanceled();

    boolean isHardwareDetected();
}
