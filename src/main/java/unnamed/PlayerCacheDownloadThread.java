/*
 * Downloads a URL into a cache file on its own thread, resuming from the file's current length
 * with an HTTP Range request when the file already holds data. The constructor takes that length
 * as the resume offset, startDownload starts the thread once, run calls download, and download
 * streams bytes until the stream ends, cancel is called, or targetSize bytes are held. A fresh
 * download also writes the response headers to a sibling file with a .header suffix. The
 * connection and stream are opened through join-point wrappers handed to HertzTrafficAspect, and
 * several methods first offer their call to PatchProxy.
 */
package unnamed;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.nettraffic.NetTrafficManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PlayerCacheDownloadThread extends Thread {
    /**
     * PatchProxy.isSupport reads this in each guarded method; when it reports support,
     * accessDispatch runs instead and the local body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static join-point descriptions built once in initJoinPoints; download pairs each with this
     * instance and a target through Factory.makeJP.
     */
    private static JoinPoint.StaticPart openConnectionPoint;
    private static JoinPoint.StaticPart rangeStreamPoint;
    private static JoinPoint.StaticPart streamPoint;
    private static final String tag;
    /**
     * Volatile because cancel is called from another thread while the download loop polls this
     * flag between reads.
     */
    private volatile boolean cancelled = false;
    private boolean downloading = false;
    private boolean failed = false;
    private String filePath;
    private String headerFilePath;
    /**
     * Bytes held on disk: starts at the existing file length, drops to zero when the server
     * ignores Range, and grows by each chunk written.
     */
    private long downloadedSize;
    private boolean started = false;
    /**
     * Stop size in bytes; zero or less means read to end of stream, and isComplete then never
     * returns true.
     */
    private int targetSize;
    private String url;

    static {
        PlayerCacheDownloadThread.initJoinPoints();
        tag = PlayerCacheDownloadThread.class.getSimpleName();
    }

    public PlayerCacheDownloadThread(String url, String filePath, int targetSize) {
        super();
        this.url = url;
        this.filePath = filePath;
        // The header file sits beside the cache file, so cache/a.mp4 gets cache/a.mp4.header.
        this.headerFilePath = this.filePath + ".header";
        this.targetSize = targetSize;
        File file = new File(this.filePath);
        // An existing partial file sets the resume offset, so a 200000-byte file makes download
        // request bytes=200000-.
        if (file.exists()) {
            this.downloadedSize = file.length();
        } else {
            this.downloadedSize = 0;
            // Parent directories are created only when the file is missing, so FileOutputStream in
            // download can create the file.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
        }
    }

    /**
     * Called by OpenStreamClosure for a fresh request; getInputStream is what actually sends the
     * request.
     */
    static final InputStream openStream(PlayerCacheDownloadThread thread, HttpURLConnection connection, JoinPoint joinPoint) throws IOException {
        return connection.getInputStream();
    }

    private static final URLConnection openConnection(PlayerCacheDownloadThread thread, URL url, JoinPoint joinPoint) throws IOException {
        if (PatchProxy.isSupport(new Object[]{thread, url, joinPoint}, null, PlayerCacheDownloadThread.changeQuickRedirect, true, 28476, new Class[]{PlayerCacheDownloadThread.class, URL.class, JoinPoint.class}, URLConnection.class)) {
            return (URLConnection) PatchProxy.accessDispatch(new Object[]{thread, url, joinPoint}, null, PlayerCacheDownloadThread.changeQuickRedirect, true, 28476, new Class[]{PlayerCacheDownloadThread.class, URL.class, JoinPoint.class}, URLConnection.class);
        }
        // Only builds the connection object; no request goes out until its input stream is asked
        // for.
        return url.openConnection();
    }

    // Reports connection failures to the traffic monitor when it is enabled.
    private static final URLConnection openTrackedConnection(PlayerCacheDownloadThread thread, URL url, JoinPoint joinPoint, BaseAspect aspect, ProceedingJoinPoint invocation) throws IOException {
        if (PatchProxy.isSupport(new Object[]{thread, url, joinPoint, aspect, invocation}, null, PlayerCacheDownloadThread.changeQuickRedirect, true, 28477, new Class[]{PlayerCacheDownloadThread.class, URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class)) {
            return (URLConnection) PatchProxy.accessDispatch(new Object[]{thread, url, joinPoint, aspect, invocation}, null, PlayerCacheDownloadThread.changeQuickRedirect, true, 28477, new Class[]{PlayerCacheDownloadThread.class, URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class);
        }
        if (!NetTrafficManager.a().b()) {
            return PlayerCacheDownloadThread.openConnection(thread, url, invocation);
        }
        // The start time is taken only on the tracked path so a failure report can carry it with
        // the error.
        long startTime = SystemClock.elapsedRealtime();
        try {
            return PlayerCacheDownloadThread.openConnection(thread, url, invocation);
        }
        catch(Throwable e) {
            // The URL for the report is read back from the join point target, which download sets
            // to the request URL.
            url = (URL) invocation.getTarget();
            NetTrafficManager.a().a(e, url.toString(), startTime);
            // Rethrown so the failure still reaches download's catch and sets failed.
            throw e;
        }

    }

    /**
     * Called by OpenRangeStreamClosure after the Range header is set, so the request sent here
     * asks only for the missing tail.
     */
    static final InputStream openRangeStream(PlayerCacheDownloadThread thread, HttpURLConnection connection, JoinPoint joinPoint) throws IOException {
        return connection.getInputStream();
    }

    private void download() {
        if (PatchProxy.isSupport(new Object[0], this, PlayerCacheDownloadThread.changeQuickRedirect, false, 28475, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, PlayerCacheDownloadThread.changeQuickRedirect, false, 28475, new Class[0], Void.TYPE);
            return;
        }
        this.downloading = true;
        // An already complete file ends at once with no request: a 500000-byte file with
        // targetSize 500000 fetches nothing.
        if (this.isComplete()) {
            LogUtil2.info(PlayerCacheDownloadThread.tag, "........download succeed........");
            this.downloading = false;
            return;
        }
        // Covers cancel arriving before the thread got here.
        if (this.cancelled) {
            this.downloading = false;
            return;
        }
        HttpURLConnection conn = null;
        InputStream inputS = null;
        OutputStream output = null;
        OutputStream headerOutput = null;
        try {
            URL requestUrl = new URL(this.url);
            JoinPoint connectPoint = Factory.makeJP(PlayerCacheDownloadThread.openConnectionPoint, this, requestUrl);
            // The cast to HttpURLConnection holds for http and https URLs.
            conn = (HttpURLConnection)PlayerCacheDownloadThread.openTrackedConnection(this, requestUrl, connectPoint, HertzTrafficAspect.getInstance(), (ProceedingJoinPoint)connectPoint);
            conn.setRequestMethod("GET");
            conn.setInstanceFollowRedirects(true);
            // Checked again after the connection object exists but before any request is sent.
            if (this.cancelled) {
                this.downloading = false;
                return;
            }
            if (this.downloadedSize == 0) {
                JoinPoint streamJoinPoint = Factory.makeJP(PlayerCacheDownloadThread.streamPoint, this, conn);
                inputS = HertzTrafficAspect.getInstance().aroundGetInputStream(new OpenStreamClosure(new Object[]{this, conn, streamJoinPoint}).linkClosureAndJoinPoint(4112));
            }
            else {
                // Open-ended range from the current offset, so the server sends everything after
                // the bytes already on disk.
                conn.setRequestProperty("Range", "bytes=" + this.downloadedSize + "-");
                JoinPoint rangeStreamJoinPoint = Factory.makeJP(PlayerCacheDownloadThread.rangeStreamPoint, this, conn);
                inputS = HertzTrafficAspect.getInstance().aroundGetInputStream(new OpenRangeStreamClosure(new Object[]{this, conn, rangeStreamJoinPoint}).linkClosureAndJoinPoint(4112));
                // A full-body response means the range was not honoured, so start over.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // Resetting the offset makes the branch below truncate the file and rewrite
                    // the headers instead of appending a full body onto old data.
                    this.downloadedSize = 0;
                }
            }
            if (this.downloadedSize == 0) {
                // Opening without append truncates old data; headers are written only on this
                // path, so a resumed download keeps the first header file.
                output = new FileOutputStream(this.filePath);
                headerOutput = new FileOutputStream(this.headerFilePath);
                headerOutput.write(CacheHeaderBuilder.build(conn.getHeaderFields()).getBytes());
                LogUtil2.info(PlayerCacheDownloadThread.tag, "download file:" + this.filePath);
            }
            else {
                // Append mode keeps the bytes already on disk ahead of the ranged body.
                output = new FileOutputStream(this.filePath, true);
                LogUtil2.info(PlayerCacheDownloadThread.tag, "append exists file:" + this.filePath + " range:" + this.downloadedSize);
            }
            byte[] buf = new byte[1024];
            // The size check runs before each read, so the file can pass targetSize by up to 1023
            // bytes: at 499800 of 500000 a full 1024-byte read ends at 500824.
            while (!this.cancelled) {
                if (this.targetSize > 0 && this.downloadedSize >= this.targetSize) {
                    break;
                }
                // The read blocks, so a cancel is only noticed once the current read returns.
                final int len = inputS.read(buf);
                if (len == -1) {
                    break;
                }
                output.write(buf, 0, len);
                this.downloadedSize += len;
                if (!this.cancelled) {
                    continue;
                }
                this.downloading = false;
            }
        }
        catch(Exception e) {
            // A partial file stays on disk after a failure, so a later instance resumes from its
            // length.
            this.failed = true;
            LogUtil2.error(PlayerCacheDownloadThread.tag, PayUtils.getStackTraceString(e));
        }
        finally {
            // Streams close in reverse order of opening, then the connection is released, whatever
            // path the method took.
            PayUtils.closeQuietly(headerOutput);
            PayUtils.closeQuietly(output);
            PayUtils.closeQuietly(inputS);
            if (conn != null) {
                conn.disconnect();
            }
            this.downloading = false;
            final File file = new File(this.filePath);
            // A zero-length file is removed so no empty cache file is left behind.
            if (file.exists() && file.length() == 0L) {
                file.delete();
            }
            LogUtil2.info(PlayerCacheDownloadThread.tag, "download finish mDownloadSize:" + this.downloadedSize + ",mTargetSize:" + this.targetSize);
        }
    }

    private static void initJoinPoints() {
        if (PatchProxy.isSupport(new Object[0], null, PlayerCacheDownloadThread.changeQuickRedirect, true, 28478, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, PlayerCacheDownloadThread.changeQuickRedirect, true, 28478, new Class[0], Void.TYPE);
            return;
        }
        final Factory factory = new Factory("PlayerCacheDownloadThread.java", PlayerCacheDownloadThread.class);
        // Each static part describes the intercepted call by its method signature; the two
        // getInputStream parts differ only in their source position.
        PlayerCacheDownloadThread.openConnectionPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "openConnection", "java.net.URL", "", "", "java.io.IOException", "java.net.URLConnection"), 122);
        PlayerCacheDownloadThread.streamPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getInputStream", "java.net.HttpURLConnection", "", "", "java.io.IOException", "java.io.InputStream"), 133);
        PlayerCacheDownloadThread.rangeStreamPoint = factory.makeSJP("method-call", factory.makeMethodSig("1", "getInputStream", "java.net.HttpURLConnection", "", "", "java.io.IOException", "java.io.InputStream"), 141);
    }

    public void startDownload() {
        if (PatchProxy.isSupport(new Object[0], this, PlayerCacheDownloadThread.changeQuickRedirect, false, 28474, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, PlayerCacheDownloadThread.changeQuickRedirect, false, 28474, new Class[0], Void.TYPE);
            return;
        }
        // Thread.start may run only once per thread, so the flag keeps a second call from starting
        // it again.
        if (!this.started) {
            this.start();
            this.started = true;
        }
    }

    public void cancel() {
        this.cancelled = true;
    }

    public boolean isDownloading() {
        return this.downloading;
    }

    public boolean isComplete() {
        // Both sizes must be positive; a fresh instance with nothing on disk is never complete.
        return this.downloadedSize > 0 && this.targetSize > 0 && this.downloadedSize >= this.targetSize;
    }

    @Override
    public void run() {
        if (PatchProxy.isSupport(new Object[0], this, PlayerCacheDownloadThread.changeQuickRedirect, false, 28473, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, PlayerCacheDownloadThread.changeQuickRedirect, false, 28473, new Class[0], Void.TYPE);
            return;
        }
        this.download();
    }
}
