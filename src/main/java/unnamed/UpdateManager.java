/*
 * Holds one shared instance that gets version info, chooses between a full apk and a diff patch,
 * and reports progress and integer result codes to a registered UpdateCallback. checkUpdate runs a
 * VersionInfoTask and hands its result to the caller. The caller passes that result to
 * handleVersionInfo and then calls update or startUpdate. startUpdate reads the stored versionInfo
 * without a null check, so a non-null value must be stored first. download's DownloadManager
 * callbacks move files, switch to the full apk when a diff is unusable, and start patching. The
 * status, lastUrl, downloadDone and cancelled fields are shared by these callbacks and steer every
 * later call.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.meituan.android.patch_service.PatchCallback;
import com.meituan.android.patch_service.PatchService;
import com.meituan.android.uptodate.R;
import com.meituan.android.uptodate.UpdateManagerV2$5;
import com.meituan.android.uptodate.model.VersionInfo;

import java.io.File;

/**
 * Update manager for checking and downloading a application.
 */
public class UpdateManager {
    
    /**
     * Created on the thread that first calls getInstance, so the patch timeout posted through it
     * runs on that thread's looper.
     */
    private Handler handler;
    /**
     * Time a patch run has to report success before the full apk is downloaded instead: 5 * 60 *
     * 1000 = 300000 ms, which is five minutes.
     */
    private static long timeoutMillis = 5 * 60 * 1000;
    
    private VersionInfo versionInfo;
    private String source;
    private String appUrl;
    /**
     * URL of the most recent download. handleVersionInfo and startUpdate compare it with new URLs
     * to find a stale download, and cancel passes it to pauseDownload.
     */
    private String lastUrl;

    private static UpdateManager instance;
    private UpdateCallback listener;
    private Context context;
    
    /**
     * Last result code the download flow reached: 0 after resetState, 4 while progress arrives, 5
     * after a download ends, 6 when a diff matches its md5, and 7 on fallback to the full apk.
     * handleVersionInfo and startUpdate replay it to the listener.
     */
    private int status;
    private boolean downloadDone;
    private boolean forceUpdate;
    private boolean cancelled;
    private boolean silent;
    private boolean quiet;
    private boolean downloading = false;
    /**
     * Set when a patch succeeds, so a timeout that still fires does nothing. Each progress event
     * of a later download clears it.
     */
    private boolean timeoutHandled = false;

    private UpdateManager(Context context) {
        // Keeps the application context, so the shared instance holds no reference to a
        // shorter-lived context that was passed in.
        this.context = context.getApplicationContext();
        this.handler = new Handler();
    }

    /**
     * The context is used only when the instance is first created. Later calls return the existing
     * instance, whatever context they pass.
     */
    public static UpdateManager getInstance(Context context) {
        if (instance == null) {
            synchronized(UpdateManager.class) {
                if (instance == null)
                    instance = new UpdateManager(context);
            }           
        }
        return instance;
    }
    
    public UpdateManager setQuiet(boolean quiet) {
        this.quiet = quiet;
        // Returns the shared instance for chaining. Each later checkUpdate passes quiet to its
        // VersionInfoTask.
        return instance;
    }
    
    public void cancel() {
        // Pauses the download at lastUrl, then sets cancelled so progress callbacks stop
        // reporting. A status of 4 is reported as 5 and a status of 6 as 7. Any other status
        // reports nothing.
        DownloadManager.getInstance(context).pauseDownload(lastUrl);        
        cancelled = true;
        if(listener != null ) {
            if(status == 4)
                listener.onUpdateResult(5, versionInfo);
            else if(status == 6)
                listener.onUpdateResult(7, versionInfo);    
        }
    }

    public void checkUpdate(int versionCode, String pkgName, String channel, long currentVersionSeen, long lastCheck, boolean useHttps, VersionInfoCallback callback) {
        // Returns without any call when the callback, package name or channel is missing.
        if (callback == null || TextUtils.isEmpty(pkgName) || TextUtils.isEmpty(channel))
            return;
        // A versionCode of zero or below is replaced by this app's installed versionCode. If that
        // lookup throws, the passed value is kept.
        if (versionCode <= 0) {
            try {
                versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;

            } catch (Exception e) {
            }
        }
        // The task runs off the main thread, and onPostExecute hands its VersionInfo to the
        // callback on the main thread.
        new VersionInfoTask(context, versionCode, pkgName, channel, currentVersionSeen, lastCheck, quiet, useHttps) {
            @Override
            protected void onPostExecute(VersionInfo ret) {
                super.onPostExecute(ret);
                if (callback != null)
                    callback.onVersionInfo(ret);
            }
        }.execute();
    }
    
    public void setListener(UpdateCallback callback){
        this.listener = callback;
    }
    
    // handle version info that the client fetch
    public void handleVersionInfo(final VersionInfo versionInfo, String source) {
        // Both fields are stored before the null check, so a null versionInfo still replaces the
        // one startUpdate will read.
        this.versionInfo = versionInfo;
        this.source = source;
        if(versionInfo == null || !versionInfo.isUpdated ) // initial state is not update
            return;
        
        // A download still in progress whose lastUrl differs from the new full-apk URL is paused
        // and marked done, unless it matches the new diff URL. Example: lastUrl is an old diff URL
        // and the new info has full URL A and diff URL B. Both differ, so cancel() runs and
        // downloadDone becomes true.
        if(!downloadDone && !cancelled && !TextUtils.equals(lastUrl, versionInfo.appHttpsUrl)) {
            if(versionInfo.diffInfo != null && !TextUtils.equals(lastUrl, versionInfo.diffInfo.diffHttpsUrl)) {
                cancel();
                downloadDone = true;          
            }
            else if(versionInfo.diffInfo == null) {
                cancel();
                downloadDone = true;  
            }     
        }
                       
        // Unless a forced update is running or the user cancelled, a stored status of 4 or 6 is
        // replayed to the listener and handling stops.
        if(!forceUpdate && !cancelled) {
            if(status == 4 && listener != null ) {            
                // already have an update version, show it.
                listener.onUpdateResult(4, versionInfo); 
                status = 4;
                return;
            }
            
            if(status == 6 && listener != null ) {
                listener.onUpdateResult(6, versionInfo); 
                status = 6;
                return;
            }
        }
        
        // When the listener reports itself cancelled, it gets 2 if UpdateUtils.isNewestVersion
        // holds for currentVersion, and 3 otherwise.
        if(listener != null && listener.isCancelled()) {
            if(UpdateUtils.isNewestVersion(context, versionInfo.currentVersion))
                listener.onUpdateResult(2, versionInfo);
            else
                listener.onUpdateResult(3, versionInfo);            
            return;
        }    
    }
    
    public void startUpdate(boolean forceUpdate, String source) {
        // Stored in the field because the download callbacks read it later to suppress listener
        // calls, toasts and the notification.
        this.forceUpdate = forceUpdate;
        // Same stale-download check as in handleVersionInfo, so the old download is paused before
        // a new one starts.
        if(!downloadDone && !cancelled && !TextUtils.equals(lastUrl, versionInfo.appHttpsUrl)) {
            if(versionInfo.diffInfo != null && !TextUtils.equals(lastUrl, versionInfo.diffInfo.diffHttpsUrl)) {
                cancel();
                downloadDone = true;          
            }
            else if(versionInfo.diffInfo == null) {
                cancel();
                downloadDone = true;  
            }     
        } 
       
        // A diff has already matched. A normal update replays 6 and stops, while a forced update
        // stops without telling the listener.
        if(status == 6 && listener != null ) {
            if(forceUpdate)
                return;
            listener.onUpdateResult(6, versionInfo); 
            status = 6;
            return;
        }           
        
        // No download is needed. Only a non-forced update with a listener hears result 2.
        if (UpdateUtils.isNewestVersion(context, versionInfo.currentVersion)) {
            if(forceUpdate || listener == null)
                return;
            listener.onUpdateResult(2, versionInfo);     
            return;           
        }
        
        if (TextUtils.isEmpty(versionInfo.appHttpsUrl)) {
            return;
        }

        // Without external storage, a forced update stops silently and any other update shows a
        // short toast.
        if(!PathUtils.isSdCardAvailable()) {
            if(forceUpdate)
                return;
            Toast.makeText(context, "找不到SD卡，请插入SD卡后再次下载", Toast.LENGTH_SHORT).show();
            return;
        }

        // PatchChecker runs off the main thread. Any exception counts as diffs being disabled,
        // which leads to a full apk download.
        new AsyncTask<Void, Void, Boolean>() {
            protected Boolean doInBackground(Void... params) {
                try {
                    return new PatchChecker().isDiffEnabled();
                } catch (Exception e) {
                    return false;
                }
            }
            
            @Override
            protected void onPostExecute(Boolean isPatchReady) {
                super.onPostExecute(isPatchReady);
                // With diffs disabled, the full apk is downloaded. With diffs enabled, a non-empty
                // diff URL is preferred, and the full apk URL is the fallback.
                if(!isPatchReady) {
                    download(versionInfo.appHttpsUrl, false, source);
                }
                else {
                    String appHttpsUrl = versionInfo.appHttpsUrl;
                    if (versionInfo.diffInfo != null && !TextUtils.isEmpty(versionInfo.diffInfo.diffHttpsUrl)) {
                        String diffHttpsUrl = versionInfo.diffInfo.diffHttpsUrl;
                        download(diffHttpsUrl, true, source);
                    } else if (!TextUtils.isEmpty(versionInfo.appHttpsUrl))
                        download(appHttpsUrl, false, source);
                }
                
            }
        }.execute();                
    }
    
    public void update(boolean forceUpdate, String source, boolean silent) {
        // silent is read only when a full apk download ends, to skip the download notification.
        this.silent = silent;
        startUpdate(forceUpdate, source);
    }
    
    public void release()
    {        
        // Clears cancelled and drops the listener. status, lastUrl and downloadDone keep their
        // values, so a later handleVersionInfo can still replay a status.
        cancelled = false;
        if(listener != null)
            listener = null;
    }
    
    public void cleanOldFiles(Context context) {
        // Passes the full-apk path from PathUtils to UpdateUtils.deleteOldApk.
        UpdateUtils.deleteOldApk(context, PathUtils.getApkPath(context.getApplicationContext()));
    }
    
    private void download(String url, boolean isDiff, String source) {
        // Resets the flags and records url before starting, so the stale-download checks and
        // cancel() act on this download.
        downloadDone = false;
        lastUrl = url;
        cancelled = false;
        
        String filePath = PathUtils.getDownloadDir(context);        
        DownloadManager.getInstance(context).startDownload(url, filePath, source, "meituan_platform", new ProgressCallback(){
                @Override
                public void onProgress(long progress) {
                    // Each progress event clears both patch-timeout flags and sets status 4, even
                    // when the listener is not told.
                    downloading = false;
                    timeoutHandled = false;
                    if(listener != null && !forceUpdate && !cancelled) {
                        listener.onUpdateResult(4, versionInfo);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {                        
                            @Override
                            public void run() {
                                // The listener is rechecked inside the posted runnable because
                                // release can clear it before the runnable runs on the main
                                // looper.
                                if(listener != null)
                                    listener.onProgress(63L, progress);
                            }
                        });
                    }
                    status = 4;
                }

                @Override
                public void onError(String path) {
                    // A non-empty path is handled as a finished file and moved to the diff or apk
                    // location before anything is reported. An empty path is ignored.
                    if(!TextUtils.isEmpty(path)) {
                        moveFile(path, isDiff);
                        if(listener != null && !forceUpdate && isDiff)
                            listener.onUpdateResult(5, versionInfo);
                        status = 5;
                        if(isDiff) {
                            // A downloaded diff is used only if its md5 matches the expected one.
                            // Otherwise the diff state and files are removed and the full apk is
                            // downloaded.
                            if (isPatchReady(versionInfo)) {
                                if(listener != null && !forceUpdate && !cancelled) {
                                    listener.onUpdateResult(6, versionInfo);
                                }
                                status = 6;
                                // The source apk is prepared off the main thread. If no file
                                // results, the full apk download starts, the listener hears 7, and
                                // the diff state is reset.
                                new AsyncTask<Void, Void, Boolean>() {
                                    protected Boolean doInBackground(Void... params) {
                                        File file = PathUtils.prepareSourceApk(context, true);
                                        boolean res = file != null;
                                        return res;                                    
                                    }
                                    
                                    @Override
                                    protected void onPostExecute(Boolean isPatchReady) {
                                        super.onPostExecute(isPatchReady);
                                        if (isPatchReady) {               
                                            downloadPatch(versionInfo, forceUpdate, source);            
                                        } else {
                                            String appHttpsUrl = versionInfo.appHttpsUrl;
                                            download(appHttpsUrl, false, source);
                                            if(listener != null && !forceUpdate)
                                                listener.onUpdateResult(7, versionInfo);    
                                            PathUtils.resetDiffState(context, true);
                                            PathUtils.deleteDiffFiles(context);            
                                            status = 7;
                                        }
                                    }
                                }.execute();
                            } else {
                                PathUtils.resetDiffState(context, true);
                                PathUtils.deleteDiffFiles(context);
                                download(versionInfo.appHttpsUrl, false, source);
                            }
                        }
                        else {
                            // A full apk has arrived. Unless the update is forced or silent, the
                            // notification uses the source field stored by handleVersionInfo, not
                            // the source passed to download.
                            downloadDone = true;
                            if(listener != null && !forceUpdate)
                                listener.onUpdateResult(5, versionInfo);
                            status = 5;
                            
                            if(forceUpdate)
                                return;
                            if(silent)
                                return;
                            // show a notification for downloaded apk.
                            UpdateUtils.showDownloadNotification(context, UpdateManager.this.source, versionInfo.currentVersion);
                        }
                    }                       
                }

                @Override
                public void onRangeProgress(long start, long end) {
                    // Range progress goes straight to the listener on the callback's own thread,
                    // unlike onProgress, which posts to the main looper.
                    if (listener != null && !forceUpdate) {
                        listener.onProgress(start, end);
                    }
                }

                @Override
                public void onComplete(){
                    // onComplete is handled as a failed download. Status 5 and downloadDone are
                    // set, a diff falls back to the full apk, and a full apk shows the
                    // download-failed toast unless forced.
                    status = 5;
                    downloadDone = true;
                    if(listener != null && !forceUpdate)
                        listener.onUpdateResult(5, versionInfo);                    
                                        
                    if(isDiff) {
                        // auto fallback to download the whole apk                       
                        download(versionInfo.appHttpsUrl, false, source);                        
                    }
                    else {
                        if(forceUpdate)
                            return;
                        Toast.makeText(context, R.string.update_download_failed, Toast.LENGTH_SHORT).show();                        
                    }
                }

                @Override
                public void onCancel() {
                    // Follows the same path as onComplete, but a full apk shows the timeout toast
                    // instead.
                    status = 5;
                    downloadDone = true;
                    if(listener != null && !forceUpdate)
                        listener.onUpdateResult(5, versionInfo);                    
                    
                    if(isDiff) {
                        // auto fallback to download the whole apk
                        download(versionInfo.appHttpsUrl, false, source);
                    }
                    else {
                        if(forceUpdate)
                            return;
                        Toast.makeText(context, R.string.update_download_timeout, Toast.LENGTH_SHORT).show();                        
                    }
                }
            });
    }
    
    private boolean isPatchReady(VersionInfo versionInfo) {
        String md5Version = "";
        // Compares diffInfo.md5Diff with the md5 of the file at the diff path. A missing
        // versionInfo, diffInfo or md5 leaves md5Version empty.
        if (versionInfo != null && versionInfo.diffInfo != null && !TextUtils.isEmpty(versionInfo.diffInfo.md5Diff)) {
            md5Version = versionInfo.diffInfo.md5Diff;
        }
        return TextUtils.equals(md5Version, UpdateUtils.getFileMd5(new File(PathUtils.getDiffPath(context))));
    }    

    private void downloadPatch(final VersionInfo versionInfo, final boolean forceUpdate, final String source) {
        // Collects four paths from PathUtils, arms a timeout on handler, and then passes the paths
        // to PatchService.a with a wrapping callback.
        String path = PathUtils.getSourceApkPath(context, true);
        String patchTempPath = PathUtils.getPatchTempPath(context);
        String patchPath = PathUtils.getDiffPath(context);
        String patchTargetPath = PathUtils.getPatchTargetPath(context);         
        
        // fall back to the full apk if patching has not finished in time
        final Runnable timeout = new Runnable() {
            @Override
            public void run() {
                // Does nothing if a patch already reported success. Otherwise it reports 7, clears
                // the diff state and downloads the full apk.
                if(timeoutHandled)
                    return;
                downloading = true;
                status = 7;
                if(listener != null && !forceUpdate)
                    listener.onUpdateResult(7, versionInfo);
                
                PathUtils.resetDiffState(context, true);
                PathUtils.deleteDiffFiles(context);
                download(versionInfo.appHttpsUrl, false, source);
            }
        };
        // Armed before the PatchService.a call, so the fallback still runs after timeoutMillis if
        // no success is reported.
        handler.postDelayed(timeout, timeoutMillis);     
                          
        // The inner callback is built as UpdateManagerV2$5 with a main-looper handler. The wrapper
        // below forwards every result to it.
        final PatchCallback callback = new UpdateManagerV2$5(this, new Handler(context.getMainLooper()), versionInfo, source, forceUpdate);
        PatchService.a(context, path, patchTempPath, patchPath, patchTargetPath, new PatchCallback() {
            @Override
            public void onPatchResult(boolean success, String targetPath) {
                // a finished patch needs no fallback
                if (success) {
                    // On success, the flag and removeCallbacks together stop the fallback. A
                    // failed result leaves the timeout armed.
                    timeoutHandled = true;
                    handler.removeCallbacks(timeout);
                }
                callback.onPatchResult(success, targetPath);
            }
        });
    }

    /**
     * Moves the downloaded file to the full apk or the diff location.
     */
    private File moveFile(String path, boolean isDiff) {
        File from = new File(path);
        File to = !isDiff ? new File(PathUtils.getApkPath(context)) : new File(PathUtils.getDiffPath(context));
        // Deletes any file already at the target before renaming. The target File is returned
        // whatever the rename result.
        to.delete();
        from.renameTo(to);
        return to;
    }
    
    public void resetState() {
        // Only status is reset. downloadDone, cancelled and lastUrl keep their values.
        status = 0;
    }
}
