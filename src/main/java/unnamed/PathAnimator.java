/*
 * Animates points sampled from a Path by drawing them on each draw call. Position, radius, color,
 * translation, alpha and rotation come from optional keyframe tracks evaluated at the elapsed
 * milliseconds. A subclass supplies onInit and getDuration and may hook onFirstFrame, onPreDraw
 * and onPostDraw. Each draw call advances the frame counter and starts the clock on frame 1. It
 * then draws, starts another repetition, or notifies the CompletionListener once the duration has
 * passed with no repetition left.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class PathAnimator {

    /**
     * Static hook passed to every PatchProxy guard in this class; when PatchProxy.isSupport
     * accepts a call, PatchProxy.accessDispatch runs instead of the method body.
     */
    public static ChangeQuickRedirect redirect;

    private Path path;

    /**
     * Samples from the last computePoints call; stays null until a non-null path is set, and
     * drawPoints draws nothing while it is null.
     */
    private float[] points;

    /**
     * Counts draw calls since construction or the last resetFrame; draw treats the value 1 as the
     * start of a run.
     */
    private int frame;

    /**
     * Milliseconds subtracted from the elapsed time; a value larger than the time since start
     * makes the elapsed time negative, and draw then skips the frame.
     */
    private int pausedTime = 0;

    /**
     * Start time in milliseconds from System.currentTimeMillis; it stays 0 until the first draw
     * records it.
     */
    private long startTime;

    /**
     * Plays remaining, counting the current one, or -1 for endless play.
     */
    protected int repeatCount;

    protected CompletionListener listener;

    /**
     * drawPoints reads the track fields directly, so each track stays inactive until its getter
     * below creates it or a subclass assigns it.
     */
    protected KeyframeTrack xTrack;

    protected KeyframeTrack yTrack;

    protected KeyframeTrack radiusTrack;

    protected KeyframeTrack colorTrack;

    protected KeyframeTrack translateXTrack;

    protected KeyframeTrack translateYTrack;

    protected KeyframeTrack alphaTrack;

    protected KeyframeTrack rotationTrack;

    private Paint paint;

    /**
     * onInit runs before setPath and before any subclass field initializer or constructor body, so
     * it can use only state from this class or state it sets up itself.
     */
    public PathAnimator(Path path) {
        onInit();

        setPath(path);

        resetFrame();

        setRepeatCount(1);
    }

    public PathAnimator setListener(CompletionListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Replaces points with samples taken from the current path; with a null path the previous
     * points are kept.
     */
    public void computePoints(int samples) {
        if ( PatchProxy.isSupport(new Object[]{samples}, this, redirect, false, 22745, new Class[]{Integer.TYPE}, Void.TYPE) ) {
            PatchProxy.accessDispatch(new Object[]{samples}, this, redirect, false, 22745, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        if ( path != null ) {
            this.points = AnimationUtils2.samplePath(path, samples);
        }
    }

    public void drawPoints(Canvas canvas) {
        if ( PatchProxy.isSupport(new Object[]{canvas}, this, redirect, false, 22748, new Class[]{Canvas.class}, Void.TYPE) ) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, redirect, false, 22748, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        if ( points != null ) {
            int time = getElapsedTime();

            float x = 0f;

            // An absent track leaves x, y, radius and both translations at 0, and a created but
            // empty track also gives 0.
            if ( xTrack != null ) {
                x = xTrack.evaluateFloat(time);
            }

            float y = 0f;

            if ( yTrack != null ) {
                y = yTrack.evaluateFloat(time);
            }

            float radius = 0f;

            if ( radiusTrack != null ) {
                radius = radiusTrack.evaluateFloat(time);
            }

            // Color and alpha are written into the shared paint and stay there for later frames. A
            // created but empty color track sets color 0, which is fully transparent unless an
            // alpha track follows.
            if ( colorTrack != null ) {
                int color = colorTrack.evaluateInt(time);

                getPaint().setColor(color);
            }

            float translateX = 0f;

            if ( translateXTrack != null ) {
                translateX = translateXTrack.evaluateFloat(time);
            }

            float translateY = 0f;

            if ( translateYTrack != null ) {
                translateY = translateYTrack.evaluateFloat(time);
            }

            // Alpha is applied after color because Paint.setColor also sets the alpha channel; an
            // alpha of 0.5 maps to (int) 127.5 = 127.
            if ( alphaTrack != null ) {
                float alpha = alphaTrack.evaluateFloat(time);

                getPaint().setAlpha((int)(255 * alpha));
            }

            // save and restore bracket the translation and rotation so they don't pile up across
            // frames or affect the caller's later drawing.
            canvas.save();

            canvas.translate(translateX, translateY);

            if ( rotationTrack != null ) {
                float angle = rotationTrack.evaluateFloat(time);

                // The pivot is the canvas centre computed with integer halves, so a 1081-pixel
                // width pivots at x 540.
                canvas.rotate(angle, canvas.getWidth() / 2, canvas.getHeight() / 2);
            }

            canvas.drawPoints(AnimationUtils2.resamplePoints(points, x, y, radius), getPaint());

            canvas.restore();
        }
    }

    public void setPath(Path path) {
        if ( PatchProxy.isSupport(new Object[]{path}, this, redirect, false, 22744, new Class[]{Path.class}, Void.TYPE) ) {
            PatchProxy.accessDispatch(new Object[]{path}, this, redirect, false, 22744, new Class[]{Path.class}, Void.TYPE);
            return;
        }
        this.path = path;
        // A path change resamples with 1000 as the sample count, so points follow the new path.
        computePoints(1000);
    }

    /**
     * For example, 3 plays three times: advanceRepeat lowers it to 2, then to 1, then returns
     * false. 0 and any negative other than -1 behave like 1.
     */
    public PathAnimator setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
        return this;
    }

    // -1 repeats forever; otherwise consumes one remaining repetition
    private boolean advanceRepeat() {
        if ( repeatCount == -1 ) {
            return true;
        } else if ( repeatCount > 1 ) {
            repeatCount--;
            return true;
        }
        return false;
    }

    public final void draw(Canvas canvas) {
        if ( PatchProxy.isSupport(new Object[]{canvas}, this, redirect, false, 22746, new Class[]{Canvas.class}, Void.TYPE) ) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this, redirect, false, 22746, new Class[]{Canvas.class}, Void.TYPE);
            return;
        }
        // The increment comes first so a fresh or reset animator reaches frame 1 here, which fires
        // onFirstFrame and restarts the clock. restart and each repetition reset the frame to 0
        // and reach frame 1 again on the next call.
        nextFrame();

        if ( getFrame() == 1 ) {
            onFirstFrame();

            recordStartTime();
        }

        // A negative elapsed time, caused by a pausedTime larger than the time since start, means
        // nothing is drawn on this call.
        if ( getElapsedTime() < 0 ) {
            return;
        }

        // A duration of -1 means no end. Once the elapsed time passes the duration, a repetition
        // resets frame, clock and paused time and still draws this call near time 0. Otherwise the
        // listener is notified and nothing is drawn.
        if ( getDuration() != -1 && getDuration() < getElapsedTime() ) {
            if ( advanceRepeat() ) {
                resetFrame();

                recordStartTime();

                setPausedTime(0);
            } else {
                notifyComplete();

                return;
            }

        } 

        onPreDraw(canvas);

        drawPoints(canvas);

        onPostDraw(canvas);
    }

    public abstract void onInit();

    public abstract int getDuration();

    public Paint getPaint() {
        if ( PatchProxy.isSupport(new Object[0], this, redirect, false, 22747, new Class[0], Paint.class) ) {
            return (Paint) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 22747, new Class[0], Paint.class);
        }
        // Created on first use and then reused every frame, so its style settings and any color or
        // alpha set by tracks carry over.
        if ( paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true);
            paint.setDither(true);
            paint.setStyle(Paint.Style.STROKE);
        }
        return paint;
    }

    public PathAnimator setPausedTime(int pausedTime) {
        this.pausedTime = pausedTime;
        return this;
    }

    public void onPreDraw(Canvas canvas) {

    }

    public int getFrame() {
        return frame;
    }

    public void onPostDraw(Canvas canvas) {

    }

    public void resetFrame() {
        frame = 0;
    }

    public void nextFrame() {
        frame++;
    }

    public void recordStartTime() {
        if ( PatchProxy.isSupport(new Object[0], this, redirect, false, 22749, new Class[0], Void.TYPE) ) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 22749, new Class[0], Void.TYPE);
            return;
        }
        startTime = System.currentTimeMillis();
    }

    public int getElapsedTime() {
        if ( PatchProxy.isSupport(new Object[0], this, redirect, false, 22750, new Class[0], Integer.TYPE) ) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 22750, new Class[0], Integer.TYPE)).intValue();
        }
        // The result is narrowed to int; for example, start 10000, now 10500 and pausedTime 200
        // give 300.
        return (int)(System.currentTimeMillis() - startTime - pausedTime);
    }

    /**
     * Only records the time and zeroes the frame; the next draw reaches frame 1, records the time
     * again and fires onFirstFrame.
     */
    public PathAnimator restart() {
        if ( PatchProxy.isSupport(new Object[0], this, redirect, false, 22751, new Class[0], PathAnimator.class) ) {
            return (PathAnimator) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 22751, new Class[0], PathAnimator.class);
        }
        recordStartTime();

        resetFrame();

        return this;
    }

    public void onFirstFrame() {

    }

    public void notifyComplete() {
        if ( PatchProxy.isSupport(new Object[0], this, redirect, false, 22752, new Class[0], Void.TYPE) ) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, 22752, new Class[0], Void.TYPE);
            return;
        }
        if ( listener != null ) {
            listener.onComplete();
        }
    }

    public Path getPath() {
        return path;
    }

    public KeyframeTrack getXTrack() {
        if ( PatchProxy.isSupport(new Object[0], this, redirect, false, 22753, new Class[0], KeyframeTrack.class) ) {
            return (KeyframeTrack) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 22753, new Class[0], KeyframeTrack.class);
        }
        // Creating the track here is what makes drawPoints use it; add keyframes to the returned
        // instance.
        if ( xTrack == null ) {
            xTrack = new KeyframeTrack();
        }
        return xTrack;
    }

    public KeyframeTrack getYTrack() {
        if ( PatchProxy.isSupport(new Object[0], this, redirect, false, 22754, new Class[0], KeyframeTrack.class) ) {
            return (KeyframeTrack) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 22754, new Class[0], KeyframeTrack.class);
        }
        if ( yTrack == null ) {
            yTrack = new KeyframeTrack();
        }
        return yTrack;
    }

    public KeyframeTrack getRadiusTrack() {
        if ( PatchProxy.isSupport(new Object[0], this, redirect, false, 22755, new Class[0], KeyframeTrack.class) ) {
            return (KeyframeTrack) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 22755, new Class[0], KeyframeTrack.class);
        }
        if ( radiusTrack == null ) {
            radiusTrack = new KeyframeTrack();
        }
        return radiusTrack;
    }

    public KeyframeTrack getColorTrack() {
        if ( PatchProxy.isSupport(new Object[0], this, redirect, false, 22756, new Class[0], KeyframeTrack.class) ) {
            return (KeyframeTrack) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 22756, new Class[0], KeyframeTrack.class);
        }
        if ( colorTrack == null ) {
            colorTrack = new KeyframeTrack();
        }
        return colorTrack;
    }

    public KeyframeTrack getTranslateXTrack() {
        if ( PatchProxy.isSupport(new Object[0], this, redirect, false, 22757, new Class[0], KeyframeTrack.class) ) {
            return (KeyframeTrack) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 22757, new Class[0], KeyframeTrack.class);
        }
        if ( translateXTrack == null ) {
            translateXTrack = new KeyframeTrack();
        }
        return translateXTrack;
    }

    public KeyframeTrack getTranslateYTrack() {
        if ( PatchProxy.isSupport(new Object[0], this, redirect, false, 22758, new Class[0], KeyframeTrack.class) ) {
            return (KeyframeTrack) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 22758, new Class[0], KeyframeTrack.class);
        }
        if ( translateYTrack == null ) {
            translateYTrack = new KeyframeTrack();
        }
        return translateYTrack;
    }

    public KeyframeTrack getAlphaTrack() {
        if ( PatchProxy.isSupport(new Object[0], this, redirect, false, 22759, new Class[0], KeyframeTrack.class) ) {
            return (KeyframeTrack) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 22759, new Class[0], KeyframeTrack.class);
        }
        if ( alphaTrack == null ) {
            alphaTrack = new KeyframeTrack();
        }
        return alphaTrack;
    }

    public KeyframeTrack getRotationTrack() {
        if ( PatchProxy.isSupport(new Object[0], this, redirect, false, 22760, new Class[0], KeyframeTrack.class) ) {
            return (KeyframeTrack) PatchProxy.accessDispatch(new Object[0], this, redirect, false, 22760, new Class[0], KeyframeTrack.class);
        }
        if ( rotationTrack == null ) {
            rotationTrack = new KeyframeTrack();
        }
        return rotationTrack;
    }

    /**
     * Called through notifyComplete when draw finds the duration passed with no repetition left.
     */
    public interface CompletionListener {

        void onComplete();
    }

}
