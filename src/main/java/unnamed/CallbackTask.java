package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs one api's request on HttpManager's pool, unless the api was cancelled first.
 */
public final class CallbackTask implements Callable<HttpResponse2> {
    private final HttpManager manager;
    private final RequestListener listener;

    public CallbackTask(HttpManager manager, RequestListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public HttpResponse2 call() throws Exception {
        return ((BaseApi) listener).isCancelled() ? null : listener.onRequest(manager);
    }

    public void cancel() {
        ((BaseApi) listener).cancel();
    }
}
