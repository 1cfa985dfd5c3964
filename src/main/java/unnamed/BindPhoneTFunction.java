/*
 * Converts each BindPhoneRequest through BindPhoneActivity.mapRequestUser; one stateless instance
 * serves every caller through getInstance.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * rx Function，靜態類；調用BindPhoneActivity的mapRequestUser()
 */
public final class BindPhoneTFunction implements Function {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final BindPhoneTFunction INSTANCE = new BindPhoneTFunction();

	private BindPhoneTFunction() {
	}

	public static Function getInstance() {
		return INSTANCE;
	}

	/**
	 * A PatchProxy redirect returns its own result without calling mapRequestUser; otherwise the
	 * cast to BindPhoneRequest throws ClassCastException on any other type and lets null through
	 * to mapRequestUser.
	 */
	@Override
	public Object call(Object request) {
		if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 31775, new Class[]{Object.class}, Object.class)) {
			return PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 31775, new Class[]{Object.class}, Object.class);
		}
		return BindPhoneActivity.mapRequestUser((BindPhoneRequest) request);
	}
}
