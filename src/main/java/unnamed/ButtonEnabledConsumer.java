/*
 * Enables or disables one Button from each Boolean it receives, so a stream of booleans can set
 * whether the button is enabled.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Consumer class. Sets whether the button is enabled.
 * Consumer 类。设置按钮是否可用。
 */
public final class ButtonEnabledConsumer implements Consumer {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Button updated on every call; of() builds a separate consumer for each button.
	 */
	private final Button button;

	private ButtonEnabledConsumer(Button button) {
		this.button = button;
	}

	public static Consumer of(Button button) {
		if (PatchProxy.isSupport(new Object[]{button}, null, changeQuickRedirect, true, 30840, new Class[]{Button.class}, Consumer.class)) {
			return (Consumer) PatchProxy.accessDispatch(new Object[]{button}, null, changeQuickRedirect, true, 30840, new Class[]{Button.class}, Consumer.class);
		}
		return new ButtonEnabledConsumer(button);
	}

	/**
	 * The value is unboxed from Boolean, so null throws NullPointerException and other types throw
	 * ClassCastException; the TextView cast is an upcast, because Button extends TextView.
	 */
	@Override
	public void call(Object resource) {
		if (PatchProxy.isSupport(new Object[]{resource}, this, changeQuickRedirect, false, 30839, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{resource}, this, changeQuickRedirect, false, 30839, new Class[]{Object.class}, Void.TYPE);
			return;
		}
		((TextView) button).setEnabled((Boolean) resource);
	}
}
