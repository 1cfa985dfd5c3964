/*
 * Posts the payload form-encoded to the host's URL, with the operation type in a header. It sends
 * host.cookie when set and replaces it with any Set-Cookie from a 200 answer. A non-200 status
 * becomes an RpcException with that status; the answer's bytes go back raw for a decoder.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One RPC posted to the host's gateway; the answer's bytes are returned, a transport failure or a
 * non-200 answer is an RpcException.
 */
public final class RpcRequest implements RpcExecutor {
    private final ServiceHost host;
    private final String operationType;
    private final byte[] payload;
    private final boolean resetCookie;

    public RpcRequest(ServiceHost host, Method method, int id, String operationType, byte[] payload, boolean resetCookie) {
        this.host = host;
        this.operationType = operationType;
        this.payload = payload;
        this.resetCookie = resetCookie;
    }

    @Override
    public Object execute() {
        // Clearing the cookie before the connection opens means this call goes out with no Cookie
        // header.
        if (resetCookie) {
            host.cookie = null;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(host.getUrl()).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            connection.setRequestProperty("Operation-Type", operationType);
            if (host.cookie != null) {
                connection.setRequestProperty("Cookie", host.cookie);
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(payload);
            }
            int code = connection.getResponseCode();
            // This check runs before Set-Cookie is read, so a failed answer never changes the
            // stored cookie.
            if (code != 200) {
                throw new RpcException(code, "http " + code);
            }
            String cookie = connection.getHeaderField("Set-Cookie");
            if (cookie != null) {
                host.cookie = cookie;
            }
            try (InputStream in = connection.getInputStream()) {
                return FileUtils.readBytes(in);
            }
        } catch (IOException e) {
            // The RpcException for a non-200 status is not an IOException, so it passes this catch
            // and keeps its HTTP code; only transport errors get code 0.
            throw new RpcException(0, e.toString());
        }
    }
}
