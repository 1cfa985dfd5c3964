/*
 * Feeds each CharSequence to BindPhoneActivity.isCodeInputValid and returns its result, through
 * the one instance that getInstance returns.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RxJava Function class. Checks the entered text via BindPhoneActivity.
 * RxJava Function 类。通过 BindPhoneActivity 检查输入的文字。
 */
public final class BindPhoneTextFunctionE implements Function {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final BindPhoneTextFunctionE INSTANCE = new BindPhoneTextFunctionE();

	private BindPhoneTextFunctionE() {
	}

	public static Function getInstance() {
		return INSTANCE;
	}

	/**
	 * Differs from BindPhoneTextFunctionD only in calling isCodeInputValid instead of
	 * isPhoneInputValid; an argument that is not a CharSequence throws ClassCastException, and
	 * null is passed on as null.
	 */
	@Override
	public Object call(Object alertInfo) {
		if (PatchProxy.isSupport(new Object[]{alertInfo}, this, changeQuickRedirect, false, 31529, new Class[]{Object.class}, Object.class)) {
			return PatchProxy.accessDispatch(new Object[]{alertInfo}, this, changeQuickRedirect, false, 31529, new Class[]{Object.class}, Object.class);
		}
		return BindPhoneActivity.isCodeInputValid((CharSequence) alertInfo);
	}
}
