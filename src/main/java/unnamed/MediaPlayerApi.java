package unnamed;

import android.view.SurfaceHolder;

/**
 * A media player as the app's player screens drive it.
 */
public interface MediaPlayerApi {

    /** 0 when the source was taken, -1 otherwise. */
    int setDataSource(MediaSource source);

    void prepareAsync();

    void seekTo(int position);

    void setDisplay(SurfaceHolder holder);

    void start();

    void pause();

    void release();

    boolean isPlaying();

    int getDuration();

    int getCurrentPosition();

    int getVideoWidth();

    int getVideoHeight();
}
