/*
 * Intercepts HTTP traffic made through the HttpURLConnection classes of both the JDK and the
 * Android platform's bundled okhttp, and hands the work to HttpExecutor. Before each connect(),
 * the connection is passed to HttpExecutor.a. Calls to getInputStream() and getOutputStream() are
 * replaced by HttpExecutor.a and HttpExecutor.b, whose return value the caller receives instead.
 * When NetTrafficManager.a().b() is true, a failure from either stream call is reported with the
 * connection's URL and start time, then rethrown. Each advice first asks PatchProxy whether
 * changeQuickRedirect takes over the call and, if so, skips its own body.
 */
package unnamed;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.nettraffic.NetTrafficManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.annotation.Around;
import org.aspectj.lang.annotation.Aspect;
import org.aspectj.lang.annotation.Before;

@Aspect
public abstract class BaseAspect {
    /**
     * Shared by all three advice methods; PatchProxy checks it before each body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * An execution pointcut matches inside the connection classes' own connect() bodies, so it
     * fires on every connect whoever the caller is, and getTarget() is the connection.
     */
    @Before("execution(* sun.net.www.protocol.http.HttpURLConnection.connect())" +
            " || execution(* sun.net.www.protocol.https.HttpsURLConnectionImpl.connect())" +
            " || execution(* com.android.okhttp.internal.huc.HttpURLConnectionImpl.connect())" +
            " || execution(* com.android.okhttp.internal.huc.HttpsURLConnectionImpl.connect())")
    public void beforeConnect(JoinPoint joinPoint){
        if (PatchProxy.isSupport(new Object[]{joinPoint}, this, changeQuickRedirect, false, 5870, new Class[]{JoinPoint.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{joinPoint}, this, changeQuickRedirect, false, 5870, new Class[]{JoinPoint.class}, Void.TYPE);
        } else {
            // Fails with ClassCastException if joinPoint.getTarget() is not an HttpURLConnection.
            HttpExecutor.a((HttpURLConnection) joinPoint.getTarget());
        }
    }

    /**
     * A call pointcut matches only call sites in woven code, so streams opened from code outside
     * the weave are not seen here.
     */
    @Around("call(* sun.net.www.protocol.http.HttpURLConnection.getInputStream())" +
            " || call(* sun.net.www.protocol.https.HttpsURLConnectionImpl.getInputStream())" +
            " || call(* com.android.okhttp.internal.huc.HttpURLConnectionImpl.getInputStream())" +
            " || call(* com.android.okhttp.internal.huc.HttpsURLConnectionImpl.getInputStream())")
    public InputStream aroundGetInputStream(ProceedingJoinPoint invocable) throws IOException {

        if (PatchProxy.isSupport(new Object[]{invocable}, this, changeQuickRedirect, false, 5871, new Class[]{ProceedingJoinPoint.class}, InputStream.class)) {
            return (InputStream) PatchProxy.accessDispatch(new Object[]{invocable}, this, changeQuickRedirect, false, 5871, new Class[]{ProceedingJoinPoint.class}, InputStream.class);
        }
        // elapsedRealtime is monotonic, so the start time is unaffected by wall-clock changes; it
        // is taken before the delegate runs so the report covers the whole attempt.
        if (NetTrafficManager.a().b()) {
            long time = SystemClock.elapsedRealtime();
            try {
                return HttpExecutor.a(invocable);
            } catch (Throwable t) {
                // The target of the matched call is the connection whose stream was requested, so
                // its URL names the failed request.
                HttpURLConnection connection = (HttpURLConnection) invocable.getTarget();
                NetTrafficManager.a().a(t, connection.getURL().toString(), time);
                // Rethrowing leaves the caller's failure unchanged; the report is only a side
                // effect.
                throw t;
            }
        }

        // With tracking off, the same delegate runs without timing or error reporting.
        return HttpExecutor.a(invocable);
    }

    @Around("call(* sun.net.www.protocol.http.HttpURLConnection.getOutputStream())" +
            " || call(* sun.net.www.protocol.https.HttpsURLConnectionImpl.getOutputStream())" +
            " || call(* com.android.okhttp.internal.huc.HttpURLConnectionImpl.getOutputStream())" +
            " || call(* com.android.okhttp.internal.huc.HttpsURLConnectionImpl.getOutputStream())")
    public OutputStream aroundGetOutputStream(ProceedingJoinPoint invocable) throws IOException {
        if (PatchProxy.isSupport(new Object[]{invocable}, this, changeQuickRedirect, false, 5872, new Class[]{ProceedingJoinPoint.class}, OutputStream.class)) {
            return (OutputStream) PatchProxy.accessDispatch(new Object[]{invocable}, this, changeQuickRedirect, false, 5872, new Class[]{ProceedingJoinPoint.class}, OutputStream.class);
        }

        if (NetTrafficManager.a().b()) {
            long time = SystemClock.elapsedRealtime();
            try {
                return HttpExecutor.b(invocable);
            } catch (Throwable t) {
                // URLConnection is enough here because only getURL() is used.
                URLConnection connection = (URLConnection) invocable.getTarget();
                NetTrafficManager.a().a(t, connection.getURL().toString(), time);
                throw t;
            }
        }
        return HttpExecutor.b(invocable);
    }
}
