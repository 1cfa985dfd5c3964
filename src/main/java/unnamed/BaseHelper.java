package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.aspectj.lang.JoinPoint;

/**
 * Gives out the device's union id; poolSize is how many ids may be handed out ahead. Also holds
 * the shared debug switch of the network base library's helpers.
 */
public abstract class BaseHelper {

    /** Debug logging of the reporters; off in the shipped app. */
    public static boolean DEBUG = false;

    protected final Context context;
    protected final int poolSize;

    public BaseHelper(Context context, int poolSize) {
        this.context = context == null ? null : context.getApplicationContext();
        this.poolSize = poolSize;
    }

    public abstract String getUnionid();

    /*
     * The woven bodies of the helpers' stream calls: the traffic aspect runs them through the
     * GetOutputStreamCall/GetInputStreamCallAlt (first request) and GetOutputStreamCallAlt/
     * GetInputStreamCall (second request) closures.
     */
    static final OutputStream getOutputStream_aroundBody2(BaseHelper helper, HttpURLConnection con, JoinPoint joinPoint) throws IOException {
        return con.getOutputStream();
    }

    static final InputStream getInputStream_aroundBody4(BaseHelper helper, HttpURLConnection con, JoinPoint joinPoint) throws IOException {
        return con.getInputStream();
    }

    static final OutputStream getOutputStream_aroundBody8(BaseHelper helper, HttpURLConnection con, JoinPoint joinPoint) throws IOException {
        return con.getOutputStream();
    }

    static final InputStream getInputStream_aroundBody10(BaseHelper helper, HttpURLConnection con, JoinPoint joinPoint) throws IOException {
        return con.getInputStream();
    }
}
