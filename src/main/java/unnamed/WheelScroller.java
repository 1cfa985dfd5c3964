/*
 * Turns touch input and timed animation into a stream of vertical pixel offsets for a
 * ScrollListener. Finger moves are reported directly from onTouchEvent. A fling, or a call to
 * startScroll, drives an android.widget.Scroller that the handler steps by re-posting its own
 * message until the animation ends. Lifting the finger, or the end of a fling, calls onScrollIdle
 * and then posts scrollMessage, whose end reports onScrollFinished. The handler is bound to the
 * Looper of the thread that builds this object, so the steps run there.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.GestureDetector.SimpleOnGestureListener;
import android.view.MotionEvent;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Scrolling controller
 */
public class WheelScroller {

    /**
     * When PatchProxy.isSupport accepts a call, PatchProxy.accessDispatch replaces the body of
     * that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Scrolling listener interface
     */
    public interface ScrollListener {
        /**
         * Receives pixel deltas. From touch and fling, a positive value means the finger moved
         * down; startScroll(d) delivers deltas summing to -d.
         */
        void onScrolled(int offset);
        void onScrollStarted();
        void onScrollFinished();
        /**
         * Called when the finger lifts without a fling, or when a fling's animation ends, just
         * before scrollMessage is posted.
         */
        void onScrollIdle();
    }

    // gesture listener
    private SimpleOnGestureListener gestureListener = new SimpleOnGestureListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            if (PatchProxy.isSupport(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 27306, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)) {
                return ((Boolean) PatchProxy.accessDispatch(new Object[]{e1, e2, new Float(velocityX), new Float(velocityY)}, this, changeQuickRedirect, false, 27306, new Class[]{MotionEvent.class, MotionEvent.class, Float.TYPE, Float.TYPE}, Boolean.TYPE)).booleanValue();
            }
            WheelScroller.this.scrollOffset = 0;
            // The velocity is negated, and the scroller starts at 0 with bounds of plus or minus
            // Integer.MAX_VALUE, so it effectively never clamps. The handler then reports
            // scrollOffset minus currY. For a velocityY of 1000 (finger moving down), currY falls,
            // say to -30, and onScrolled gets +30, the same sign as a touch move.
            WheelScroller.this.scroller.fling(0, WheelScroller.this.scrollOffset, 0, (int) -velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
            WheelScroller.this.scheduleMessage(WheelScroller.this.flingMessage);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return true;
        }
    };

    // message identifiers
    private final int flingMessage = 0;
    /**
     * Both messages run the same stepping code and differ only once the scroller is finished:
     * flingMessage calls finishScroll, while scrollMessage calls notifyScrollFinished.
     */
    private final int scrollMessage = 1;

    private GestureDetector gestureDetector;
    private Scroller scroller;
    private int scrollOffset;
    private Context context;
    private ScrollListener listener;
    /**
     * True between notifyScrollStarted and notifyScrollFinished, so repeated starts, such as one
     * per ACTION_MOVE, reach the listener only once.
     */
    private boolean scrolling;

    /**
     * Constructor
     * @param context the current context
     * @param listener the scrolling listener
     */
    public WheelScroller(Context context, ScrollListener listener) {
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);

        scroller = new Scroller(context);

        this.listener = listener;
        this.context = context;
    }

    /**
     * Set the the specified scrolling interpolator
     * @param interpolator the interpolator
     */
    public void setInterpolator(Interpolator interpolator) {
        if (PatchProxy.isSupport(new Object[]{interpolator}, this, changeQuickRedirect, false, 27297, new Class[]{Interpolator.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{interpolator}, this, changeQuickRedirect, false, 27297, new Class[]{Interpolator.class}, Void.TYPE);
            return;
        }
        // Any running animation is stopped before the Scroller is replaced, because the new
        // Scroller starts idle and does not continue the old one's motion.
        scroller.forceFinished(true);
        scroller = new Scroller(context, interpolator);
    }

    /**
     * Scroll the wheel
     * @param distance the scrolling distance
     * @param time the scrolling duration
     */
    public void startScroll(int distance, int time) {
        if (PatchProxy.isSupport(new Object[]{distance, time}, this, changeQuickRedirect, false, 27298, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{distance, time}, this, changeQuickRedirect, false, 27298, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE);
            return;
        }
        scroller.forceFinished(true);
        scrollOffset = 0;
        // The scroller starts at y 0, matching the reset scrollOffset, and a time of 0 becomes 400
        // ms. For example, startScroll(100, 0) moves currY from 0 to 100 over 400 ms, and the
        // listener gets deltas summing to -100.
        scroller.startScroll(0, 0, 0, distance, time != 0 ? time : 400);
        // This is posted as flingMessage, so when the animation ends, finishScroll runs and calls
        // onScrollIdle.
        scheduleMessage(flingMessage);

        notifyScrollStarted();
    }

    /**
     * Stops scrolling
     */
    public void stopScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27299, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27299, new Class[0], Void.TYPE);
        } else {
            // Pending messages are kept, so the next one finds the scroller finished and takes the
            // end path for its message type.
            scroller.forceFinished(true);
        }
    }

    /**
     * Handles Touch event
     * @param event the motion event
     * @return always true
     */
    public boolean onTouchEvent(MotionEvent event) {
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, 27300, new Class[]{MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, 27300, new Class[]{MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            // Touching down stops any fling or animation and drops its queued steps, so the finger
            // takes over at once.
            lastTouchY = event.getY();
            scroller.forceFinished(true);
            cancelMessages();
            break;

        case MotionEvent.ACTION_MOVE:
            // perform scrolling
            int distanceY = (int) (event.getY() - lastTouchY);
            // lastTouchY moves only when a whole pixel is reported, so sub-pixel moves add up. Two
            // moves of 0.6 px report 0 and then 1.
            if (distanceY != 0) {
                notifyScrollStarted();
                listener.onScrolled(distanceY);
                lastTouchY = event.getY();
            }
            break;
        default:
            break;
        }

        // When the detector reports the release as handled, as onFling does by returning true, an
        // animation has already been started. Any other release goes to finishScroll now.
        if (!gestureDetector.onTouchEvent(event) && event.getAction() == MotionEvent.ACTION_UP) {
            // Do some additional actions when finger is released
            finishScroll();
        }
        return true;
    }

    private float lastTouchY;

    // Set timer message
    private void scheduleMessage(int message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 27301, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 27301, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Earlier steps are removed first, so only one message drives the scroller at a time.
        cancelMessages();
        handler.sendEmptyMessage(message);
    }

    // Cancel all timers
    private void cancelMessages() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27302, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27302, new Class[0], Void.TYPE);
            return;
        }
        handler.removeMessages(flingMessage);
        handler.removeMessages(scrollMessage);
    }

    // Invoked when the finger is released
    private void finishScroll() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27303, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27303, new Class[0], Void.TYPE);
            return;
        }
        listener.onScrollIdle();
        // If onScrollIdle calls startScroll, the flingMessage it posts is removed here. The new
        // animation then runs under scrollMessage and ends in notifyScrollFinished rather than
        // another finishScroll.
        scheduleMessage(scrollMessage);
    }

    // Notify listener, wheel is started scrolling
    private void notifyScrollStarted() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27304, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27304, new Class[0], Void.TYPE);
            return;
        }
        if (!scrolling) {
            scrolling = true;
            listener.onScrollStarted();
        }
    }

    // Notify listener, wheel is finished scrolling
    void notifyScrollFinished() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27305, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27305, new Class[0], Void.TYPE);
            return;
        }
        if (scrolling) {
            listener.onScrollFinished();
            scrolling = false;
        }
    }

    // drives the scrolling animation step by step
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void handleMessage(Message msg) {
            if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 27283, new Class[]{Message.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 27283, new Class[]{Message.class}, Void.TYPE);
                return;
            }
            int currY;
            // computeScrollOffset advances the scroller to the current time. delta is the change
            // in y since the previous step, with its sign flipped as described at onFling.
            scroller.computeScrollOffset();
            currY = scroller.getCurrY();
            int delta = scrollOffset - currY;
            scrollOffset = currY;
            if (delta != 0) {
                listener.onScrolled(delta);
            }

            // scrolling is not finished when it comes to final Y
            // so re-adding it to looper for more scrolling
            if (Math.abs(currY - scroller.getFinalY()) < 1) {
                currY = scroller.getFinalY();
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                // The same message type is re-posted without delay, so steps follow as fast as the
                // looper runs them.
                handler.sendEmptyMessage(msg.what);
            } else if (msg.what == flingMessage) {
                finishScroll();
            } else {
                notifyScrollFinished();
            }
        }
    };
}
