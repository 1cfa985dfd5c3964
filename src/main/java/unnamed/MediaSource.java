package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.FileDescriptor;
import java.util.Map;

/**
 * What a player plays, by type: 1 a Uri, 2 a Uri with request headers, 3 a file descriptor, 4 a
 * part of a file descriptor, 5 a path or URL. A path in network mode 1 with a proxy key is played
 * through a local ProxyServer. Timeouts of 0 keep the player's own.
 */
public class MediaSource {

    public static final int TYPE_URI = 1;
    public static final int TYPE_URI_HEADERS = 2;
    public static final int TYPE_FD = 3;
    public static final int TYPE_FD_RANGE = 4;
    public static final int TYPE_PATH = 5;

    private final int sourceType;
    private Context context;
    private Uri uri;
    private Map<String, String> headers;
    private FileDescriptor fileDescriptor;
    private long offset;
    private long length;
    private String path;
    private int networkMode;
    private String proxyKey;
    private Map<String, String> proxyOptions;
    private boolean screenOnWhilePlaying = true;
    private int prepareTimeout;
    private int networkTimeout;

    public MediaSource(Context context, Uri uri) {
        this(TYPE_URI);
        this.context = context;
        this.uri = uri;
    }

    public MediaSource(Context context, Uri uri, Map<String, String> headers) {
        this(TYPE_URI_HEADERS);
        this.context = context;
        this.uri = uri;
        this.headers = headers;
    }

    public MediaSource(FileDescriptor fileDescriptor) {
        this(TYPE_FD);
        this.fileDescriptor = fileDescriptor;
    }

    public MediaSource(FileDescriptor fileDescriptor, long offset, long length) {
        this(TYPE_FD_RANGE);
        this.fileDescriptor = fileDescriptor;
        this.offset = offset;
        this.length = length;
    }

    /** A local path, or with network mode 1 a URL. */
    public MediaSource(String path, int networkMode) {
        this(TYPE_PATH);
        this.path = path;
        this.networkMode = networkMode;
    }

    private MediaSource(int sourceType) {
        this.sourceType = sourceType;
    }

    public int getSourceType() {
        return sourceType;
    }

    public Context getContext() {
        return context;
    }

    public Uri getUri() {
        return uri;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public FileDescriptor getFileDescriptor() {
        return fileDescriptor;
    }

    public long getOffset() {
        return offset;
    }

    public long getLength() {
        return length;
    }

    public String getPath() {
        return path;
    }

    public int getNetworkMode() {
        return networkMode;
    }

    public String getProxyKey() {
        return proxyKey;
    }

    public Map<String, String> getProxyOptions() {
        return proxyOptions;
    }

    /** Plays a network path through a local proxy under this key, sending these request headers. */
    public MediaSource setProxy(String proxyKey, Map<String, String> proxyOptions) {
        this.proxyKey = proxyKey;
        this.proxyOptions = proxyOptions;
        return this;
    }

    public boolean isScreenOnWhilePlaying() {
        return screenOnWhilePlaying;
    }

    public MediaSource setScreenOnWhilePlaying(boolean screenOnWhilePlaying) {
        this.screenOnWhilePlaying = screenOnWhilePlaying;
        return this;
    }

    public int getPrepareTimeout() {
        return prepareTimeout;
    }

    public int getNetworkTimeout() {
        return networkTimeout;
    }

    public MediaSource setTimeouts(int prepareTimeout, int networkTimeout) {
        this.prepareTimeout = prepareTimeout;
        this.networkTimeout = networkTimeout;
        return this;
    }
}
