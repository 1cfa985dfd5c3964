/*
 * Turns a checked-state change on a CompoundButton into a call to the static
 * VerifyPasswordFragment.onButtonCheckedChanged, passing the captured fragment, the button and the
 * new state. Only create builds instances. Both create and onCheckedChanged consult PatchProxy
 * first and skip the else branch when patchRedirect takes the call.
 */
package unnamed;

import android.widget.CompoundButton;

import com.meituan.android.pay.fragment.VerifyPasswordFragment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PasswordCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    public static ChangeQuickRedirect patchRedirect;

    private final VerifyPasswordFragment fragment;

    private PasswordCheckedChangeListener(VerifyPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public static CompoundButton.OnCheckedChangeListener create(VerifyPasswordFragment fragment) {
    	if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, 27621, new Class[]{VerifyPasswordFragment.class}, CompoundButton.OnCheckedChangeListener.class)) {
    		return (CompoundButton.OnCheckedChangeListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, 27621, new Class[]{VerifyPasswordFragment.class}, CompoundButton.OnCheckedChangeListener.class);
    	} else {
    		return new PasswordCheckedChangeListener(fragment);
    	}
 	}

    @Override
    public void onCheckedChanged(CompoundButton button,boolean isChecked){
    	// The boolean goes into the argument array as a Byte, 1 for true and 0 for false, while
    	// the type array names Boolean.TYPE; checking the box, for example, sends Byte 1.
    	if (PatchProxy.isSupport(new Object[]{button, new Byte((byte) (isChecked ? 1 : 0))}, this, patchRedirect, false, 27620, new Class[]{CompoundButton.class, Boolean.TYPE}, void.class)) {
    		PatchProxy.accessDispatch(new Object[]{button, new Byte((byte) (isChecked ? 1 : 0))}, this, patchRedirect, false, 27620, new Class[]{CompoundButton.class, Boolean.TYPE}, void.class);
    	} else {
    		VerifyPasswordFragment.onButtonCheckedChanged(fragment, button, isChecked) ;
    	}
    }

}
