/*
 * Combines two Boolean values into one result by handing both to BindPhoneActivity.bothValid,
 * using a single shared instance that holds no per-call state.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RxJava BiFunction. Merges two bind phone checks.
 * RxJava BiFunction类。合并两个绑定手机检查。
 */
public final class BindPhoneBooleanFunction implements BiFunction {
	/**
	 * Redirect handle passed to every PatchProxy check in this class.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final BindPhoneBooleanFunction INSTANCE = new BindPhoneBooleanFunction();

	private BindPhoneBooleanFunction() {
	}

	public static BiFunction getInstance() {
		return INSTANCE;
	}

	/**
	 * Both arguments are cast to Boolean, so any other type throws ClassCastException; when
	 * PatchProxy reports a redirect, its dispatched result is returned and bothValid is not
	 * called.
	 */
	@Override
	public Object apply(Object validation, Object enabled) {
		if (PatchProxy.isSupport(new Object[]{validation, enabled}, this, changeQuickRedirect, false, 31232, new Class[]{Object.class, Object.class}, Object.class)) {
			return PatchProxy.accessDispatch(new Object[]{validation, enabled}, this, changeQuickRedirect, false, 31232, new Class[]{Object.class, Object.class}, Object.class);
		}
		return BindPhoneActivity.bothValid((Boolean) validation, (Boolean) enabled);
	}
}
