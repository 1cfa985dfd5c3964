/*
 * Writes each String it receives into the EditText bound in of(), so a stream can set the field's
 * content.
 */
package unnamed;

import android.widget.EditText;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Consumer setting the view text.
 * 设置view文本的Consumer
 */
public final class TextViewTextConsumer implements Consumer {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Target field; the TextView cast in call is an upcast, because EditText extends TextView.
	 */
	private final EditText text;

	private TextViewTextConsumer(EditText text) {
		this.text = text;
	}

	public static Consumer of(EditText text) {
		if (PatchProxy.isSupport(new Object[]{text}, null, changeQuickRedirect, true, 31231, new Class[]{EditText.class}, Consumer.class)) {
			return (Consumer) PatchProxy.accessDispatch(new Object[]{text}, null, changeQuickRedirect, true, 31231, new Class[]{EditText.class}, Consumer.class);
		}
		return new TextViewTextConsumer(text);
	}

	/**
	 * Only String values pass the cast, so other CharSequence types such as SpannableString throw
	 * ClassCastException, while null is handed to setText as is.
	 */
	@Override
	public void call(Object message) {
		if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 31230, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 31230, new Class[]{Object.class}, Void.TYPE);
			return;
		}
		((TextView) text).setText((String) message);
	}
}
