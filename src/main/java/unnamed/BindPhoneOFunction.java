/*
 * Maps each BindPhoneRequest through BindPhoneActivity.mapRequest, using one shared instance
 * because the class keeps no per-call state.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * rx Function, 靜態類；調用BindPhoneActivity的mapRequest()
 */
public final class BindPhoneOFunction implements Function {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final BindPhoneOFunction INSTANCE = new BindPhoneOFunction();

	private BindPhoneOFunction() {
	}

	public static Function getInstance() {
		return INSTANCE;
	}

	/**
	 * The argument must be a BindPhoneRequest or the cast throws ClassCastException; a null passes
	 * the cast and reaches mapRequest as null.
	 */
	@Override
	public Object call(Object request) {
		if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 30303, new Class[]{Object.class}, Object.class)) {
			return PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 30303, new Class[]{Object.class}, Object.class);
		}
		return BindPhoneActivity.mapRequest((BindPhoneRequest) request);
	}
}
