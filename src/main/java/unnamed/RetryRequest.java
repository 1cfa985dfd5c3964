package unnamed;

import com.android.volley.NetworkResponse;

import java.util.Map;

public class RetryRequest extends NetworkResponse {
    public int statusCode;

    /**
     * The first statusCode goes to NetworkResponse. statusCode1 fills this class's own statusCode field.
     */
    public RetryRequest(int statusCode, byte[] data, Map<String, String> headers,
                        boolean notModified, long networkTimeMs, int statusCode1) {
        super(statusCode, data, headers, notModified, networkTimeMs);
        this.statusCode = statusCode1;
    }

    /**
     * Copies the NetworkResponse fields in the order of its constructor.
     */
    public RetryRequest(NetworkResponse response, int statusCode) {
        this(response.statusCode, response.data,
                response.headers, response.notModified, response.networkTimeMs, statusCode);
    }
}
