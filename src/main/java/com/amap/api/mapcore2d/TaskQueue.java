package com.amap.api.mapcore2d;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * The map's queued tasks (e.g. a chain of moves): a finished animation runs the next one.
 */
public class TaskQueue {

    private static final TaskQueue INSTANCE = new TaskQueue();
    private final Queue<Runnable> tasks = new ArrayDeque<>();

    public static TaskQueue getInstance() {
        return INSTANCE;
    }

    public synchronized void add(Runnable task) {
        tasks.add(task);
    }

    public void processNext() {
        Runnable next;
        synchronized (this) {
            next = tasks.poll();
        }
        if (next != null) {
            next.run();
        }
    }
}
