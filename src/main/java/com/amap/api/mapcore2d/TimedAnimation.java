package com.amap.api.mapcore2d;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * An animation that calls step() every interval ms on the main thread for its duration. When the
 * time is up, or a step clears the running flag, it makes a last step with running false and
 * calls stop(). stopAnimation() ends it early through stop(), cancelAnimation() through cancel().
 */
public abstract class TimedAnimation {

    protected int duration;
    protected int interval;
    private boolean running;
    private boolean finished;
    private long startTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (SystemClock.uptimeMillis() - startTime >= duration) {
                running = false;
            }
            step();
            if (running) {
                handler.postDelayed(this, interval);
            } else {
                finished = true;
                stop();
            }
        }
    };

    public TimedAnimation(int duration, int interval) {
        this.duration = duration;
        this.interval = interval;
    }

    protected abstract void step();

    protected abstract void stop();

    protected abstract void cancel();

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isRunning() {
        return running;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void startAnimation() {
        handler.removeCallbacks(tick);
        running = true;
        finished = false;
        startTime = SystemClock.uptimeMillis();
        handler.postDelayed(tick, interval);
    }

    public void stopAnimation() {
        if (running) {
            running = false;
            handler.removeCallbacks(tick);
            stop();
        }
    }

    public void cancelAnimation() {
        if (running) {
            running = false;
            handler.removeCallbacks(tick);
            cancel();
        }
    }
}
