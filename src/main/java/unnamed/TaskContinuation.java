/*
 * Declares a step that turns a task handle into a result and may throw.
 */
package unnamed;

public interface TaskContinuation<TTaskResult, TContinuationResult> {
    TContinuationResult then(TaskHandle<TTaskResult> task) throws Exception;
}
