/*
 * Wraps an Android MediaPlayer behind the MediaPlayerApi interface, forwarding its callbacks to a
 * single PlayerListener and turning platform errors into the listener's negative codes. A
 * MediaSource chooses which platform setDataSource overload runs, may override both timeouts, and
 * for network paths can route playback through a local ProxyServer. Two java.util.Timer watchdogs
 * share the periodic TimeoutTask: one started by prepareAsync reports -10501 if preparation takes
 * too long, and one started by start for network-mode sources reports -10502 when the position
 * stops advancing. Timers are touched from the caller's thread, the timer threads and platform
 * callbacks, so every cancel-and-clear runs under the instance lock. Every method except the
 * constructors first offers itself to PatchProxy and skips its own body when the call is
 * dispatched there.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.view.SurfaceHolder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.FileDescriptor;
import java.io.IOException;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SystemMediaPlayer implements
        MediaPlayer.OnBufferingUpdateListener,
        MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener,
        MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener,
        MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnVideoSizeChangedListener,
        MediaPlayerApi {

    /**
     * Hook checked at the top of each method; when PatchProxy.isSupport accepts that method's id,
     * accessDispatch runs instead and its result is returned.
     */
    public static ChangeQuickRedirect patchRedirect;
    private static final String TAG = SystemMediaPlayer.class.getSimpleName();
    private final MediaPlayer player;
    /**
     * Last source accepted by setDataSource; start reads its network mode to decide whether to run
     * the stall watchdog, so it stays null until a non-null source arrives.
     */
    private MediaSource dataSource = null;
    /**
     * Created only for type-5 network sources that carry a proxy key; stopped before being
     * replaced by the next such source, and stopped again on release.
     */
    private ProxyServer proxy = null;
    private PlayerListener listener = null;
    /**
     * Non-null while the preparation watchdog is live; TimeoutTask mode 0 reports a timeout only
     * if it still finds this set, which lets onPrepared win the race by clearing it under the same
     * lock.
     */
    private Timer prepareTimer = null;
    /**
     * Kept across sources: setDataSource overwrites it only with a positive value, so a later
     * source with 0 keeps whatever the previous source set.
     */
    private int prepareTimeoutMs = 40000;    //准备播放超时40s
    private Timer networkTimer = null;
    private int networkTimeoutMs = 40000;    //网络断开40s超时
    /**
     * Period of both watchdog timers and the amount each tick adds to the elapsed counters, so
     * timeouts are reached in whole multiples of it.
     */
    private int checkIntervalMs = 1500;    //定时检查间隔

    /**
     * Periodic watchdog whose behaviour is fixed by mode: 0 counts time since prepareAsync, 1
     * counts time the playback position has stood still. Counters live in the task, so each new
     * timer starts from zero; a non-zero err after the switch is delivered through
     * listener.onError on the timer's thread.
     */
    public class TimeoutTask extends TimerTask {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * The wrapper whose timer and listener this task touches; its lock is the one pause,
         * release and the callbacks use, so cancellation here cannot interleave with theirs.
         */
        private SystemMediaPlayer player = null;
        private int mode = -1;
        /**
         * Milliseconds since the position last changed; reset to 0 whenever a different position
         * is seen.
         */
        private int stallElapsed = 0;
        /**
         * Last position seen in mode 1; 0 means no baseline has been recorded yet.
         */
        private int lastPosition = 0;
        /**
         * Milliseconds counted in mode 0, advanced by one interval per run starting with the very
         * first run.
         */
        private int totalElapsed = 0;

        TimeoutTask(SystemMediaPlayer player, int mode) {
            this.player = player;
            this.mode = mode;
        }

        @Override
        public void run() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28570, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28570, new Class[0], Void.TYPE);
                return;
            }
            int err = 0;
            switch (this.mode) {
                case 0://对网络准备播放做超时处理
                    LogUtil2.info(SystemMediaPlayer.TAG, "FSPLAYER_PREPARE_TIMEOUT enter:mTotalTime=" + this.totalElapsed);
                    // Worked example with the defaults: the timer fires at once and then every
                    // 1500 ms, each run adds 1500, and 27 × 1500 = 40500 is the first total at or
                    // above 40000, so the timeout fires on the 27th run, about 39 s after
                    // prepareAsync.
                    this.totalElapsed += SystemMediaPlayer.this.checkIntervalMs;
                    if (this.totalElapsed >= SystemMediaPlayer.this.prepareTimeoutMs) {
                        // The null check under the lock decides the race with onPrepared: if
                        // preparation already cleared the timer, err stays 0 and nothing is
                        // reported. Cancelling from inside the task's own run makes this the
                        // timer's final execution.
                        synchronized (this.player) {
                            if (this.player.prepareTimer != null) {
                                LogUtil2.info(SystemMediaPlayer.TAG, "FSSysPlayerTimeout:mPrepareTimer.cancel");
                                this.player.prepareTimer.cancel();
                                this.player.prepareTimer.purge();
                                this.player.prepareTimer = null;
                                err = -10501;
                            }
                        }
                    }
                    break;
                case 1://对正常播放过程中网络状态做超时处理
                    int curPos = 0;
                    try {
                        // player is the wrapper, so this goes through its getCurrentPosition,
                        // which yields 0 if the platform call fails.
                        curPos = player.getCurrentPosition();
                    } catch (Exception e) {
                        LogUtil2.error(TAG, "Exception FSSysPlayerTimeout: FSPLAYER_NETWORK_DISCONNECTED_TIMEOUT");
                    }
                    // A position of 0, whether playback has not moved yet or the query failed,
                    // only records a baseline and never adds to the stall counter.
                    if (this.lastPosition == 0) {
                        this.lastPosition = curPos;
                        break;
                    }
                    // Any change, forward or backward after a seek, counts as progress and
                    // restarts the stall count.
                    if (this.lastPosition != curPos) {
                        this.lastPosition = curPos;
                        this.stallElapsed = 0;
                        break;
                    }
                    // With defaults, 27 consecutive ticks on the same non-zero position (27 × 1500
                    // = 40500 ≥ 40000) reach the limit; pause cancels this timer, so paused time
                    // is not counted.
                    this.stallElapsed += SystemMediaPlayer.this.checkIntervalMs;
                    if (this.stallElapsed >= SystemMediaPlayer.this.networkTimeoutMs) {
                        synchronized (this.player) {
                            if (SystemMediaPlayer.this.networkTimer != null) {
                                LogUtil2.info(SystemMediaPlayer.TAG, "FSSysPlayerTimeout:mNetworkTimer.cancel");
                                SystemMediaPlayer.this.networkTimer.cancel();
                                SystemMediaPlayer.this.networkTimer.purge();
                                SystemMediaPlayer.this.networkTimer = null;
                            }
                        }
                        // The code is set outside the null check, so it is reported whether or not
                        // this run was the one that cleared networkTimer.
                        err = -10502;
                        break;
                    }
                    break;
            }
            if (err != 0) {
                // Only -10501 and -10502 can reach this point, which is why the ternary needs just
                // two labels; listener exceptions are logged and swallowed so they do not escape
                // run on the timer thread.
                try {
                    LogUtil2.error(SystemMediaPlayer.TAG, "Exception FSSysPlayerTimeout:" + (err == -10501 ? "FSPLAYER_PREPARE_TIMEOUT" : "ERROR_PLAYER_NETWORK_DISCONNECTED"));
                    this.player.listener.onError(err, 0);
                } catch (Exception e2) {
                    LogUtil2.error(SystemMediaPlayer.TAG, "Exception FSSysPlayerTimeout: err=" + err);
                }
            }
        }
    }

    /**
     * Creates the platform player and registers this object for all seven of its callbacks, so
     * each platform event passes through the matching on* method here before reaching Listener.
     * Audio goes to the music stream before any data source is set.
     */
    public SystemMediaPlayer(PlayerListener Listener) {
        this.listener = Listener;
        this.player = new MediaPlayer();
        this.player.setAudioStreamType(AudioManager.STREAM_MUSIC);
        this.player.setOnPreparedListener(this);
        this.player.setOnInfoListener(this);
        this.player.setOnVideoSizeChangedListener(this);
        this.player.setOnSeekCompleteListener(this);
        this.player.setOnBufferingUpdateListener(this);
        this.player.setOnErrorListener(this);
        this.player.setOnCompletionListener(this);
    }

    /**
     * The private overloads below each log the source and hand it to the matching
     * MediaPlayer.setDataSource; the public setDataSource(MediaSource) picks one by source type
     * and catches their IOException.
     */
    private void setDataSource(Context context, Uri uri) throws IOException {
        if (PatchProxy.isSupport(new Object[]{context, uri}, this, patchRedirect, false, 28514, new Class[]{Context.class, Uri.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, uri}, this, patchRedirect, false, 28514, new Class[]{Context.class, Uri.class}, Void.TYPE);
            return;
        }
        LogUtil2.info(TAG, "setDataSource:" + uri.toString());
        this.player.setDataSource(context, uri);
    }

    /**
     * Type 2: the map is passed to the platform as request headers for the URI.
     */
    private void setDataSource(Context context, Uri uri, Map<String, String> headers) throws IOException {
        if (PatchProxy.isSupport(new Object[]{context, uri, headers}, this, patchRedirect, false, 28515, new Class[]{Context.class, Uri.class, Map.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, uri, headers}, this, patchRedirect, false, 28515, new Class[]{Context.class, Uri.class, Map.class}, Void.TYPE);
            return;
        }
        LogUtil2.info(TAG, "setDataSource:" + uri.toString());
        this.player.setDataSource(context, uri, headers);
    }

    private void setDataSource(FileDescriptor fd) throws IOException {
        if (PatchProxy.isSupport(new Object[]{fd}, this, patchRedirect, false, 28516, new Class[]{FileDescriptor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fd}, this, patchRedirect, false, 28516, new Class[]{FileDescriptor.class}, Void.TYPE);
            return;
        }
        LogUtil2.info(TAG, "setDataSource:" + fd.toString());
        this.player.setDataSource(fd);
    }

    /**
     * Type 4: the platform plays only length bytes starting at offset within the descriptor.
     */
    private void setDataSource(FileDescriptor fd, long offset, long length) throws IOException {
        if (PatchProxy.isSupport(new Object[]{fd, new Long(offset), new Long(length)}, this, patchRedirect, false, 28517, new Class[]{FileDescriptor.class, Long.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fd, new Long(offset), new Long(length)}, this, patchRedirect, false, 28517, new Class[]{FileDescriptor.class, Long.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        LogUtil2.info(TAG, "setDataSource:" + fd.toString());
        this.player.setDataSource(fd, offset, length);
    }

    /**
     * Type 5: a path or URL string, either the source's own path or the local proxy's URL.
     */
    private void setDataSource(String path) throws IOException {
        if (PatchProxy.isSupport(new Object[]{path}, this, patchRedirect, false, 28518, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{path}, this, patchRedirect, false, 28518, new Class[]{String.class}, Void.TYPE);
            return;
        }
        LogUtil2.info(TAG, "setDataSource:" + path);
        this.player.setDataSource(path);
    }

    @Override
    public int setDataSource(MediaSource MediaSource) {
        if (PatchProxy.isSupport(new Object[]{MediaSource}, this, patchRedirect, false, 28513, new Class[]{MediaSource.class}, Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{MediaSource}, this, patchRedirect, false, 28513, new Class[]{MediaSource.class}, Integer.TYPE);
        }
        if (MediaSource == null) {
            return -1;
        }
        this.dataSource = MediaSource;
        setScreenOnWhilePlaying(this.dataSource.isScreenOnWhilePlaying());
        // Example: a prepare timeout of 20000 makes the watchdog fire on the 14th tick (13 × 1500
        // = 19500 is short, 14 × 1500 = 21000 reaches it); 0 or negative leaves the current value.
        if (this.dataSource.getPrepareTimeout() > 0) {
            this.prepareTimeoutMs = this.dataSource.getPrepareTimeout();
        }
        if (this.dataSource.getNetworkTimeout() > 0) {
            this.networkTimeoutMs = this.dataSource.getNetworkTimeout();
        }
        try {
            switch (MediaSource.getSourceType()) {
                case 1:
                    setDataSource(MediaSource.getContext(), MediaSource.getUri());
                    break;
                case 2:
                    setDataSource(MediaSource.getContext(), MediaSource.getUri(), MediaSource.getHeaders());
                    break;
                case 3:
                    setDataSource(MediaSource.getFileDescriptor());
                    break;
                case 4:
                    setDataSource(MediaSource.getFileDescriptor(), MediaSource.getOffset(), MediaSource.getLength());
                    break;
                case 5:
                    // Proxy routing needs both network mode 1 and a non-empty proxy key; otherwise
                    // the path goes to the platform directly. A previous proxy is stopped before
                    // its replacement is built so it is not left running.
                    if (MediaSource.getNetworkMode() == 1 && !TextUtils.isEmpty(this.dataSource.getProxyKey())) {
                        if (this.proxy != null) {
                            this.proxy.stop();
                        }
                        this.proxy = new ProxyServer(MediaSource.getPath(), this.dataSource.getProxyKey(), this.dataSource.getProxyOptions());
                        this.proxy.start();
                        // The platform then reads from the proxy's URL rather than from the
                        // original path.
                        setDataSource(this.proxy.getProxyUrl());
                        break;
                    }
                    setDataSource(MediaSource.getPath());
                    break;
                default:
                    return -1;
            }
            return 0;
        } catch (Exception e) {
            LogUtil2.error(TAG, "setDataSource:ERROR_SYS_PLAYER_DATA_SOURCE");
            this.listener.onError(-10100, 0);
            return -1;
        }
    }

    @Override
    public void prepareAsync() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28521, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28521, new Class[0], Void.TYPE);
            return;
        }
        try {
            this.player.prepareAsync();
            this.prepareTimer = new Timer();
            // Delay 0 makes the first tick run immediately, and that tick already counts one full
            // interval.
            this.prepareTimer.schedule(new TimeoutTask(this, 0), 0, (long) this.checkIntervalMs);
            LogUtil2.info(TAG, "prepareAsync:mPrepareTimeout=" + this.prepareTimeoutMs);
        } catch (Exception e) {
            LogUtil2.error(TAG, "Exception prepareAsync:" + e);
            this.listener.onError(-10101, 0);
        }
    }

    @Override
    public void seekTo(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, 28524, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, 28524, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.player.seekTo(position);
        } catch (Exception e) {
            LogUtil2.error(TAG, "Exception seekTo:" + e);
        }
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, patchRedirect, false, 28519, new Class[]{SurfaceHolder.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, patchRedirect, false, 28519, new Class[]{SurfaceHolder.class}, Void.TYPE);
        } else {
            this.player.setDisplay(holder);
        }
    }

    /**
     * Also called from setDataSource with the source's flag; there an exception falls into
     * setDataSource's catch and becomes -10100.
     */
    public void setScreenOnWhilePlaying(boolean screenOn) {
        if (PatchProxy.isSupport(new Object[]{new Byte(screenOn ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 28520, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(screenOn ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 28520, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.player.setScreenOnWhilePlaying(screenOn);
        }
    }

    @Override
    public void start() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28522, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28522, new Class[0], Void.TYPE);
            return;
        }
        try {
            this.player.start();
            if (this.dataSource != null && this.dataSource.getNetworkMode() == 1 && this.networkTimer == null) {
                this.networkTimer = new Timer();
                this.networkTimer.schedule(new TimeoutTask(this, 1), 0, (long) this.checkIntervalMs);
                LogUtil2.info(TAG, "start:mNetworkDisconnectedTimeout=" + this.networkTimeoutMs);
            }
        } catch (Exception e) {
            LogUtil2.error(TAG, "Exception start:" + e);
        }
    }

    @Override
    public void pause() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28523, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28523, new Class[0], Void.TYPE);
            return;
        }
        try {
            this.player.pause();
        } catch (Exception e) {
            LogUtil2.error(TAG, "Exception pause:" + e);
        }
        // Locked so this cannot interleave with the timer task cancelling networkTimer itself.
        synchronized (this) {
            if (this.networkTimer != null) {
                LogUtil2.info(TAG, "pause:mNetworkTimer.cancel");
                this.networkTimer.cancel();
                this.networkTimer.purge();
                this.networkTimer = null;
            }
        }
    }

    @Override
    public void release() {
        synchronized (this) {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28526, new Class[0], Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28526, new Class[0], Void.TYPE);
                return;
            }
            if (this.proxy != null) {
                this.proxy.stop();
            }
            if (this.prepareTimer != null) {
                LogUtil2.info(TAG, "release:mPrepareTimer.cancel");
                this.prepareTimer.cancel();
                this.prepareTimer.purge();
                this.prepareTimer = null;
            }
            if (this.networkTimer != null) {
                LogUtil2.info(TAG, "release:mNetworkTimer.cancel");
                this.networkTimer.cancel();
                this.networkTimer.purge();
                this.networkTimer = null;
            }
            this.player.release();
        }
    }

    @Override
    public boolean isPlaying() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28528, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28528, new Class[0], Boolean.TYPE);
        }
        try {
            return this.player.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public int getDuration() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28527, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28527, new Class[0], Integer.TYPE);
        }
        try {
            return this.player.getDuration();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getCurrentPosition() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28529, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28529, new Class[0], Integer.TYPE);
        }
        try {
            return this.player.getCurrentPosition();
        } catch (Exception e) {
            return 0;
        }
    }

    @Override
    public int getVideoWidth() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28530, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28530, new Class[0], Integer.TYPE);
        }
        return this.player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 28531, new Class[0], Integer.TYPE)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 28531, new Class[0], Integer.TYPE);
        }
        return this.player.getVideoHeight();
    }

    /**
     * Runs on the platform's callback thread. Clearing the prepare watchdog under the instance
     * lock before notifying means a timeout tick either already reported -10501 or finds
     * prepareTimer null and reports nothing.
     */
    public void onPrepared(MediaPlayer mp) {
        synchronized (this) {
            if (PatchProxy.isSupport(new Object[]{mp}, this, patchRedirect, false, 28532, new Class[]{MediaPlayer.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{mp}, this, patchRedirect, false, 28532, new Class[]{MediaPlayer.class}, Void.TYPE);
                return;
            }
            try {
                if (this.prepareTimer != null) {
                    LogUtil2.info(TAG, "onPrepared:mPrepareTimer.cancel");
                    this.prepareTimer.cancel();
                    this.prepareTimer.purge();
                    this.prepareTimer = null;
                }
                // Listener exceptions are caught and logged so they do not propagate back into the
                // platform callback.
                this.listener.onPrepared();
            } catch (Exception e) {
                LogUtil2.error(TAG, "Exception onPrepared:" + e);
            }
        }
    }

    /**
     * Stops the stall watchdog first: at the end of media the position stops moving, and without
     * this the task would report -10502 once the network timeout ran out.
     */
    public void onCompletion(MediaPlayer mp) {
        synchronized (this) {
            if (PatchProxy.isSupport(new Object[]{mp}, this, patchRedirect, false, 28533, new Class[]{MediaPlayer.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{mp}, this, patchRedirect, false, 28533, new Class[]{MediaPlayer.class}, Void.TYPE);
                return;
            }
            try {
                if (this.networkTimer != null) {
                    LogUtil2.info(TAG, "onCompletion:mNetworkTimer.cancel");
                    this.networkTimer.cancel();
                    this.networkTimer.purge();
                    this.networkTimer = null;
                }
                this.listener.onCompletion();
            } catch (Exception e) {
                LogUtil2.error(TAG, "Exception onCompletion:" + e);
            }
        }
    }

    /**
     * The listener's boolean is handed back to the platform as whether the info was handled; false
     * when the listener throws.
     */
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        if (PatchProxy.isSupport(new Object[]{mp, new Integer(what), new Integer(extra)}, this, patchRedirect, false, 28538, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{mp, new Integer(what), new Integer(extra)}, this, patchRedirect, false, 28538, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        }
        try {
            return this.listener.onInfo(what, extra);
        } catch (Exception e) {
            LogUtil2.error(TAG, "Exception onInfo:" + e);
            return false;
        }
    }

    /**
     * percent is the platform's buffered share of the content, forwarded unchanged.
     */
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        if (PatchProxy.isSupport(new Object[]{mp, new Integer(percent)}, this, patchRedirect, false, 28535, new Class[]{MediaPlayer.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mp, new Integer(percent)}, this, patchRedirect, false, 28535, new Class[]{MediaPlayer.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.listener.onBufferingUpdate(percent);
        } catch (Exception e) {
            LogUtil2.error(TAG, "Exception onBufferingUpdate:" + e);
        }
    }

    public void onSeekComplete(MediaPlayer mp) {
        if (PatchProxy.isSupport(new Object[]{mp}, this, patchRedirect, false, 28534, new Class[]{MediaPlayer.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mp}, this, patchRedirect, false, 28534, new Class[]{MediaPlayer.class}, Void.TYPE);
            return;
        }
        try {
            this.listener.onSeekComplete();
        } catch (Exception e) {
            LogUtil2.error(TAG, "Exception onSeekComplete:" + e);
        }
    }

    /**
     * Maps the platform's (what, extra) pair to one listener code, passing extra through as the
     * second argument. Returning false, including when the listener throws, lets the platform go
     * on to call onCompletion, which then cancels the network watchdog.
     */
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (PatchProxy.isSupport(new Object[]{mp, new Integer(what), new Integer(extra)}, this, patchRedirect, false, 28537, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{mp, new Integer(what), new Integer(extra)}, this, patchRedirect, false, 28537, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        }
        // Default for any pair not refined below; for example what=1 with extra=-1004 becomes
        // -10002, while what=1 with an unlisted extra stays -10001.
        int errCode = -10001;
        // Only the platform categories 1 (unknown) and 100 (server died) are refined by extra; any
        // other what keeps -10001.
        if (1 == what || 100 == what) {
            switch (extra) {
                case MediaPlayer.MEDIA_ERROR_IO /*-1004*/:
                    errCode = -10002;
                    break;
                case MediaPlayer.MEDIA_ERROR_MALFORMED /*-1007*/:
                    errCode = -10003;
                    break;
                case MediaPlayer.MEDIA_ERROR_TIMED_OUT /*-110*/:
                    errCode = -10005;
                    break;
                case MediaPlayer.MEDIA_ERROR_UNSUPPORTED /*-1010*/:
                    errCode = -10004;
                    break;
            }
        }
        try {
            return this.listener.onError(errCode, extra);
        } catch (Exception e) {
            LogUtil2.error(TAG, "Exception onError:" + e);
            return false;
        }
    }

    /**
     * Width and height are forwarded as the platform reports them, which may be 0 when no size is
     * known.
     */
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (PatchProxy.isSupport(new Object[]{mp, new Integer(width), new Integer(height)}, this, patchRedirect, false, 28536, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mp, new Integer(width), new Integer(height)}, this, patchRedirect, false, 28536, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        try {
            this.listener.onVideoSizeChanged(width, height);
        } catch (Exception e) {
            LogUtil2.error(TAG, "Exception onVideoSizeChanged:" + e);
        }
    }
}
