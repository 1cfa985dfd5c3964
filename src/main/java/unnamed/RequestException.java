package unnamed;

import com.android.volley.AuthFailureError;

/**
 * Thrown while a request's headers or body are put together.
 */
public class RequestException extends AuthFailureError {

    public RequestException(String message) {
        super(message);
    }

    public RequestException(String message, Exception cause) {
        super(message, cause);
    }
}
