/*
 * Adapts a LoginTabFragment to a DialogInterface button callback that reports the give-up choice.
 * create builds the object and onClick forwards the event, and each one first offers its call to
 * PatchProxy through the shared quickRedirect field.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

import com.meituan.passport.LoginTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dialog click listener bound to one fragment. It forwards the dialog and the clicked button value
 * to LoginTabFragment.onGiveUpClicked.
 */
public final class FragmentDialogCancelListener implements OnClickListener {
    /**
     * Stays null unless it is set from outside. Both methods read it, and when
     * PatchProxy.isSupport reports support, accessDispatch runs and its result takes the place of
     * the normal body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final LoginTabFragment fragment;

    private FragmentDialogCancelListener(LoginTabFragment fragment) {
        this.fragment = fragment;
    }

    public static OnClickListener create(LoginTabFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, 30348, new Class[]{LoginTabFragment.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, 30348, new Class[]{LoginTabFragment.class}, OnClickListener.class);
        }
        return new FragmentDialogCancelListener(fragment);
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // The int button value is boxed as an Integer because the dispatch arguments travel in an
        // Object array. The signature array keeps Integer.TYPE to describe the primitive
        // parameter.
        if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(i)}, this, quickRedirect, false, 30347, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(i)}, this, quickRedirect, false, 30347, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        LoginTabFragment.onGiveUpClicked(this.fragment, dialogInterface, i);
    }
}
