/*
 * Calls BindPhoneActivity.onBindEvent for the activity bound at creation each time an event
 * arrives. The event value is cast to Void, so null is the only value it can carry and each call
 * is purely a notification.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * rx Consumer. Forwards the event to BindPhoneActivity.
 * RxJava 类。将事件交给 BindPhoneActivity 处理。
 */
public final class BindPhoneVoidConsumer implements Consumer {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Activity notified through onBindEvent on every event.
	 */
	private final BindPhoneActivity activity;

	private BindPhoneVoidConsumer(BindPhoneActivity activity) {
		this.activity = activity;
	}

	public static Consumer of(BindPhoneActivity activity) {
		if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 30256, new Class[]{BindPhoneActivity.class}, Consumer.class)) {
			return (Consumer) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 30256, new Class[]{BindPhoneActivity.class}, Consumer.class);
		}
		return new BindPhoneVoidConsumer(activity);
	}

	/**
	 * A non-null argument fails the Void cast with ClassCastException, because Void has no public
	 * constructor.
	 */
	@Override
	public void call(Object response) {
		if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, 30255, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, 30255, new Class[]{Object.class}, Void.TYPE);
			return;
		}
		BindPhoneActivity.onBindEvent(activity, (Void) response);
	}
}
