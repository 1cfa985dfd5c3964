/*
 * Builds an animator update listener that binds one progress button and passes each frame of a
 * ValueAnimator to the button's static spinner-frame handler. Before running its own body, both
 * the factory and the callback ask PatchProxy whether the shared redirect takes over the call, and
 * use the dispatched result instead when it does.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.meituan.android.paycommon.lib.widgets.ProgressButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Forwards each animator update, together with the button fixed at creation, to ProgressButton.onSpinnerFrame
 */
public final class ProgressAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Static and shared by both methods, so setting it reroutes every instance and the factory at
     * once.
     */
    public static ChangeQuickRedirect redirect;

    private final ProgressButton button;

    private ProgressAnimatorListener(ProgressButton button) {
        this.button = button;
    }

    public static ValueAnimator.AnimatorUpdateListener create(ProgressButton button) {
        if ( PatchProxy.isSupport(new Object[]{button}, null, redirect, true, 22411, new Class[]{ProgressButton.class}, ValueAnimator.AnimatorUpdateListener.class) ) {
            return (ValueAnimator.AnimatorUpdateListener) PatchProxy.accessDispatch(new Object[]{button}, null, redirect, true, 22411, new Class[]{ProgressButton.class}, ValueAnimator.AnimatorUpdateListener.class);
        }
        return new ProgressAnimatorListener(button);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if ( !PatchProxy.isSupport(new Object[]{valueAnimator}, this, redirect, false, 22410, new Class[]{ValueAnimator.class}, Void.TYPE) ) {
            // The button goes in as an explicit argument because onSpinnerFrame is static.
            ProgressButton.onSpinnerFrame(button, valueAnimator);
        } else {
            PatchProxy.accessDispatch(new Object[]{valueAnimator}, this, redirect, false, 22410, new Class[]{ValueAnimator.class}, Void.TYPE);
        }
    }
}
