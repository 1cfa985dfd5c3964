/*
 * Adapts a LoginTabFragment to a RadioGroup checked-change callback for switching tabs. Both the
 * factory and the callback let PatchProxy take over first through the shared quickRedirect field.
 */
package unnamed;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.meituan.passport.LoginTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Radio-group listener bound to one fragment. It passes the group and the checked id to
 * LoginTabFragment.onTabChecked.
 */
public final class RadioGroupCheckListener implements OnCheckedChangeListener {
    /**
     * Null unless something outside assigns it. When PatchProxy.isSupport reports support,
     * accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect quickRedirect;
    private final LoginTabFragment fragment;

    private RadioGroupCheckListener(LoginTabFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The constructor is private, so instances come only from here. As a static method it passes
     * null as the target and true.
     */
    public static OnCheckedChangeListener create(LoginTabFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, quickRedirect, true, 31235, new Class[]{LoginTabFragment.class}, OnCheckedChangeListener.class)) {
            return (OnCheckedChangeListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, quickRedirect, true, 31235, new Class[]{LoginTabFragment.class}, OnCheckedChangeListener.class);
        }
        return new RadioGroupCheckListener(fragment);
    }

    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // The checked id is boxed as an Integer for the Object argument array, and Integer.TYPE in
        // the class array records the primitive int parameter.
        if (PatchProxy.isSupport(new Object[]{radioGroup, new Integer(i)}, this, quickRedirect, false, 31234, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{radioGroup, new Integer(i)}, this, quickRedirect, false, 31234, new Class[]{RadioGroup.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        LoginTabFragment.onTabChecked(this.fragment, radioGroup, i);
    }
}
