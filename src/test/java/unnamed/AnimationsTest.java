/*
 * Most tests here move Robolectric's main-looper clock forward with advance, so animators
 * scheduled on it step frame by frame. Keyframe sets are instead evaluated directly at given
 * fractions. The path animator is timed by a real sleep between two draws, and the star sprites
 * are sampled at a chosen time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.android.pay.widget.LoadingCircleWithCenterImageView;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Keyframes, the height and bounce animations, the path animator and the guide's star sprites. */
@RunWith(RobolectricTestRunner.class)
public class AnimationsTest {

    private static void advance(long millis) {
        // idleFor moves the clock forward by the given time and runs every task that falls due
        // meanwhile.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aKeyframeSetGoesThroughItsKeyframesInOrder() {
        FloatKeyframeSet set = new FloatKeyframeSet((FloatKeyframe) Keyframe.ofFloatValues(0f, 0f),
                (FloatKeyframe) Keyframe.ofFloatValues(0.5f, 10f), (FloatKeyframe) Keyframe.ofFloatValues(1f, 30f));

        // 0.25 lies halfway through the first interval, so 0→10 gives 5; 0.75 lies halfway through
        // the second, so 10→30 gives 20.
        assertEquals(5f, set.getFloatValue(0.25f), 1e-4f);
        assertEquals(20f, set.getFloatValue(0.75f), 1e-4f);
        // -0.1 is outside the range and extends the first interval: -0.2 of the way from 0 to 10
        // gives -2.
        assertEquals(-2f, set.getFloatValue(-0.1f), 1e-4f);
        FloatKeyframeSet copy = set.copyKeyframes();
        // The copy evaluates the same as the original.
        assertEquals(20f, copy.getFloatValue(0.75f), 1e-4f);
    }

    @Test
    public void aKeyframesInterpolatorShapesOnlyTheIntervalBeforeIt() {
        Keyframe eased = Keyframe.ofFloatValues(1f, 30f);
        eased.setInterpolator(new AccelerateInterpolator());
        FloatKeyframeSet set = new FloatKeyframeSet((FloatKeyframe) Keyframe.ofFloatValues(0f, 0f),
                (FloatKeyframe) Keyframe.ofFloatValues(0.5f, 10f), (FloatKeyframe) eased);
        set.setEvaluator(new FloatEvaluator());

        // The eased keyframe closes the second interval only, so the first still gives a linear 5.
        assertEquals(5f, set.getFloatValue(0.25f), 1e-4f);
        // 0.75 eased is 0.5625, an interval fraction of 0.125 between 10 and 30.
        assertEquals(12.5f, set.getFloatValue(0.75f), 1e-4f);
        // 0 + 0.5 × 5 = 2.5, truncated to 2.
        assertEquals(2, (int) new IntEvaluator().evaluate(0.5f, 0, 5));
    }

    @Test
    public void heightAnimationExpandsAViewToItsNaturalHeight() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setText("配送说明");
        view.setHeight(120);
        // The layout height starts at 0, while the view's own height is 120.
        parent.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 0));

        ValueAnimator animator = (ValueAnimator) AnimationUtils2.animateHeight(view, 200, null, 0f, 1f);
        // At fraction 0.5 the height is 60, half of 120.
        animator.setCurrentFraction(0.5f);
        int midway = view.getLayoutParams().height;
        // 300 ms passes the 200 ms duration, so the height ends at the full 120.
        advance(300);

        assertEquals(60, midway);
        assertEquals(120, view.getLayoutParams().height);
    }

    @Test
    public void aGoneViewKeepsItsHeight() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        view.setHeight(120);
        view.setVisibility(View.GONE);
        // The view is GONE with a layout height of 40.
        parent.addView(view, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, 40));

        AnimationUtils2.animateHeight(view, 200, null, 1f, 0f);
        advance(300);

        // After the run the GONE view's layout height is still 40.
        assertEquals(40, view.getLayoutParams().height);
    }

    @Test
    public void aBounceShakesTheViewSidewaysAndBringsItBack() {
        View view = new View(RuntimeEnvironment.getApplication());
        // Gives the view a 560 px width.
        view.layout(0, 0, 560, 100);

        ValueAnimator firstSegment = ValueAnimator.ofFloat(0f, 1f);
        firstSegment.addUpdateListener(BounceUpdateListener.create(view, 0));
        // Records the sideways offset at the end of segment 0 on its own, before the full bounce
        // plays.
        firstSegment.setCurrentFraction(1f);
        float firstSwing = view.getTranslationX();
        AnimationUtils2.playBounce(view);
        // After 500 ms of the full bounce the view is back at offset 0.
        advance(500);

        assertEquals(-140f, firstSwing, 0.01f);
        assertEquals(0f, view.getTranslationX(), 0.01f);
    }

    /**
     * A 40 ms path animation whose x track runs 0→1 and alpha track runs 1→0; the listener sets
     * complete when it ends.
     */
    static class Line extends PathAnimator {
        boolean complete;

        Line(Path path) {
            super(path);
            setListener(() -> complete = true);
            getXTrack().setTimes(0, 40).setFloatValues(0f, 1f);
            getAlphaTrack().setTimes(0, 40).setFloatValues(1f, 0f);
        }

        @Override
        public void onInit() {
        }

        @Override
        public int getDuration() {
            return 40;
        }
    }

    @Test
    public void aPathAnimationDrawsUntilItsDurationThenCompletes() throws Exception {
        Path path = new Path();
        path.moveTo(0, 0);
        path.lineTo(100, 100);
        Line line = new Line(path);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));

        // The first draw comes straight after construction, so alpha is still near its start value
        // and the animation has not completed.
        line.draw(canvas);
        assertTrue(line.getPaint().getAlpha() > 200);
        assertFalse(line.complete);
        // A real sleep rather than advance, so 60 ms, more than the 40 ms duration, pass before
        // the second draw.
        Thread.sleep(60);
        line.draw(canvas);

        assertTrue(line.complete);
    }

    @Test
    public void theGuideSpritesAreBuiltOnceTheViewHasASize() {
        StarAnimator animator = new StarAnimator(RuntimeEnvironment.getApplication());
        // With zero width the animator is not ready and builds no sprites.
        animator.setViewSize(0, 800);
        assertFalse(animator.isReady());
        assertTrue(animator.getSprites().isEmpty());

        animator.setViewSize(600, 800);
        List<KeyframeSprite> sprites = animator.getSprites();

        assertTrue(animator.isReady());
        assertEquals(11, sprites.size());
        DisplayMetrics metrics = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // The horizontal scale maps the 750-wide design onto the screen width.
        float scaleX = metrics.widthPixels / 750f;
        // The offset places design x 376.2 at 300, half of the 600 px view width.
        float offsetX = 376.2f * scaleX - 300;
        // The rocket starts centred at design x 375 and ends up at 516/2 after 2750 ms.
        float[] rocketEnd = sprites.get(8).getPosition(3000);
        assertEquals(375 * scaleX - offsetX, rocketEnd[0], 0.01f);
        // In the same way the vertical offset places design y 369, scaled by height/1334, at 400,
        // half of the 800 px view height.
        assertEquals(258 * scaleX - (369 * metrics.heightPixels / 1334f - 400), rocketEnd[1], 0.01f);
    }

    @Test
    public void theLoadingCircleTurnsWhileShownAndStopsWhenRemoved() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoadingCircleWithCenterImageView loading = new LoadingCircleWithCenterImageView(activity);
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);

        root.addView(loading);
        advance(0);
        // Once in the window the circle turns, and after the first frame its start angle is 10.
        assertEquals(10, loading.getStartAngle());
        advance(16 * 35);
        // After 35 more 16 ms frames the start angle reads 0.
        assertEquals(0, loading.getStartAngle());

        root.removeView(loading);
        advance(16 * 5);
        // Once removed it stops turning, so five more frames leave the angle at 0.
        assertEquals(0, loading.getStartAngle());
        activity.finish();
    }
}
