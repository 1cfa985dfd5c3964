/*
 * Delivers each String it receives to RetrievePasswordFragment.handlePhone, together with the
 * fragment captured by create, so a stream of values is handled against that one fragment.
 */
package unnamed;

import com.meituan.passport.RetrievePasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RetrieveStringConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;

    private final RetrievePasswordFragment fragment;

    private RetrieveStringConsumer(final RetrievePasswordFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Returns a new consumer on every call unless a supported patch redirect supplies the Consumer
     * instead.
     */
    public static Consumer create(final RetrievePasswordFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, redirect, true, 31527, new Class[]{RetrievePasswordFragment.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{fragment}, null, redirect, true, 31527, new Class[]{RetrievePasswordFragment.class}, Consumer.class);
        }
        return new RetrieveStringConsumer(fragment);
    }

    @Override
    public void call(final Object phoneStatic) {
        if (PatchProxy.isSupport(new Object[]{phoneStatic}, this, redirect, false, 31526, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{phoneStatic}, this, redirect, false, 31526, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // A non-String argument throws ClassCastException before handlePhone runs, while null is
        // passed through unchanged.
        RetrievePasswordFragment.handlePhone(this.fragment, (String) phoneStatic);
    }
}
