/*
 * Serves a locally preloaded media file over a socket supplied to the constructor, and opens or
 * probes the network source of that media. sendCachedBuffer reads a cached body file and its
 * ".header" sibling, turns the stored response into a partial-content header for the requested
 * byte offset, and streams the rest of the body to the socket; writeBytes and writeBytesLength
 * push raw bytes down the same socket. connectWithHeaders and resolveRedirect open
 * HttpURLConnections through wrappers that pass AspectJ join points to the traffic aspect; the
 * join points are built from call-site descriptors that the static initializer sets up once.
 * availableSpace and resolveExistingDir measure free storage for a path that may not exist yet.
 * Most methods first let PatchProxy dispatch to a replacement registered on patchRedirect when
 * isSupport reports one.
 */
package unnamed;

import android.os.StatFs;
import android.os.SystemClock;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.android.nettraffic.NetTrafficManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class PreloadProxy {
    /**
     * When PatchProxy.isSupport reports a replacement for a method on this object, that method
     * returns PatchProxy.accessDispatch's result and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    private final static String logTag = PreloadProxy.class.getSimpleName();
    // Call-site descriptors handed to the traffic-monitoring aspect
    private static JoinPoint.StaticPart openConnectionCall;
    private static JoinPoint.StaticPart fallbackOpenCall;
    private static JoinPoint.StaticPart responseCodeCall;

    static {
        // Runs before any instance or static call, so the descriptors passed to Factory.makeJP are
        // never still null when used.
        initCallSites();
    }

    /**
     * Output side of the connection that every write and sendCachedBuffer target; this class never
     * closes it.
     */
    private Socket socket = null;
    /**
     * Parsed into a URL only when connectWithHeaders is called, so a malformed value surfaces
     * there as an IOException.
     */
    private String targetUrl = null;

    public PreloadProxy(Socket socket, String targetUrl) {
        this.socket = socket;
        this.targetUrl = targetUrl;
    }

    public void writeBytes(byte[] b) throws IOException {
        if (PatchProxy.isSupport(new Object[]{b}, this, patchRedirect, false, 28448, new Class[]{byte[].class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{b}, this, patchRedirect, false, 28448, new Class[]{byte[].class}, Void.TYPE);
            return;
        }
        // The write is flushed right away so the bytes are not held in the stream's buffer.
        socket.getOutputStream().write(b);
        socket.getOutputStream().flush();
    }

    public void writeBytesLength(byte[] b, int length) throws IOException {
        if (PatchProxy.isSupport(new Object[]{b, new Integer(length)}, this, patchRedirect, false, 28449, new Class[]{byte[].class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{b, new Integer(length)}, this, patchRedirect, false, 28449, new Class[]{byte[].class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Writes only the first length bytes of b, so the array can be a reused buffer that is
        // larger than the data.
        socket.getOutputStream().write(b, 0, length);
        socket.getOutputStream().flush();
    }

    /**
     * Returns the number of body bytes written after the header. It returns 0 when it sends
     * nothing: the cache files are missing, range is past the end of the file, fewer than 100 KB
     * remain, or no header could be built. videoPlayKey is used as the cache file path.
     */
    public int sendCachedBuffer(String videoPlayKey, long range, boolean needHeader) {
        if (PatchProxy.isSupport(new Object[]{videoPlayKey, new Long(range), new Byte(needHeader ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 28447, new Class[]{String.class, Long.TYPE, Boolean.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{videoPlayKey, new Long(range), new Byte(needHeader ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 28447, new Class[]{String.class, Long.TYPE, Boolean.TYPE}, Integer.TYPE)).intValue();
        }
        long start = System.currentTimeMillis();
        File localFile = new File(videoPlayKey);
        File localHead = new File(videoPlayKey + ".header");
        // The header file only matters when needHeader is true; without a header only the body
        // file must exist.
        if (!localFile.exists() || (needHeader ? !localHead.exists() : false)) {
            LogUtil2.info(logTag, "sendBufferToMP:不存在预加载文件或头文件");
            return 0;
        }
        if (range > localFile.length()) {
            LogUtil2.info(logTag, "sendBufferToMP:Range大小超过预缓存的小，不读取预加载文件 " + "range:" + range
                    + " buffer:" + localFile.length());
            return 0;
        }
        // A cache with less than 102400 bytes left after the offset is not served. For example, a
        // 150000-byte file with range 60000 leaves 90000 bytes and returns 0.
        if (localFile.length() - range < 1024 * 100) {
            LogUtil2.info(logTag, "sendBufferToMP:预加载文件太小，不读取预加载文件");
            return 0;
        }
        FileInputStream cacheReader = null;
        FileInputStream headReader = null;
        int readbuflength = 0;
        try {
            cacheReader = new FileInputStream(localFile);
            // With a header, the cached file length is the total length announced to the client;
            // -1 marks the headerless case, where the body loop has no limit.
            long remoteFileLength = needHeader ? localFile.length() : -1;
            if (needHeader) {
                headReader = new FileInputStream(localHead);
                byte[] headerbyte = new byte[(int) localHead.length()];
                headReader.read(headerbyte);
                String orgHead = new String(headerbyte);
                LogUtil2.info(logTag, "sendBufferToMP:读取缓存头文件:\r\n" + orgHead);

                // Keeps the version text that follows "HTTP/" up to the next space and appends "
                // 206 Partial Content". If no status line is found, null goes to the builder.
                String protocol = PayUtils.substringBetween(orgHead, "HTTP/", " ");
                String returnProtocol = null;
                if (!TextUtils.isEmpty(protocol)) {
                    returnProtocol = protocol + " 206 Partial Content";
                }
                // Header lookups try the usual capitalization first, then the all-lowercase name,
                // so either spelling in the stored header works.
                String contentTypes = PayUtils.substringBetween(orgHead, "Content-Type: ", "\r\n");
                if (TextUtils.isEmpty(contentTypes))
                    contentTypes = PayUtils.substringBetween(orgHead, "Content-Type: ".toLowerCase(), "\r\n");

                String contentLengths = PayUtils.substringBetween(orgHead, "Content-Length: ", "\r\n");
                if (TextUtils.isEmpty(contentLengths))
                    contentLengths = PayUtils.substringBetween(orgHead, "Content-Length: ".toLowerCase(), "\r\n");
                long fl = -1;
                // A non-numeric length makes Long.valueOf throw; the catch below then returns the
                // byte count so far, which is 0 at this point.
                if (contentLengths != null)
                    fl = Long.valueOf(contentLengths);
                // The length argument is what remains after the offset. For example, a 500000-byte
                // cache with range 200000 passes 300000.
                String headerString = CacheHeaderBuilder.build(returnProtocol, contentTypes, range, remoteFileLength - range, fl);
                LogUtil2.info(logTag, "sendBufferToMP:生成缓存头文件:\r\n" + headerString);
                if (!TextUtils.isEmpty(headerString)) {
                    socket.getOutputStream().write(headerString.getBytes());
                    socket.getOutputStream().flush();
                } else {
                    LogUtil2.info(logTag, "sendBufferToMP:头文件信息不完整，不读取预加载文件");
                    return 0;
                }
            }
            // With range 0 the body is sent from its first byte and nothing is skipped.
            if (range > 0) {
                // Skip the requested range in the cached file
                long rangeBuffer = 0;
                // Offsets above 8 MB are skipped in 8 MB reads and then one read of the remainder.
                // For example, for 20 MB with full reads, the counter reaches 8 MB, then 16 MB; 16
                // + 8 is at least 20, so a final 4 MB read ends the skip.
                if (range > 1024 * 1024 * 8) {
                    byte[] buf1 = new byte[1024 * 1024 * 8];
                    int len;
                    while ((len = cacheReader.read(buf1)) != -1) {
                        rangeBuffer += len;
                        if ((rangeBuffer + 1024 * 1024 * 8) >= range) {
                            buf1 = new byte[(int) (range - rangeBuffer)];
                            rangeBuffer += cacheReader.read(buf1);
                            break;
                        }
                    }
                } else {
                    // Offsets up to 8 MB are skipped with a single read into an array of exactly
                    // range bytes.
                    byte[] buffer = new byte[(int) range];
                    rangeBuffer = cacheReader.read(buffer);
                }
                LogUtil2.info(logTag, "sendBufferToMP:读取预加载Range大小 range:" + rangeBuffer);
            }
            byte[] buff = new byte[1024];
            int readed = 0;
            // Copies in 1 KB chunks. With a header, the copy stops at remoteFileLength - range
            // bytes in total, so the body never exceeds the length announced in the header even if
            // the file grows meanwhile.
            while ((readed = cacheReader.read(buff)) != -1) {
                if (needHeader && (range + readbuflength + readed) > remoteFileLength) {
                    // Writes only the part of this chunk that still fits under the announced
                    // length. The counter is then set to that length exactly.
                    socket.getOutputStream().write(buff, 0, (int) (remoteFileLength - readbuflength - range));
                    readbuflength = (int) (remoteFileLength - range);
                    break;
                } else {
                    socket.getOutputStream().write(buff, 0, readed);
                    readbuflength += readed;
                }
            }
            socket.getOutputStream().flush();
            LogUtil2.info(logTag, "sendBufferToMP:读取预加载耗时:" + (System.currentTimeMillis() - start));
            LogUtil2.info(logTag, "sendBufferToMP:读取完毕，下载:" + (needHeader ? remoteFileLength : localFile.length()) + "，读取:" + readbuflength);
            return readbuflength;
        } catch (Exception e) {
            LogUtil2.error(logTag, PayUtils.getStackTraceString(e));
        } finally {
            PayUtils.closeQuietly(headReader);
            PayUtils.closeQuietly(cacheReader);
        }
        // Reached only after an exception. It returns the bytes already written, so the caller can
        // tell a partial send from none.
        return readbuflength;
    }

    /**
     * Returns an unconnected GET connection to targetUrl that follows redirects itself. Each value
     * in a header's list is added separately, so repeated headers keep all their values; an empty
     * map adds none.
     */
    public HttpURLConnection connectWithHeaders(Map<String, List<String>> headers) throws IOException {
        if (PatchProxy.isSupport(new Object[]{headers}, this, patchRedirect, false, 28450, new Class[]{Map.class}, HttpURLConnection.class)) {
            return (HttpURLConnection) PatchProxy.accessDispatch(new Object[]{headers}, this, patchRedirect, false, 28450, new Class[]{Map.class}, HttpURLConnection.class);
        }
        URL url = new URL(targetUrl);
        // The URL is the join point's target, and the monitored wrapper reads it back on failure
        // for its report.
        JoinPoint in = Factory.makeJP(openConnectionCall, this, url);
        HttpURLConnection con = (HttpURLConnection) openMonitoredConnection(this, url, in, HertzTrafficAspect.getInstance(), (ProceedingJoinPoint) in);
        con.setRequestMethod("GET");
        con.setInstanceFollowRedirects(true);
        // addRequestProperty appends rather than replaces, so values already set for a key stay in
        // place.
        for (String key : headers.keySet()) {
            List<String> vals = headers.get(key);
            for (String val : vals) {
                con.addRequestProperty(key, val);
            }
        }
        return con;
    }

    private static void initCallSites() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 28459, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 28459, new Class[0], Void.TYPE);
            return;
        }
        // Builds three static join-point descriptors for method calls. Two describe
        // URL.openConnection and one describes HttpURLConnection.getResponseCode; they are used by
        // connectWithHeaders and resolveRedirect.
        Factory joinPointFactory = new Factory("ProxyUtil.java", PreloadProxy.class);
        openConnectionCall = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "openConnection", "java.net.URL", "", "", "java.io.IOException", "java.net.URLConnection"), 196);
        fallbackOpenCall = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "openConnection", "java.net.URL", "", "", "java.io.IOException", "java.net.URLConnection"), 217);
        responseCodeCall = joinPointFactory.makeSJP("method-call", joinPointFactory.makeMethodSig("1", "getResponseCode", "java.net.HttpURLConnection", "", "", "java.io.IOException", "int"), 219);
    }

    private static final URLConnection openConnection(PreloadProxy preloadProxy, URL url, JoinPoint joinPoint) throws IOException {
        if (PatchProxy.isSupport(new Object[]{preloadProxy, url, joinPoint}, null, patchRedirect, true, 28455, new Class[]{PreloadProxy.class, URL.class, JoinPoint.class}, URLConnection.class)) {
            return (URLConnection) PatchProxy.accessDispatch(new Object[]{preloadProxy, url, joinPoint}, null, patchRedirect, true, 28455, new Class[]{PreloadProxy.class, URL.class, JoinPoint.class}, URLConnection.class);
        }
        // The plain openConnection call that the monitored wrapper runs, either inside or outside
        // its timing.
        return url.openConnection();
    }

    private static final URLConnection openMonitoredConnection(PreloadProxy preloadProxy, URL url, JoinPoint joinPoint, BaseAspect baseAspect, ProceedingJoinPoint invocable) throws IOException {
        URLConnection connection;
        if (PatchProxy.isSupport(new Object[]{preloadProxy, url, joinPoint, baseAspect, invocable}, null, patchRedirect, true, 28456, new Class[]{PreloadProxy.class, URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class)) {
            return (URLConnection) PatchProxy.accessDispatch(new Object[]{preloadProxy, url, joinPoint, baseAspect, invocable}, null, patchRedirect, true, 28456, new Class[]{PreloadProxy.class, URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class);
        } else if (NetTrafficManager.a().b()) {
            long startTime = SystemClock.elapsedRealtime();
            try {
                connection = openConnection(preloadProxy, url, invocable);
            } catch (Throwable th) {
                NetTrafficManager.a().a(th, ((URL) invocable.getTarget()).toString(), startTime);
                throw th;
            }
        } else {
            connection = openConnection(preloadProxy, url, invocable);
        }
        return connection;
    }

    /**
     * Static twin of openConnection for callers without a PreloadProxy instance, such as
     * resolveRedirect.
     */
    private static final URLConnection openPlainConnection(URL url, JoinPoint joinPoint) throws IOException {
        if (PatchProxy.isSupport(new Object[]{url, joinPoint}, null, patchRedirect, true, 28457, new Class[]{URL.class, JoinPoint.class}, URLConnection.class)) {
            return (URLConnection) PatchProxy.accessDispatch(new Object[]{url, joinPoint}, null, patchRedirect, true, 28457, new Class[]{URL.class, JoinPoint.class}, URLConnection.class);
        }
        return url.openConnection();
    }

    /**
     * Mirrors openMonitoredConnection but opens through openPlainConnection, so no instance is
     * needed.
     */
    private static final URLConnection openMonitoredPlainConnection(URL url, JoinPoint joinPoint, BaseAspect baseAspect, ProceedingJoinPoint invocable) throws IOException {
        URLConnection connection;
        if (PatchProxy.isSupport(new Object[]{url, joinPoint, baseAspect, invocable}, null, patchRedirect, true, 28458, new Class[]{URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class)) {
            return (URLConnection) PatchProxy.accessDispatch(new Object[]{url, joinPoint, baseAspect, invocable}, null, patchRedirect, true, 28458, new Class[]{URL.class, JoinPoint.class, BaseAspect.class, ProceedingJoinPoint.class}, URLConnection.class);
        } else if (NetTrafficManager.a().b()) {
            long startTime = SystemClock.elapsedRealtime();
            try {
                connection = openPlainConnection(url, invocable);
            } catch (Throwable th) {
                NetTrafficManager.a().a(th, ((URL) invocable.getTarget()).toString(), startTime);
                throw th;
            }
        } else {
            connection = openPlainConnection(url, invocable);
        }
        return connection;
    }

    /**
     * Climbs parent paths until one exists and returns that directory. An existing file yields its
     * parent directory. For example, "/data/x/y.mp4" with "/data/x" missing returns "/data".
     */
    public static String resolveExistingDir(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, patchRedirect, true, 28453, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{path}, null, patchRedirect, true, 28453, new Class[]{String.class}, String.class);
        }
        File file = new File(path);
        if (file.exists()) {
            return file.isDirectory() ? file.getPath() : file.getParent();
        } else {
            return resolveExistingDir(file.getParent());
        }
    }

    /**
     * Returns free bytes as block size times available blocks. Both are widened to long before the
     * multiply, so 4096 × 1000000 = 4096000000 does not overflow int. A missing path is measured
     * on its nearest existing ancestor.
     */
    public static long availableSpace(String path) {
        long availableBlocks;
        if (PatchProxy.isSupport(new Object[]{path}, null, patchRedirect, true, 28454, new Class[]{String.class}, Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[]{path}, null, patchRedirect, true, 28454, new Class[]{String.class}, Long.TYPE)).longValue();
        }
        File file = new File(path);
        if (file.exists() && file.isDirectory()) {
            StatFs stat = new StatFs(path);
            availableBlocks = (long) stat.getAvailableBlocks();
            return ((long) stat.getBlockSize()) * availableBlocks;
        }
        StatFs stat2 = new StatFs(resolveExistingDir(path));
        availableBlocks = (long) stat2.getAvailableBlocks();
        return ((long) stat2.getBlockSize()) * availableBlocks;
    }

    /**
     * Follows HTTP redirects by hand and returns the final URL. On any error, or on a non-redirect
     * status, it returns the URL reached so far.
     */
    public static String resolveRedirect(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, null, patchRedirect, true, 28451, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url}, null, patchRedirect, true, 28451, new Class[]{String.class}, String.class);
        }
        return resolveRedirect(url, new HashSet<String>());
    }

    private static String resolveRedirect(String url, Set<String> visited) {
        // The visited set stops redirect loops: a URL seen before is returned as is instead of
        // being requested again.
        if (!visited.add(url)) {
            return url;
        }
        HttpURLConnection connection = null;
        try {
            URL url2 = new URL(url);
            JoinPoint in = Factory.makeJP(fallbackOpenCall, null, url2);
            HttpURLConnection connection2 = (HttpURLConnection) openMonitoredPlainConnection(url2, in, HertzTrafficAspect.getInstance(), (ProceedingJoinPoint) in);
            connection = connection2;
            // Automatic redirects are turned off so the 3xx status and its Location header reach
            // this code.
            connection2.setInstanceFollowRedirects(false);
            JoinPoint in2 = Factory.makeJP(responseCodeCall, null, connection2);
            // The aspect is notified before getResponseCode, which is the call that performs the
            // request.
            HertzTrafficAspect.getInstance().beforeConnect(in2);
            int c = connection2.getResponseCode();
            // Only 301, 302, 303 and 307 are followed; any other status, 308 included, ends the
            // chain at this URL.
            if (c == 301 || c == 302 || c == 303 || c == 307) {
                String location = connection2.getHeaderField("Location");
                if (location == null) {
                    location = connection2.getHeaderField("location");
                }
                // Relative location: prefix it with the original protocol, host and port
                if (!location.startsWith("http://") && !location.startsWith("https://")) {
                    URL originUrl = new URL(url);
                    // A relative Location is joined to the original URL's protocol, host and port.
                    location = originUrl.getProtocol() + "://" + originUrl.getHost()
                            + (originUrl.getPort() != -1 ? ":" + originUrl.getPort() : "") + location;
                }
                // The recursion shares visited, so the loop check covers the whole chain. This
                // connection is disconnected only after the rest of the chain has resolved.
                String resolveRedirect = resolveRedirect(location, visited);
                if (connection2 != null) {
                    connection2.disconnect();
                }
                return resolveRedirect;
            } else if (connection2 != null) {
                connection2.disconnect();
            }
        } catch (Exception e) {
            // Failures are logged rather than thrown, so the caller gets back the URL reached at
            // this step.
            LogUtil2.error(logTag, PayUtils.getStackTraceString(e));
            if (connection != null) {
                connection.disconnect();
            }
        } catch (Throwable th) {
            if (connection != null) {
                connection.disconnect();
            }
            throw th;
        }
        return url;
    }

}
