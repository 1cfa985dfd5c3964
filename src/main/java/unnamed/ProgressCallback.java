/*
 * Receives a task's progress, range progress, error message, completion or cancellation.
 */
package unnamed;

public interface ProgressCallback {

    void onProgress(long progress);

    void onRangeProgress(long start, long end);

    void onError(String errorMsg);

    void onComplete();

    void onCancel();
}
