package unnamed;

import com.android.volley.VolleyError;

/**
 * A failed request as the error listeners get it: Volley's error with the server's answer, if any,
 * in {@code networkResponse}, and the original failure as the cause.
 */
public class RequestError extends VolleyError {

    public RequestError(VolleyError cause) {
        super(cause.networkResponse);
        initCause(cause);
    }

    /**
     * A failure before or after the exchange, e.g. an answer that could not be parsed; its message
     * is the cause's.
     */
    public RequestError(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
