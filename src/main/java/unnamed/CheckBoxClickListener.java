/*
 * Adapts a CheckBox to a view click callback that defers to LoginTabFragment.toggleAgreement. Both
 * the factory and the callback first ask PatchProxy whether a patch is registered in the shared
 * quickRedirect field, and only run their own body when none is.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import com.meituan.passport.LoginTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener holding one CheckBox. On each click it hands that box and the clicked view to
 * LoginTabFragment.toggleAgreement.
 */
public final class CheckBoxClickListener implements OnClickListener {
    /**
     * Null until assigned from outside, since there is no initializer. Both methods read it, and
     * when PatchProxy.isSupport reports support, the result of accessDispatch replaces the normal
     * body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final CheckBox checkBox;

    private CheckBoxClickListener(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    /**
     * The constructor is private, so this is the only way to get an instance. Being static, it
     * passes null as the target and true, where onClick passes this and false.
     */
    public static OnClickListener create(CheckBox checkBox) {
        if (PatchProxy.isSupport(new Object[]{checkBox}, null, quickRedirect, true, 30799, new Class[]{CheckBox.class}, OnClickListener.class)) {
            return (OnClickListener) PatchProxy.accessDispatch(new Object[]{checkBox}, null, quickRedirect, true, 30799, new Class[]{CheckBox.class}, OnClickListener.class);
        }
        return new CheckBoxClickListener(checkBox);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, 30798, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, 30798, new Class[]{View.class}, Void.TYPE);
            return;
        }
        LoginTabFragment.toggleAgreement(this.checkBox, view);
    }
}
