// Stand-in for the maker's traffic SDK (com.sankuai.android.nettraffic, not served by any registry):
// the helpers its woven advice uses to run an intercepted network call. They run the call and count
// its bytes; what a connection sent and received goes to NetTrafficManager when its input stream is
// closed.
package unnamed;

import android.os.SystemClock;

import com.sankuai.android.nettraffic.NetTrafficManager;

import java.io.FilterInputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URLConnection;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIUtils;
import org.aspectj.lang.ProceedingJoinPoint;

public final class HttpExecutor {

    /** Per open connection: when it started (elapsed realtime) and what it has sent. */
    private static final Map<URLConnection, long[]> connections = Collections.synchronizedMap(new WeakHashMap<URLConnection, long[]>());

    private HttpExecutor() {
    }

    private static long[] state(URLConnection connection) {
        synchronized (connections) {
            long[] state = connections.get(connection);
            if (state == null) {
                state = new long[]{SystemClock.elapsedRealtime(), 0};
                connections.put(connection, state);
            }
            return state;
        }
    }

    /** Before connect: the connection's clock starts. */
    public static void a(URLConnection connection) {
        state(connection);
    }

    /** Runs the intercepted call, which can only throw what getInputStream/getOutputStream throw. */
    private static Object proceed(ProceedingJoinPoint joinPoint) throws IOException {
        try {
            return joinPoint.proceed();
        } catch (IOException | RuntimeException | Error e) {
            throw e;
        } catch (Throwable t) {
            throw new IOException(t);
        }
    }

    /** Runs the intercepted getInputStream; the stream returned counts what is read from it. */
    public static InputStream a(ProceedingJoinPoint joinPoint) throws IOException {
        final URLConnection connection = (URLConnection) joinPoint.getTarget();
        final long[] state = state(connection);
        InputStream in = (InputStream) proceed(joinPoint);
        if (in == null) {
            return null;
        }
        return new FilterInputStream(in) {
            private long received;
            private boolean reported;

            @Override
            public int read() throws IOException {
                int b = super.read();
                if (b != -1) {
                    received++;
                }
                return b;
            }

            @Override
            public int read(byte[] buffer, int offset, int count) throws IOException {
                int n = super.read(buffer, offset, count);
                if (n > 0) {
                    received += n;
                }
                return n;
            }

            @Override
            public void close() throws IOException {
                super.close();
                if (!reported) {
                    reported = true;
                    connections.remove(connection);
                    NetTrafficManager.getInstance().onResponse(connection.getURL().toString(), state[1], received, state[0]);
                }
            }
        };
    }

    /** Runs the intercepted getOutputStream; the stream returned counts what is written to it. */
    public static OutputStream b(ProceedingJoinPoint joinPoint) throws IOException {
        final long[] state = state((URLConnection) joinPoint.getTarget());
        OutputStream out = (OutputStream) proceed(joinPoint);
        if (out == null) {
            return null;
        }
        return new FilterOutputStream(out) {
            @Override
            public void write(int b) throws IOException {
                out.write(b);
                state[1]++;
            }

            @Override
            public void write(byte[] buffer, int offset, int count) throws IOException {
                out.write(buffer, offset, count);
                state[1] += count;
            }
        };
    }

    /**
     * Runs the intercepted HttpClient.execute and reports the entity lengths it knows. As in the
     * woven call, an IOException of execute reaches the caller unchanged, although this signature,
     * like the unwoven one the callers were compiled against, does not declare it.
     */
    public static HttpResponse execute(HttpClient client, HttpUriRequest request) {
        long start = SystemClock.elapsedRealtime();
        HttpResponse response;
        try {
            response = client.execute(route(request), request);
        } catch (IOException e) {
            throw HttpExecutor.<RuntimeException>rethrow(e);
        }
        long sent = 0;
        if (request instanceof HttpEntityEnclosingRequest && ((HttpEntityEnclosingRequest) request).getEntity() != null) {
            sent = Math.max(0, ((HttpEntityEnclosingRequest) request).getEntity().getContentLength());
        }
        HttpEntity entity = response.getEntity();
        long received = entity == null ? 0 : Math.max(0, entity.getContentLength());
        NetTrafficManager.getInstance().onResponse(request.getURI().toString(), sent, received, start);
        return response;
    }

    /**
     * The host the request goes to. HttpClient opens its own sockets, which the URL redirect of the
     * backend stand-in does not reach, so while the setting backend.url is set the request goes to
     * that address (path and query kept) and the original host goes along in X-Backend-Host.
     */
    static HttpHost route(HttpUriRequest request) {
        String backend = System.getProperty("backend.url");
        if (backend == null || request.getURI().getHost() == null) {
            return URIUtils.extractHost(request.getURI());
        }
        request.setHeader("X-Backend-Host", request.getURI().getHost());
        return URIUtils.extractHost(URI.create(backend));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
