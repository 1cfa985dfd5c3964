package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * The Future HttpManager.execute hands back: cancelling it cancels the api too.
 */
public final class RequestFuture extends FutureTask<HttpResponse2> {
    private final CallbackTask task;

    public RequestFuture(HttpManager manager, Callable<HttpResponse2> callable, CallbackTask task) {
        super(callable);
        this.task = task;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        task.cancel();
        return super.cancel(mayInterruptIfRunning);
    }
}
