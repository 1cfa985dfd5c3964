package com.amap.api.mapcore2d;

/**
 * Holds back the map's tile loading while a gesture animation runs; resume() lets it go on.
 */
public class TaskScheduler {

    private static final TaskScheduler INSTANCE = new TaskScheduler();
    private volatile boolean paused;

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    public void pause() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
