/*
 * Callback that receives a thread and the Throwable raised on it.
 */
package unnamed;

public interface ExceptionListener {
    void onException(Thread thread, Throwable throwable);
}
