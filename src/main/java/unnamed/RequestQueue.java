package unnamed;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.Request;

/**
 * The app's request queue: Volley's, answers delivered on the main thread. Each request gets the
 * timeout and retries of the {@link RequestConfig}.
 */
public class RequestQueue extends com.android.volley.RequestQueue {
    private final RequestConfig requestConfig;

    public RequestQueue(Cache cache, Network network, RequestConfig requestConfig) {
        super(cache, network);
        this.requestConfig = requestConfig;
    }

    @Override
    public <T> Request<T> add(Request<T> request) {
        request.setRetryPolicy(new DefaultRetryPolicy(requestConfig.timeoutMs, requestConfig.maxRetries, requestConfig.backoffMultiplier));
        return super.add(request);
    }
}
