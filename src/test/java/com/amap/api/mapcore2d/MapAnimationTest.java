/*
 * Runs under Robolectric and moves the main looper's clock forward by hand through advance, so
 * each animation can be checked at chosen moments. Two tests drive MoveAnimation together with the
 * shared TaskQueue and TaskScheduler singletons, two drive ZoomAnimation and read
 * MapConfig.scaleFactor and the presenter's map state, and one feeds fixes to MyLocationListener.
 * Moves and Heard record the callbacks they receive so that the tests can assert on them
 * afterwards.
 */
package com.amap.api.mapcore2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.location.Location;
import android.os.Looper;
import android.view.animation.Animation;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The 2D map's move and zoom animations and its my-location listener. */
@RunWith(RobolectricTestRunner.class)
public class MapAnimationTest {

    /**
     * Keeps every point the move reports, in order, and whether onDone has run.
     */
    static class Moves implements MoveCallback {
        final List<ScreenPoint> points = new ArrayList<>();
        boolean done;

        @Override
        public void onPointChanged(ScreenPoint screenPoint) {
            points.add(screenPoint);
        }

        @Override
        public void onDone() {
            done = true;
        }
    }

    /**
     * Records only whether the animation started and ended.
     */
    static class Heard implements Animation.AnimationListener {
        boolean started;
        boolean ended;

        @Override
        public void onAnimationStart(Animation animation) {
            started = true;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            ended = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Runs every main-looper task that falls due within the next millis of the looper's clock.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void aMoveEndsOnItsTargetAndRunsTheNextQueuedTask() {
        Moves moves = new Moves();
        boolean[] next = new boolean[1];
        // Queued before the move starts; the test expects it to run once the move finishes.
        TaskQueue.getInstance().add(() -> next[0] = true);
        MoveAnimation move = new MoveAnimation(320, 16, new ScreenPoint(0, 0, false), new ScreenPoint(100, 200, false), 0, moves);

        move.startAnimation();
        advance(100);
        assertTrue(move.isRunning());
        assertFalse(moves.done);
        // After 400 ms in total the move is expected to have finished.
        advance(300);

        // Only the last reported point is compared; the earlier steps are left unchecked.
        ScreenPoint last = moves.points.get(moves.points.size() - 1);
        assertEquals(200, last.getX(), 0);
        assertEquals(100, last.getY(), 0);
        assertTrue(moves.done);
        assertTrue(next[0]);
        assertFalse(move.isRunning());
    }

    @Test
    public void cancellingAMoveResumesTheSchedulerWithoutTheQueue() {
        Moves moves = new Moves();
        boolean[] next = new boolean[1];
        TaskQueue.getInstance().add(() -> next[0] = true);
        // Paused first so that the test can see cancelAnimation resume it.
        TaskScheduler.getInstance().pause();
        MoveAnimation move = new MoveAnimation(320, 16, new ScreenPoint(0, 0, false), new ScreenPoint(100, 200, false), 0, moves);

        move.startAnimation();
        advance(50);
        move.cancelAnimation();

        assertTrue(moves.done);
        assertFalse(TaskScheduler.getInstance().isPaused());
        // Cancelling must not start the queued task.
        assertFalse(next[0]);
        // Drains the task still waiting in the singleton queue so that it does not carry over into
        // another test.
        TaskQueue.getInstance().processNext();
    }

    @Test
    public void aZoomInScalesStepByStepThenSetsTheLevelAndResetsTheScale() {
        MapPresenter presenter = new MapPresenter(new MapCore(new MapSurface(400, 800)));
        Heard heard = new Heard();
        ZoomAnimation zoom = new ZoomAnimation(presenter, heard, 160);
        // Set before start; after the zoom the map state takes this 15, while the target 16 ends
        // up in zoomLevels[1].
        zoom.zoomLevel = 15;

        zoom.start(16, true, 200, 400);
        advance(90);
        assertTrue(heard.started);
        assertEquals(1.5f, MapConfig.scaleFactor, 0.001f);
        assertTrue(presenter.getMapCore().renderer.animating);

        advance(200);
        assertTrue(heard.ended);
        assertEquals(15, presenter.getMapCore().mapState.zoomLevel, 0);
        assertEquals(1, presenter.getMapCore().mapState.scale, 0);
        assertEquals(1, MapConfig.scaleFactor, 0);
        assertFalse(presenter.getMapCore().renderer.animating);
        assertEquals(16, presenter.zoomLevels[1], 0);
    }

    @Test
    public void aZoomOutStepsAtHalfTheRate() {
        MapPresenter presenter = new MapPresenter(new MapCore(new MapSurface(400, 800)));
        ZoomAnimation zoom = new ZoomAnimation(presenter, new Heard(), 160);

        zoom.start(14, false, 200, 400);
        advance(90);

        // Zooming in showed 1.5 at the same moment, 0.5 above 1; zooming out shows 0.75, a step of
        // 0.25 below 1, half as large.
        assertEquals(0.75f, MapConfig.scaleFactor, 0.001f);
        // Lets the zoom finish so the static scale factor is not left mid-animation for the next
        // test.
        advance(200);
    }

    @Test
    public void theLatestFixIsKeptAndShownOnlyWhileMyLocationIsOn() {
        List<Location> shown = new ArrayList<>();
        // An array so that the anonymous view can read the flag the test flips later.
        boolean[] enabled = {false};
        MyLocationListener listener = new MyLocationListener(new LocationMapView() {
            @Override
            public boolean isMyLocationEnabled() {
                return enabled[0];
            }

            @Override
            public void showMyLocationOverlay(Location location) {
                shown.add(location);
            }
        });
        Location first = new Location("gps");
        Location second = new Location("gps");

        // The first fix arrives while my-location is off, so nothing is shown for it.
        listener.onLocationChanged(first);
        enabled[0] = true;
        listener.onLocationChanged(second);

        // The latest fix replaces the earlier one, and only the fix that arrived while the flag
        // was on reaches the overlay.
        assertSame(second, listener.location);
        assertEquals(1, shown.size());
        assertSame(second, shown.get(0));
    }
}
