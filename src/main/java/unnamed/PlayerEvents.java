/*
 * Declares callbacks for screen state, preparation, progress percent, video size, completion,
 * errors, seek completion, info codes and release.
 */
package unnamed;

public interface PlayerEvents {

    void onScreenChanged(boolean on);

    void onPrepared();

    void onProgress(int percent);

    void onVideoSizeChanged(int width, int height);

    void onCompletion();

    void onError(int what, int extra);

    void onSeekComplete();

    boolean onInfo(int what, int extra);

    void onRelease();
}
