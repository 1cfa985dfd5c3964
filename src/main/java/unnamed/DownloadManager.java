/*
 * Manages downloads keyed by URL that can be paused and resumed from a saved byte offset.
 * startDownload records a DownloadInfo for each URL and queues a DownloadTask on a shared thread
 * pool. The task reads the server's headers and then takes one of three paths: resume, report an
 * already finished file, or start over. It then streams the body into a RandomAccessFile. Progress
 * is checkpointed as one-line JSON DownloadStateData in a state file for each URL, so a later task
 * can continue from the last checkpoint. Results and progress reach the caller's ProgressCallback
 * on the main thread through a Handler, and outcomes are reported through UpdateReporter.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.meituan.android.downloadmanager.model.DownloadInfo;
import com.meituan.android.downloadmanager.model.DownloadStateData;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Call;
import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Response;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

// 下载任务管理
public class DownloadManager {
    /**
     * Passed to each PatchProxy guard of the outer class; the nested types declare their own field
     * of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * volatile so the double-checked locking in getInstance publishes a fully constructed manager
     * to other threads.
     */
    private static volatile DownloadManager instance;
    /**
     * Download records keyed by URL; removeTask keeps an entry, while removeDownload drops it so
     * the next startDownload builds a fresh one.
     */
    private Map<String, DownloadInfo> downloadInfos = new ConcurrentHashMap();
    /**
     * Tasks that are queued or running, keyed by URL; pauseDownload and removeTask take entries
     * out and also pull them from the thread pool.
     */
    private Map<String, DownloadTask> downloadTasks = new ConcurrentHashMap();
    /**
     * Handed to DownloadClient.getInstance each time a task builds a request.
     */
    private RawCall.Factory callFactory;
    private Gson gson;
    /**
     * Shared by all tasks and overwritten by each startDownload, so reports from tasks still
     * running at that time carry the latest value.
     */
    private String bizId;

    /**
     * Only the first call's context is used; later calls return the existing manager whatever
     * context they pass.
     */
    public static DownloadManager getInstance(Context context) {
        // When PatchProxy.isSupport reports a redirect for this method, accessDispatch's result is
        // returned and the body below is skipped; the same guard opens the other methods below.
        if (PatchProxy.isSupport(new Object[]{context}, (Object) null, changeQuickRedirect, true, 28428, new Class[]{Context.class}, DownloadManager.class)) {
            return (DownloadManager) PatchProxy.accessDispatch(new Object[]{context}, (Object) null, changeQuickRedirect, true, 28428, new Class[]{Context.class}, DownloadManager.class);
        } else {
            // The unsynchronized check skips the lock once the instance exists; the second check
            // inside the lock stops two racing threads from each creating a manager.
            if (instance == null) {
                synchronized (DownloadManager.class) {
                    if (instance == null) {
                        instance = new DownloadManager(context);
                    }
                }
            }

            return instance;
        }
    }

    private DownloadManager(Context context) {
        // Keeps the application context rather than the caller's, so the long-lived singleton
        // holds no reference to the calling component.
        this.context = context.getApplicationContext();
        this.gson = new Gson();
    }

    /**
     * Used for successes too: every call here passes duration 1 with "success" and 0 with the
     * failure codes "io", "timeout" and "other".
     */
    private static void reportError(Context context, String code, int duration, String bizId, String reportType) {
        if (PatchProxy.isSupport(new Object[]{context, code, duration, bizId, reportType}, (Object) null, changeQuickRedirect, true, 28433, new Class[]{Context.class, String.class, Integer.TYPE, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, code, duration, bizId, reportType}, (Object) null, changeQuickRedirect, true, 28433, new Class[]{Context.class, String.class, Integer.TYPE, String.class, String.class}, Void.TYPE);
        } else {
            UpdateReporter.buildKiteFly(context, bizId).report(UpdateReporter.buildLog(UpdateReporter.buildReportParams(code, duration, reportType)));
        }

    }

    /**
     * Drops the task and takes it out of the thread pool but keeps its DownloadInfo, so the URL's
     * last state, for example 4 after a finished write, stays visible to startDownload.
     */
    private void removeTask(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 28431, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 28431, new Class[]{String.class}, Void.TYPE);
        } else {
            DownloadTask task = this.downloadTasks.remove(url);
            if (task != null) {
                ThreadPoolHolder.getInstance().remove2(task);
            }
        }

    }

    /**
     * Forgets the URL completely: after this, startDownload builds a new DownloadInfo with state 1
     * and whatever destDir and reportType it is given.
     */
    private void removeDownload(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 28432, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 28432, new Class[]{String.class}, Void.TYPE);
        } else {
            this.removeTask(url);
            this.downloadInfos.remove(url);
        }

    }

    /**
     * Null or empty URLs are ignored. The task is removed from the pool in case it has not started
     * yet, then cancelCall sets its cancelled flag so a running writeBody leaves its read loop
     * after the current chunk.
     */
    public void pauseDownload(String url) {
        if (PatchProxy.isSupport(new Object[]{url}, this, changeQuickRedirect, false, 28429, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url}, this, changeQuickRedirect, false, 28429, new Class[]{String.class}, Void.TYPE);
        } else {
            if (!TextUtils.isEmpty(url)) {
                DownloadTask task = this.downloadTasks.remove(url);
                if (task != null) {
                    ThreadPoolHolder.getInstance().remove2(task);
                    task.cancelCall();
                }

                DownloadInfo info = this.downloadInfos.get(url);
                if (info != null) {
                    // State 3 lets a later startDownload queue a new task; the info is kept, so
                    // the destDir and reportType from the first start still apply.
                    info.state = 3;
                }
            }

        }
    }

    public void startDownload(String url, String destDir, String bizId, String reportType, ProgressCallback callback) {
        if (PatchProxy.isSupport(new Object[]{url, destDir, bizId, reportType, callback}, this, changeQuickRedirect, false, 28430, new Class[]{String.class, String.class, String.class, String.class, ProgressCallback.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{url, destDir, bizId, reportType, callback}, this, changeQuickRedirect, false, 28430, new Class[]{String.class, String.class, String.class, String.class, ProgressCallback.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(url)) {
            this.bizId = bizId;
            DownloadInfo info = this.downloadInfos.get(url);
            // An existing entry is reused as is, so the destDir and reportType passed on a restart
            // are ignored while the URL stays in the map.
            if (info == null) {
                info = new DownloadInfo();
                info.url = url;
                info.state = 1;
                info.destDir = destDir;
                info.reportType = reportType;
                this.downloadInfos.put(url, info);
            }

            // State 1 is set on creation, 2 when run begins, 3 on pause, 4 on success and 5 on
            // failure, and only state 2 blocks a new task. Example: a second call while the first
            // task is writing finds 2 and does nothing. A call made before the queued task starts
            // still sees 1, so it queues another task and replaces the map entry.
            if (info.state == 1 || info.state == 5 || info.state == 3 || info.state == 4) {
                DownloadTask task = new DownloadTask(info, callback);
                this.downloadTasks.put(url, task);
                ThreadPoolHolder.getInstance().execute(task);
            }

        }
    }

    /**
     * Runs on a pool thread and owns the file path, the in-flight Call and the cancelled flag for
     * one URL; every callback it sends is posted through its main-thread handler.
     */
    public class DownloadTask implements Runnable {
        public static ChangeQuickRedirect changeQuickRedirect;
        private DownloadInfo info;
        private ProgressCallback callback;
        /**
         * Byte offset of the last checkpoint written to the state file; writeBody compares against
         * it to decide when the next 1 MB checkpoint is due.
         */
        private long breakPointBytes;
        private String filePath;
        private String url;
        private String reportType;
        /**
         * volatile because pauseDownload sets it on the caller's thread while the pool thread and
         * the main-thread runnables read it.
         */
        private volatile boolean cancelled;
        /**
         * The current request: set first to the header request, then to each range request, and
         * cancelled from cancelCall's own thread.
         */
        private Call call;
        /**
         * Bound to the main looper, so each posted runnable runs on the main thread; each one
         * rechecks cancelled when it runs, which drops callbacks queued before a pause.
         */
        private final Handler handler = new Handler(Looper.getMainLooper()) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 28393, new Class[]{Message.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 28393, new Class[]{Message.class}, Void.TYPE);
                } else {
                    super.handleMessage(msg);
                }
            }
        };

        /**
         * Copies url and reportType from the info at construction time; filePath falls back to the
         * context-based download path when getOrCreateDir yields null or empty.
         */
        public DownloadTask(DownloadInfo info, ProgressCallback callback) {
            this.info = info;
            this.callback = callback;
            this.url = info.url;
            this.reportType = info.reportType;
            this.filePath = DownloadFileUtils.getOrCreateDir(info.destDir, this.url);
            if (TextUtils.isEmpty(this.filePath)) {
                this.filePath = DownloadFileUtils.getDownloadPath(DownloadManager.this.context, this.url);
            }

            this.cancelled = false;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28394, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28394, new Class[0], Void.TYPE);
            } else {
                // Marks the info as running before the header request, which makes startDownload
                // ignore further starts for this URL until the state changes.
                this.info.state = 2;
                // The listener adapts resumeOrStart's outcomes to the caller's ProgressCallback;
                // its onProgress also starts the body download on this same pool thread.
                this.resumeOrStart(new DownloadListener2() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onFinished() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28421, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28421, new Class[0], Void.TYPE);
                        } else {
                            // Used when the file is already complete; the file path is delivered
                            // through callback.onError, the same method finishDownload uses after
                            // a fresh write.
                            handler.post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28422, new Class[0], Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28422, new Class[0], Void.TYPE);
                                    } else {
                                        if (!DownloadTask.this.cancelled && DownloadTask.this.callback != null) {
                                            DownloadTask.this.callback.onError(DownloadTask.this.filePath);
                                        }

                                    }
                                }
                            });
                        }

                    }

                    @Override
                    public void onProgress(final long currentLength, final long totalLength) {
                        if (PatchProxy.isSupport(new Object[]{currentLength, totalLength}, this, changeQuickRedirect, false, 28419, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{currentLength, totalLength}, this, changeQuickRedirect, false, 28419, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
                        } else {
                            // Only the first argument reaches callback.onProgress. resumeOrStart
                            // calls onProgress(fileSize, breakPoint), which lands here as
                            // currentLength = fileSize and totalLength = breakPoint, so the caller
                            // receives the file size.
                            handler.post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28423, new Class[0], Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28423, new Class[0], Void.TYPE);
                                    } else {
                                        if (!DownloadTask.this.cancelled && DownloadTask.this.callback != null) {
                                            DownloadTask.this.callback.onProgress(currentLength);
                                        }

                                    }
                                }
                            });
                            // Skipped after a pause. The prefs entry is keyed by
                            // DownloadFileUtils.md5 of the URL and holds the loaded state with
                            // retryCount reset to 0; the state file itself is not rewritten here.
                            if (!DownloadTask.this.cancelled) {
                                DownloadStateData stateData = DownloadTask.this.loadState();
                                stateData.retryCount = 0;
                                DownloadPrefs.getInstance(DownloadManager.this.context).putString2(DownloadFileUtils.md5(DownloadTask.this.url), (new Gson()).toJson(stateData));
                                // The arguments swap back here as requestRange(breakPoint,
                                // fileSize). Example: a 5,000,000-byte file checkpointed at
                                // 2,097,152 asks for bytes=2097152- and passes 5,000,000 on as the
                                // total.
                                DownloadTask.this.requestRange(totalLength, currentLength);
                            }
                        }

                    }

                    @Override
                    public void onError(final boolean isTimeout) {
                        if (PatchProxy.isSupport(new Object[]{isTimeout ? (byte)1 : 0}, this, changeQuickRedirect, false, 28420, new Class[]{Boolean.TYPE}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{isTimeout ? (byte)1 : 0}, this, changeQuickRedirect, false, 28420, new Class[]{Boolean.TYPE}, Void.TYPE);
                        } else {
                            handler.post(new Runnable() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override
                                public void run() {
                                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28434, new Class[0], Void.TYPE)) {
                                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28434, new Class[0], Void.TYPE);
                                    } else {
                                        if (DownloadTask.this.callback != null && !DownloadTask.this.cancelled) {
                                            // A timeout during the header request maps to
                                            // callback.onCancel, and any other failure to
                                            // callback.onComplete.
                                            if (!isTimeout) {
                                                DownloadTask.this.callback.onComplete();
                                            } else {
                                                DownloadTask.this.callback.onCancel();
                                            }
                                        }

                                    }
                                }
                            });
                        }

                    }
                });
            }

        }

        /**
         * Sets the flag first so writeBody and posted runnables see it, then cancels whatever call
         * is current on a new thread, so the caller returns without waiting; exceptions from
         * cancel are swallowed.
         */
        private void cancelCall() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28397, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28397, new Class[0], Void.TYPE);
            } else {
                this.cancelled = true;
                Thread thread = new Thread(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28424, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28424, new Class[0], Void.TYPE);
                        } else {
                            if (DownloadTask.this.call != null) {
                                try {
                                    DownloadTask.this.call.cancel();
                                } catch (Exception e) {
                                }
                            }

                        }
                    }
                });
                thread.start();
            }

        }

        /**
         * Chooses among three paths from the header response: resume from the saved break point,
         * report an already finished file, or delete and preallocate the file and start at 0. The
         * resume and fresh paths end by calling listener.onProgress, which runs the whole body
         * download before this method returns.
         */
        private void resumeOrStart(DownloadListener2 listener) {
            if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 28402, new Class[]{DownloadListener2.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 28402, new Class[]{DownloadListener2.class}, Void.TYPE);
            } else {
                // Replaces any earlier call, so cancelCall targets this header request while it
                // runs.
                this.call = DownloadClient.getInstance(DownloadManager.this.callFactory).requestHeadInfo(this.url);
                boolean needDownloadFromScratch = true;

                try {
                    Response headResponse = this.call.execute();
                    List<Header> headers = headResponse.headers();
                    // Content-Length becomes 0 when absent or unparsable; with no file on disk,
                    // isFileLengthEqual is then false and the download starts over.
                    long fileSize = this.parseContentLength(headers);
                    boolean supportRange = this.supportsRanges(headers);
                    boolean isFileLength = this.isFileLengthEqual(fileSize);
                    boolean hasFinish = this.hasCompletedState();
                    // Resuming needs three things: a Content-Range header, a local file exactly
                    // Content-Length bytes long (true once setLength below has preallocated it),
                    // and a state not marked complete. If the state file is missing or unparsable,
                    // needDownloadFromScratch stays true and the download restarts.
                    if (supportRange && isFileLength && !hasFinish && listener != null) {
                        DownloadStateData stateData = this.loadState();
                        if (stateData != null && listener != null) {
                            this.breakPointBytes = stateData.breakPointBytes;
                            listener.onProgress(fileSize, stateData.breakPointBytes);
                            needDownloadFromScratch = false;
                        }
                    } else if (isFileLength && hasFinish && listener != null) {
                        DownloadManager.reportError(DownloadManager.this.context, "success", 1, DownloadManager.this.bizId, this.reportType);
                        // Removes the info before state 4 is set, so this info object is no longer
                        // in the map and the next startDownload for the URL begins with a fresh
                        // one.
                        DownloadManager.this.removeDownload(this.url);
                        listener.onFinished();
                        this.info.state = 4;
                        needDownloadFromScratch = false;
                    }

                    if (!needDownloadFromScratch) {
                        return;
                    }

                    // Both the partial file and its checkpoint are discarded, so a stale break
                    // point cannot be reused against new content.
                    if (!TextUtils.isEmpty(this.filePath)) {
                        (new File(this.filePath)).delete();
                        (new File(DownloadFileUtils.getStatePath(DownloadManager.this.context, this.url))).delete();
                    }

                    RandomAccessFile raf = null;

                    try {
                        // "rwd" mode writes file content synchronously to storage; setLength
                        // preallocates the full size, which later lets isFileLengthEqual match on
                        // a resume.
                        raf = new RandomAccessFile(this.filePath, "rwd");
                        raf.setLength(fileSize);
                        // The initial checkpoint has break point 0 and total fileSize; if
                        // saveState throws, control goes to the io branch below.
                        DownloadStateData state = new DownloadStateData();
                        state.isComplete = false;
                        state.breakPointBytes = 0L;
                        state.totalBytes = fileSize;
                        state.retryCount = 0;
                        String stateJson = DownloadManager.this.gson.toJson(state);
                        this.saveState(stateJson);
                        this.breakPointBytes = 0L;
                        if (listener != null) {
                            // Leads to requestRange(0, fileSize), a bytes=0- request, on this
                            // thread.
                            listener.onProgress(fileSize, 0L);
                        }
                    } catch (Exception e) {
                        // Covers failures while opening or sizing the file or writing the first
                        // checkpoint.
                        DownloadManager.reportError(DownloadManager.this.context, "io", 0, DownloadManager.this.bizId, this.reportType);
                        this.info.state = 5;
                        DownloadManager.this.removeDownload(this.url);
                        if (listener != null) {
                            listener.onError(false);
                        }
                    } finally {
                        if (raf != null) {
                            DownloadFileUtils.closeQuietly(raf);
                        }

                    }
                } catch (Exception e) {
                    // Reached when the header request fails or an exception escapes the paths
                    // above; the URL is forgotten, so a later start begins with a fresh info.
                    this.info.state = 5;
                    DownloadManager.this.removeDownload(this.url);
                    if (listener != null) {
                        // Reported as "timeout" or "other"; the listener maps these to
                        // callback.onCancel and callback.onComplete respectively.
                        if (e instanceof SocketTimeoutException) {
                            DownloadManager.reportError(DownloadManager.this.context, "timeout", 0, DownloadManager.this.bizId, this.reportType);
                            listener.onError(true);
                        } else {
                            DownloadManager.reportError(DownloadManager.this.context, "other", 0, DownloadManager.this.bizId, this.reportType);
                            listener.onError(false);
                        }
                    }
                }

            }
        }

        /**
         * True only when a state file parses and has isComplete set; a missing or corrupt state
         * counts as not finished.
         */
        private boolean hasCompletedState() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28405, new Class[0], Boolean.TYPE)) {
                return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28405, new Class[0], Boolean.TYPE);
            } else {
                DownloadStateData state = this.loadState();
                return state != null && state.isComplete;
            }
        }

        /**
         * False when filePath is empty, the file is missing or its length differs. Example:
         * Content-Length 0 with an existing empty file returns true.
         */
        private boolean isFileLengthEqual(long fileSize) {
            if (PatchProxy.isSupport(new Object[]{fileSize}, this, changeQuickRedirect, false, 28406, new Class[]{Long.TYPE}, Boolean.TYPE)) {
                return (Boolean)PatchProxy.accessDispatch(new Object[]{fileSize}, this, changeQuickRedirect, false, 28406, new Class[]{Long.TYPE}, Boolean.TYPE);
            } else {
                if (!TextUtils.isEmpty(this.filePath)) {
                    File file = new File(this.filePath);
                    if (file.exists()) {
                        long fileLength = file.length();
                        if (fileSize == fileLength) {
                            return true;
                        }
                    }
                }

                return false;
            }
        }

        /**
         * Looks in the header response only for a header named exactly Content-Range;
         * TextUtils.equals compares the strings exactly, so a name in different case is not
         * matched. Null entries are skipped.
         */
        private boolean supportsRanges(List<Header> headerList) {
            if (PatchProxy.isSupport(new Object[]{headerList}, this, changeQuickRedirect, false, 28407, new Class[]{List.class}, Boolean.TYPE)) {
                return (Boolean)PatchProxy.accessDispatch(new Object[]{headerList}, this, changeQuickRedirect, false, 28407, new Class[]{List.class}, Boolean.TYPE);
            } else if (!DownloadFileUtils.isNullOrEmpty(headerList)) {
                Iterator iterator = headerList.iterator();

                while(iterator.hasNext()) {
                    Header header = (Header)iterator.next();
                    if (header != null && TextUtils.equals("Content-Range", header.getName())) {
                        return true;
                    }
                }

                return false;
            } else {
                return false;
            }
        }

        /**
         * Returns the first Content-Length value that parses as a long; an unparsable value is
         * skipped and the search continues. Example: Content-Length 5242880 gives 5242880, and no
         * usable header gives 0.
         */
        private long parseContentLength(List<Header> headerList) {
            if (PatchProxy.isSupport(new Object[]{headerList}, this, changeQuickRedirect, false, 28408, new Class[]{List.class}, Long.TYPE)) {
                return (Long)PatchProxy.accessDispatch(new Object[]{headerList}, this, changeQuickRedirect, false, 28408, new Class[]{List.class}, Long.TYPE);
            } else {
                if (!DownloadFileUtils.isNullOrEmpty(headerList)) {
                    Iterator iterator = headerList.iterator();

                    while(iterator.hasNext()) {
                        Header header = (Header)iterator.next();
                        if (header != null && TextUtils.equals("Content-Length", header.getName())) {
                            try {
                                return Long.parseLong(header.getValue());
                            } catch (Exception e) {
                            }
                        }
                    }
                }

                return 0L;
            }
        }

        /**
         * Creates the state file for this URL if needed and writes the JSON through writeText; an
         * IOException from file creation propagates to the caller.
         */
        private void saveState(String stateJson) throws IOException {
            if (PatchProxy.isSupport(new Object[]{stateJson}, this, changeQuickRedirect, false, 28404, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{stateJson}, this, changeQuickRedirect, false, 28404, new Class[]{String.class}, Void.TYPE);
            } else {
                File file = new File(DownloadFileUtils.getStatePath(DownloadManager.this.context, this.url));
                if (!file.exists()) {
                    file.createNewFile();
                }

                DownloadFileUtils.writeText(file, stateJson);
            }
        }

        /**
         * Only the first line is read, which works because Gson's default toJson output contains
         * no line breaks. Returns null when the file is missing or the JSON does not parse.
         */
        private DownloadStateData loadState() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28403, new Class[0], DownloadStateData.class)) {
                return (DownloadStateData) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28403, new Class[0], DownloadStateData.class);
            } else {
                File file = new File(DownloadFileUtils.getStatePath(DownloadManager.this.context, this.url));
                if (DownloadManager.this.gson != null && file != null && file.exists()) {
                    String stateJson = DownloadFileUtils.readFirstLine(file);

                    try {
                        DownloadStateData stateData = DownloadManager.this.gson.fromJson(stateJson, DownloadStateData.class);
                        return stateData;
                    } catch (Exception e) {
                        return null;
                    }
                } else {
                    return null;
                }
            }
        }

        /**
         * Here fileSize is the byte offset to resume from, not the file length; currentLength
         * carries the full size on to writeBody as its total.
         */
        private void requestRange(long fileSize, final long currentLength) {
            if (PatchProxy.isSupport(new Object[]{fileSize, currentLength}, this, changeQuickRedirect, false, 28395, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{fileSize, currentLength}, this, changeQuickRedirect, false, 28395, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
            } else {
                // Open-ended range: an offset of 0 requests bytes=0-, the whole resource.
                this.call = DownloadClient.getInstance(DownloadManager.this.callFactory).requestDownloadBody(this.url, "bytes=" + fileSize + "-");

                try {
                    Response response = this.call.execute();
                    // 206 means the server honoured the range, so writing starts at the offset.
                    // 200 means the full body came back, so writing restarts at 0 and overwrites
                    // from the beginning.
                    if ((response.code() == 200 || response.code() == 206) && response.body() != null) {
                        if (!this.cancelled && !TextUtils.isEmpty(this.filePath)) {
                            this.writeBody((ResponseBody) response.body(), new File(this.filePath), response.code() == 206 ? fileSize : 0L, currentLength);
                        } else {
                            // A pause before the response arrived, or an empty file path, releases
                            // the body without writing or notifying, leaving the state and the
                            // checkpoint untouched.
                            DownloadFileUtils.closeQuietly((ResponseBody) response.body());
                        }
                    } else {
                        // Any other status code fails the download: the info is removed and the
                        // caller receives onComplete through notifyResult(false).
                        if (response.body() != null) {
                            DownloadFileUtils.closeQuietly((ResponseBody) response.body());
                        }
                        this.info.state = 5;
                        DownloadManager.this.removeDownload(this.url);
                        DownloadManager.reportError(DownloadManager.this.context, "other", 0, DownloadManager.this.bizId, this.reportType);
                        this.notifyResult(this.callback, false);
                    }
                } catch (Exception e) {
                    // Failures of the range request itself fail the task without retrying; retries
                    // happen only inside writeBody.
                    this.info.state = 5;
                    DownloadManager.this.removeDownload(this.url);
                    if (e instanceof SocketTimeoutException) {
                        DownloadManager.reportError(DownloadManager.this.context, "timeout", 0, DownloadManager.this.bizId, this.reportType);
                    } else {
                        DownloadManager.reportError(DownloadManager.this.context, "other", 0, DownloadManager.this.bizId, this.reportType);
                    }

                    if (this.callback != null) {
                        this.notifyResult(this.callback, false);
                    }
                }

            }
        }

        /**
         * Streams the body into the file at offset start in 4 KB chunks. Along the way it writes
         * checkpoints, throttles progress posts and, on a clean end, records completion. total is
         * the full file size used for checkpoints and progress.
         */
        private void writeBody(ResponseBody body, File file, long start, long total) {
            if (PatchProxy.isSupport(new Object[]{body, file, start, total}, this, changeQuickRedirect, false, 28396, new Class[]{ResponseBody.class, File.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{body, file, start, total}, this, changeQuickRedirect, false, 28396, new Class[]{ResponseBody.class, File.class, Long.TYPE, Long.TYPE}, Void.TYPE);
            } else {
                RandomAccessFile randomAccessFile = null;
                long currentLength = 0L;
                long lastUpdateTime = System.currentTimeMillis();
                InputStream inputStream = body.source();

                try {
                    if (!file.exists()) {
                        file.createNewFile();
                    }

                    randomAccessFile = new RandomAccessFile(file, "rwd");
                    // Example: a 206 resume from 2,097,152 seeks there, so the bytes land in place
                    // inside the preallocated file.
                    currentLength = currentLength + start;
                    randomAccessFile.seek(currentLength);
                    byte[] fileReader = new byte[4096];

                    int read;
                    // The loop ends when read returns -1 at end of stream or 0, or after a chunk
                    // once cancelled is set.
                    while ((read = inputStream.read(fileReader)) > 0) {
                        randomAccessFile.write(fileReader, 0, read);
                        currentLength += (long)read;
                        // persist the break point every 1 MB written
                        if (currentLength - this.breakPointBytes >= 1048576L) {
                            // Example: with breakPointBytes at 1,048,576, the next checkpoint is
                            // written once currentLength reaches 2,097,152, so a failure
                            // re-downloads at most just under 1 MB.
                            this.saveProgress(currentLength, total);
                            this.breakPointBytes = currentLength;
                        }

                        // Progress posts are limited to one per 1.5 seconds; onRangeProgress
                        // receives the bytes written so far and the full size.
                        if (System.currentTimeMillis() - lastUpdateTime > 1500L && this.handler != null) {
                            this.notifyProgress(currentLength, total);
                            lastUpdateTime = System.currentTimeMillis();
                        }

                        if (this.cancelled) {
                            break;
                        }
                    }

                    // Reaching the end of the stream without a pause counts as success; the
                    // checkpoint records total bytes before finishDownload marks it complete.
                    if (this.handler != null && !this.cancelled) {
                        this.saveProgress(total, total);
                        this.breakPointBytes = total;
                        DownloadManager.reportError(DownloadManager.this.context, "success", 1, DownloadManager.this.bizId, this.reportType);
                        this.info.state = 4;
                        // removeTask rather than removeDownload keeps the info, so its state 4
                        // remains. A later start still queues a task, whose resumeOrStart finds
                        // the complete state.
                        DownloadManager.this.removeTask(this.url);
                        this.finishDownload(total);
                    }
                } catch (Exception e) {
                    // When cancelled is set, the exception is treated as the pause taking effect:
                    // state 3 is set, the entries are removed and no callback is sent.
                    if (!this.cancelled) {
                        this.info.state = 5;
                        // Exceptions that are neither socket errors nor IOException set state 5
                        // without a report or a callback.
                        if (!(e instanceof SocketTimeoutException) && !(e instanceof SocketException)) {
                            if (e instanceof IOException) {
                                DownloadManager.reportError(DownloadManager.this.context, "io", 0, DownloadManager.this.bizId, this.reportType);
                                if (this.handler != null) {
                                    this.notifyResult(this.callback, false);
                                }
                            }
                        } else {
                            // network errors resume from the saved break point, up to 10 times
                            DownloadStateData stateData = this.loadState();
                            // Once the stored retryCount reaches 10, the download gives up instead
                            // of retrying.
                            int retryCount = stateData.retryCount;
                            if (retryCount < 10) {
                                if (this.call != null) {
                                    // Cancels the failed call before the retry replaces this.call.
                                    this.call.cancel();
                                }

                                ++retryCount;
                                stateData.retryCount = retryCount;
                                DownloadFileUtils.writeText(new File(DownloadFileUtils.getStatePath(DownloadManager.this.context, this.url)), (new Gson()).toJson(stateData));
                                // The retry runs nested inside this catch, so this attempt's
                                // stream and file are closed by the finally only after the retry
                                // returns, and each retry adds one stack level. It resumes from
                                // the last checkpoint, not from currentLength.
                                this.requestRange(stateData.breakPointBytes, total);
                            } else if (this.handler != null) {
                                // After the limit the info is removed and the caller gets
                                // onComplete through notifyResult(false).
                                DownloadManager.this.removeDownload(this.url);
                                if (e instanceof SocketTimeoutException) {
                                    DownloadManager.reportError(DownloadManager.this.context, "timeout", 0, DownloadManager.this.bizId, this.reportType);
                                } else {
                                    DownloadManager.reportError(DownloadManager.this.context, "other", 0, DownloadManager.this.bizId, this.reportType);
                                }

                                this.notifyResult(this.callback, false);
                            }
                        }
                    } else {
                        // Paused: removeDownload drops this info from the map, so the next
                        // startDownload builds a new one. That task's resumeOrStart can then
                        // continue from the checkpoint file.
                        this.info.state = 3;
                        DownloadManager.this.removeDownload(this.url);
                    }
                } finally {
                    DownloadFileUtils.closeQuietly(inputStream);
                    DownloadFileUtils.closeQuietly(randomAccessFile);
                    DownloadFileUtils.closeQuietly(body);
                }

            }
        }

        /**
         * Stores a completed state in this URL's state file before posting the result to the main
         * thread.
         */
        private void finishDownload(long totalBytes) {
            if (PatchProxy.isSupport(new Object[]{totalBytes}, this, changeQuickRedirect, false, 28400, new Class[]{Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{totalBytes}, this, changeQuickRedirect, false, 28400, new Class[]{Long.TYPE}, Void.TYPE);
            } else {
                // Unlike saveProgress, this sets isComplete, which sends the next resumeOrStart
                // for the URL to the already-finished branch while the file length still matches.
                DownloadStateData state = new DownloadStateData();
                state.isComplete = true;
                state.breakPointBytes = totalBytes;
                state.totalBytes = totalBytes;
                DownloadFileUtils.writeText(new File(DownloadFileUtils.getStatePath(DownloadManager.this.context, this.url)), (new Gson()).toJson(state));
                // The file path is delivered through callback.onError, as in the listener's
                // onFinished.
                this.handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28427, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28427, new Class[0], Void.TYPE);
                        } else {
                            if (DownloadTask.this.callback != null && !DownloadTask.this.cancelled) {
                                DownloadTask.this.callback.onError(DownloadTask.this.filePath);
                            }

                        }
                    }
                });
            }

        }

        /**
         * Posts onRangeProgress with the bytes written so far and the full size; it is dropped if
         * a pause happens before it runs.
         */
        private void notifyProgress(final long currentLength, final long contentLength) {
            if (PatchProxy.isSupport(new Object[]{currentLength, contentLength}, this, changeQuickRedirect, false, 28399, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{currentLength, contentLength}, this, changeQuickRedirect, false, 28399, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
            } else {
                this.handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28435, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28435, new Class[0], Void.TYPE);
                        } else {
                            if (DownloadTask.this.callback != null && !DownloadTask.this.cancelled) {
                                DownloadTask.this.callback.onRangeProgress(currentLength, contentLength);
                            }

                        }
                    }
                });
            }

        }

        /**
         * Writes an incomplete checkpoint with the given offset and total; writeBody calls it
         * every 1 MB and once with total/total at the end.
         */
        private void saveProgress(long currentLength, long contentLength) throws IOException {
            if (PatchProxy.isSupport(new Object[]{currentLength, contentLength}, this, changeQuickRedirect, false, 28398, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{currentLength, contentLength}, this, changeQuickRedirect, false, 28398, new Class[]{Long.TYPE, Long.TYPE}, Void.TYPE);
            } else {
                DownloadStateData newState = new DownloadStateData();
                newState.isComplete = false;
                newState.breakPointBytes = currentLength;
                newState.totalBytes = contentLength;
                this.saveState(DownloadManager.this.gson.toJson(newState));
            }

        }

        /**
         * Every call in this class passes false, so callers receive onComplete for these failures;
         * true would map to onCancel.
         */
        private void notifyResult(final ProgressCallback callback, final boolean isTimeout) {
            if (PatchProxy.isSupport(new Object[]{callback, isTimeout ? (byte)1 : 0}, this, changeQuickRedirect, false, 28401, new Class[]{ProgressCallback.class, Boolean.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{callback, isTimeout ? (byte)1 : 0}, this, changeQuickRedirect, false, 28401, new Class[]{ProgressCallback.class, Boolean.TYPE}, Void.TYPE);
            } else {
                this.handler.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 28425, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 28425, new Class[0], Void.TYPE);
                        } else {
                            if (callback != null && !DownloadTask.this.cancelled) {
                                if (!isTimeout) {
                                    callback.onComplete();
                                } else {
                                    callback.onCancel();
                                }
                            }

                        }
                    }
                });
            }

        }
    }

    /**
     * Links resumeOrStart to the ProgressCallback adapter built in run.
     */
    public interface DownloadListener2 {
        void onFinished();

        /**
         * resumeOrStart passes the file size first and the break point second; run's
         * implementation names the two the other way round and swaps them again when calling
         * requestRange.
         */
        void onProgress(long totalBytes, long currentBytes);

        void onError(boolean isTimeout);
    }
}
