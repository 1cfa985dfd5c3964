/*
 * Callback contract for playback events; SystemMediaPlayer forwards each platform MediaPlayer
 * event here and returns the boolean results of onInfo and onError to the platform player.
 */
package unnamed;

public interface PlayerListener {

    /**
     * 播放提示
     */
    boolean onInfo(int what, int extra);

    /**
     * 缓冲区更新
     */
    void onBufferingUpdate(int percent);

    /**
     * 播放完毕
     */
    void onCompletion();

    /**
     * seek操作结束
     */
    void onSeekComplete();

    /**
     * 播放器回调错误
     */
    boolean onError(int what, int extra);

    /**
     * 播放器就绪
     */
    void onPrepared();

    /**
     * 视频尺寸变化或初始化
     */
    void onVideoSizeChanged(int width, int height);
}
