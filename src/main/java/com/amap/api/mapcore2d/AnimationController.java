/*
 * Counts finished map animations on the instance getInstance hands out; both methods synchronize,
 * so increments from different threads are not lost.
 */
package com.amap.api.mapcore2d;

/**
 * Counts the map animations that reached their end.
 */
public class AnimationController {

    private static final AnimationController INSTANCE = new AnimationController();
    private int doneCount;

    public static AnimationController getInstance() {
        return INSTANCE;
    }

    public synchronized void onAnimationDone() {
        doneCount++;
    }

    public synchronized int getDoneCount() {
        return doneCount;
    }
}
