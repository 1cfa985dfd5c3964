/*
 * Captures two LinearLayouts and a CheckBox at creation time and supplies them to
 * LoginTabFragment.onAgreementChecked on each checked-state change. PatchProxy gets the first say,
 * through the shared quickRedirect field, in both the factory and the callback.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.LinearLayout;

import com.meituan.passport.LoginTabFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Checked-change listener holding two layouts and a CheckBox. All three, plus the event's button
 * and flag, go to LoginTabFragment.onAgreementChecked.
 */
public final class LayoutCheckedListener implements OnCheckedChangeListener {
    /**
     * Null unless assigned from outside. When PatchProxy.isSupport reports support, accessDispatch
     * handles the call and the normal body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * These three fields are final and set once in the constructor, so every event works on the
     * same views that were passed to create.
     */
    private final CheckBox checkBox;
    private final LinearLayout layout;
    private final LinearLayout otherLayout;

    private LayoutCheckedListener(LinearLayout layout, CheckBox checkBox, LinearLayout otherLayout) {
        this.layout = layout;
        this.checkBox = checkBox;
        this.otherLayout = otherLayout;
    }

    /**
     * The parameter order is layout, checkBox, otherLayout, and the constructor takes them in that
     * same order. Swapping the two LinearLayout arguments compiles without error but binds the
     * views the wrong way round.
     */
    public static OnCheckedChangeListener create(LinearLayout layout, CheckBox checkBox, LinearLayout otherLayout) {
        if (PatchProxy.isSupport(new Object[]{layout, checkBox, otherLayout}, null, quickRedirect, true, 30262, new Class[]{LinearLayout.class, CheckBox.class, LinearLayout.class}, OnCheckedChangeListener.class)) {
            return (OnCheckedChangeListener) PatchProxy.accessDispatch(new Object[]{layout, checkBox, otherLayout}, null, quickRedirect, true, 30262, new Class[]{LinearLayout.class, CheckBox.class, LinearLayout.class}, OnCheckedChangeListener.class);
        }
        return new LayoutCheckedListener(layout, checkBox, otherLayout);
    }

    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, while the type array still
        // lists Boolean.TYPE as the declared parameter.
        if (PatchProxy.isSupport(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 30261, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 30261, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // This argument order differs from the field declaration order and must keep matching
        // LoginTabFragment.onAgreementChecked.
        LoginTabFragment.onAgreementChecked(this.layout, this.checkBox, this.otherLayout, compoundButton, isChecked);
    }
}
