/*
 * On each event, calls BindPhoneActivity.onEditTextEvent with the EditText captured in of() and
 * the event value. Unlike the consumers bound to an activity, it holds only the input field.
 */
package unnamed;

import android.widget.EditText;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * rx EditTextVoidConsumer. Passes the event and the edit text to BindPhoneActivity.
 * RxJava 类。将事件和输入框交给 BindPhoneActivity 处理。
 */
public final class EditTextVoidConsumer implements Consumer {
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Input field passed along with every event; of() creates a separate consumer for each field.
	 */
	private final EditText text;

	private EditTextVoidConsumer(EditText text) {
		this.text = text;
	}

	public static Consumer of(EditText text) {
		if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, 30486, new Class[]{EditText.class}, Consumer.class)) {
			return (Consumer) PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, true, 30486, new Class[]{EditText.class}, Consumer.class);
		}
		return new EditTextVoidConsumer(text);
	}

	/**
	 * The event is cast to Void, so only null gets through; any other value throws
	 * ClassCastException.
	 */
	@Override
	public void call(Object aVoid) {
		if (PatchProxy.isSupport(new Object[]{aVoid}, this, changeQuickRedirect, false, 30485, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{aVoid}, this, changeQuickRedirect, false, 30485, new Class[]{Object.class}, Void.TYPE);
			return;
		}
		BindPhoneActivity.onEditTextEvent(text, (Void) aVoid);
	}
}
