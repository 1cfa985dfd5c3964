/*
 * Routes each BindPhoneRequest to BindPhoneActivity.mapRequestError and returns its result; the
 * one shared instance holds no per-call state.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * rx Function，靜態類；調用BindPhoneActivity的mapRequestError()
 */
public final class BindPhoneQFunction implements Function {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final BindPhoneQFunction INSTANCE = new BindPhoneQFunction();

	private BindPhoneQFunction() {
	}

	public static Function getInstance() {
		return INSTANCE;
	}

	/**
	 * A redirect reported by PatchProxy replaces the call entirely; otherwise an argument that is
	 * not a BindPhoneRequest fails the cast with ClassCastException.
	 */
	@Override
	public Object call(Object request) {
		if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 30927, new Class[]{Object.class}, Object.class)) {
			return PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 30927, new Class[]{Object.class}, Object.class);
		}
		return BindPhoneActivity.mapRequestError((BindPhoneRequest) request);
	}
}
