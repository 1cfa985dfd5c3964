package unnamed;

import com.android.volley.Response;

/**
 * The app's names for Volley's response callbacks: {@link Listener} gets the parsed answer and
 * {@link ErrorListener} the failure, both on the main thread.
 */
public final class Listeners {

    private Listeners() {
    }

    public interface Listener<T> extends Response.Listener<T> {
    }

    public interface ErrorListener extends Response.ErrorListener {
    }
}
