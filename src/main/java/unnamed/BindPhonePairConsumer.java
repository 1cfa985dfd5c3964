/*
 * Receives an android.util.Pair and hands it to BindPhoneActivity.onUserResult, together with the
 * BindPhoneActivity given to of(). Each of() call builds a new consumer. call returns nothing, so
 * its whole effect lies in onUserResult.
 */
package unnamed;

import android.util.Pair;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RxJava Consumer class. Passes the user pair to BindPhoneActivity.
 * RxJava 类。将用户一对儿交给 BindPhoneActivity 处理。
 */
public final class BindPhonePairConsumer implements Consumer {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Target activity passed on every call; it is fixed once the consumer is built.
	 */
	private final BindPhoneActivity activity;

	private BindPhonePairConsumer(BindPhoneActivity activity) {
		this.activity = activity;
	}

	public static Consumer of(BindPhoneActivity activity) {
		if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 31791, new Class[]{BindPhoneActivity.class}, Consumer.class)) {
			return (Consumer) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 31791, new Class[]{BindPhoneActivity.class}, Consumer.class);
		}
		return new BindPhonePairConsumer(activity);
	}

	/**
	 * The cast is to the raw Pair type, so the element types are not checked here; a value that is
	 * not a Pair throws ClassCastException before the activity is reached.
	 */
	@Override
	public void call(Object pair) {
		if (PatchProxy.isSupport(new Object[]{pair}, this, changeQuickRedirect, false, 31790, new Class[]{Object.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{pair}, this, changeQuickRedirect, false, 31790, new Class[]{Object.class}, Void.TYPE);
			return;
		}
		BindPhoneActivity.onUserResult(activity, (Pair) pair);
	}
}
