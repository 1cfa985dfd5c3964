package unnamed;

import java.util.Map;

public class RetryRequest extends gf {
    public int statusCode;

    /**
     * The first statusCode goes to gf. statusCode1 fills this class's own statusCode field.
     */
    public RetryRequest(int statusCode, byte[] data, Map<String, String> headers,
                        boolean notModified, long networkTimeMs, int statusCode1) {
        super(statusCode, data, headers, notModified, networkTimeMs);
        this.statusCode = statusCode1;
    }

    /**
     * Copies gf fields a to e in the order of gf's constructor.
     */
    public RetryRequest(gf response, int statusCode) {
        this(response.a, response.b,
                response.c, response.d, response.e, statusCode);
    }
}
