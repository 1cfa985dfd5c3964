/*
 * Adapts an RxAppCompatActivity into an ActivityInput.ActivityFactory. create captures the
 * activity, and each call casts its input to ActivityInput and hands both to
 * RxAppCompatActivity.transformInput, returning whatever that produces.
 */
package unnamed;

import com.meituan.passport.RxAppCompatActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityFunction implements ActivityInput.ActivityFactory {
    public static ChangeQuickRedirect redirect;

    private final RxAppCompatActivity activity;

    private ActivityFunction(final RxAppCompatActivity activity) {
        this.activity = activity;
    }

    public static ActivityInput.ActivityFactory create(final RxAppCompatActivity activity) {
        // If PatchProxy reports that redirect supports this static call, the dispatched result
        // replaces the normal construction; otherwise a new wrapper is built around the given
        // activity.
        if (PatchProxy.isSupport(new Object[]{activity}, null, redirect, true, 31940, new Class[]{RxAppCompatActivity.class}, ActivityInput.ActivityFactory.class)) {
            return (ActivityInput.ActivityFactory) PatchProxy.accessDispatch(new Object[]{activity}, null, redirect, true, 31940, new Class[]{RxAppCompatActivity.class}, ActivityInput.ActivityFactory.class);
        }
        return new ActivityFunction(activity);
    }

    @Override
    public Object call(final Object input) {
        if (PatchProxy.isSupport(new Object[]{input}, this, redirect, false, 31939, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{input}, this, redirect, false, 31939, new Class[]{Object.class}, Object.class);
        }
        // A non-ActivityInput argument fails here with ClassCastException, while null passes the
        // cast unchanged.
        return RxAppCompatActivity.transformInput(this.activity, (ActivityInput) input);
    }
}
