/*
 * Sets the visibility of the View bound in of() to each Integer it receives, so a stream of
 * visibility values can show or hide that view.
 */
package unnamed;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Consumer setting the view visibility.
 * 设置view可见性的Consumer
 */
public final class ViewVisibilityConsumer implements Consumer {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * View updated on every call.
	 */
	private final View view;

	private ViewVisibilityConsumer(View view) {
		this.view = view;
	}

	/**
	 * 静态方法，方便调用
	 */
	public static Consumer of(View view) {
		if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 31521, new Class[]{View.class}, Consumer.class)) {
			return (Consumer) PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 31521, new Class[]{View.class}, Consumer.class);
		}
		return new ViewVisibilityConsumer(view);
	}

	/**
	 * The Integer is unboxed, so null throws NullPointerException; the value goes straight to
	 * setVisibility, which expects View.VISIBLE, View.INVISIBLE or View.GONE.
	 */
	@Override
	public void call(Object status) {
		if (PatchProxy.isSupport(new Object[]{status}, this, changeQuickRedirect, false, 31520, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{status}, this, changeQuickRedirect, false, 31520, new Class[]{Object.class}, Void.TYPE);
			return;
		}
		view.setVisibility((Integer) status);
	}
}
