/*
 * Turns a BindPhoneRequest into whatever BindPhoneActivity.mapRequestResult returns; getInstance
 * hands the same stateless instance to every caller.
 */
package unnamed;

import com.meituan.passport.BindPhoneActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * rx Function，靜態類；調用BindPhoneActivity的mapRequestResult()
 */
public final class BindPhonePFunction implements Function {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final BindPhonePFunction INSTANCE = new BindPhonePFunction();

	private BindPhonePFunction() {
	}

	public static Function getInstance() {
		return INSTANCE;
	}

	/**
	 * When PatchProxy reports a redirect, the dispatched value is returned and mapRequestResult is
	 * not called; otherwise the argument is cast to BindPhoneRequest, which throws
	 * ClassCastException for any other type.
	 */
	@Override
	public Object call(Object userRequestPayload) {
		if (PatchProxy.isSupport(new Object[]{userRequestPayload}, this, changeQuickRedirect, false, 31236, new Class[]{Object.class}, Object.class)) {
			return PatchProxy.accessDispatch(new Object[]{userRequestPayload}, this, changeQuickRedirect, false, 31236, new Class[]{Object.class}, Object.class);
		}
		return BindPhoneActivity.mapRequestResult((BindPhoneRequest) userRequestPayload);
	}
}
