package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

/**
 * A bitmap moved by an Animation2 over a run of the given length. The animation's design
 * coordinates are scaled to the screen and shifted by the offset; the bitmap is drawn centred on
 * the position, scaled by the tracks times the sprite's scale. The translate track moves it up.
 */
public class KeyframeSprite {

    private final Bitmap bitmap;
    private final Animation2 animation;
    private final long duration;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Matrix matrix = new Matrix();
    private int viewWidth;
    private int viewHeight;
    private float offsetX;
    private float offsetY;
    private float scale = 1f;

    public KeyframeSprite(Bitmap bitmap, Animation2 animation, long duration) {
        this.bitmap = bitmap;
        this.animation = animation;
        this.duration = duration;
    }

    public void setViewSize(int viewWidth, int viewHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    public void setOffset(float offsetX, float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public long getDuration() {
        return duration;
    }

    /** The sprite's centre on screen at a time of the run (clamped to the run). */
    public float[] getPosition(long time) {
        float t = Math.max(0, Math.min(duration, time));
        float x = animation.getXTrack().getValue(t) * scale - offsetX;
        float y = (animation.getYTrack().getValue(t) - animation.getTranslateTrack().getValue(t)) * scale - offsetY;
        return new float[]{x, y};
    }

    /** Draws the sprite as it is at the time; nothing when it is fully transparent or has no bitmap. */
    public void draw(Canvas canvas, long time) {
        float t = Math.max(0, Math.min(duration, time));
        float alpha = animation.getAlphaTrack().getValue(t);
        if (bitmap == null || alpha <= 0) {
            return;
        }
        float[] position = getPosition(time);
        matrix.reset();
        matrix.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        matrix.postScale(animation.getScaleXTrack().getValue(t) * scale, animation.getScaleYTrack().getValue(t) * scale);
        matrix.postTranslate(position[0], position[1]);
        paint.setAlpha(Math.round(Math.min(1f, alpha) * 255));
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
