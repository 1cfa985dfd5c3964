/*
 * Builds a ProgressButton with the application context and no attributes. It checks that
 * showProgress disables the button and puts a spinner at compound position 2 (the right), that the
 * spinner's level advances as the main looper runs, and that hideProgress enables the button again
 * and removes the drawable.
 */
package com.meituan.android.paycommon.lib.widgets;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The pay pages' submit button while a request it sent runs.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgressButtonTest {

    @Test
    public void whileItsProgressShowsTheButtonTakesNoClicksAndItsSpinnerTurns() {
        ProgressButton button = new ProgressButton(RuntimeEnvironment.getApplication(), null);

        button.showProgress();
        assertTrue(button.isProgressShowing());
        assertFalse(button.isEnabled());
        Drawable spinner = button.getCompoundDrawables()[2];
        assertEquals(0, spinner.getLevel());
        // Robolectric runs an endless animation for two turns only; each frame turned the spinner.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        // 10000 is the top of a Drawable's 0 to 10000 level range.
        assertEquals(10000, spinner.getLevel());

        button.hideProgress();
        assertFalse(button.isProgressShowing());
        assertTrue(button.isEnabled());
        assertNull(button.getCompoundDrawables()[2]);
    }
}
