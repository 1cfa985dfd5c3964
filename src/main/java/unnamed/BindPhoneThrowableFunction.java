/*
 * Turns an error into a value by passing it, with the BindPhoneActivity bound in of(), to
 * BindPhoneActivity.handleError, and returns what handleError returns. Each of() call creates a
 * separate function tied to that activity.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RxJava Function class. Passes an error to BindPhoneActivity.
 * RxJava 类。将错误交给 BindPhoneActivity 处理。
 */
public final class BindPhoneThrowableFunction implements Function {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Activity handed to handleError on every call.
	 */
	private final BindPhoneActivity activity;

	private BindPhoneThrowableFunction(BindPhoneActivity activity) {
		this.activity = activity;
	}

	public static Function of(BindPhoneActivity activity) {
		if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 31912, new Class[]{BindPhoneActivity.class}, Function.class)) {
			return (Function) PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 31912, new Class[]{BindPhoneActivity.class}, Function.class);
		}
		return new BindPhoneThrowableFunction(activity);
	}

	/**
	 * The argument must be a Throwable or the cast throws ClassCastException; whatever handleError
	 * returns, null included, is returned unchanged.
	 */
	@Override
	public Object call(Object throwable) {
		if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, 31911, new Class[]{Object.class}, Object.class)) {
			return PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, 31911, new Class[]{Object.class}, Object.class);
		}
		return BindPhoneActivity.handleError(activity, (Throwable) throwable);
	}
}
