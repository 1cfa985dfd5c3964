package com.sankuai.meituan.takeoutnew;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Waits for what the app does on its own threads: up to 20 s of real time, running the main looper between looks. */
public final class Waits {
    private Waits() {
    }

    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits for the condition, then asserts that it holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        waitFor(condition);
        assertTrue(condition.getAsBoolean());
    }
}
