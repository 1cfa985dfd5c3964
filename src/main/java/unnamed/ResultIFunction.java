/*
 * Returns the second element of each Payload2 by calling second(); it is the counterpart of
 * ResultCFunction, which calls first().
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultIFunction implements Function {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final ResultIFunction INSTANCE = new ResultIFunction();

	private ResultIFunction() {
	}

	public static Function getInstance() {
		return INSTANCE;
	}

	/**
	 * An argument that is not a Payload2 throws ClassCastException; whatever second() returns,
	 * null included, is passed on unchanged.
	 */
	@Override
	public Object call(Object payload2) {
		if (PatchProxy.isSupport(new Object[]{payload2}, this, changeQuickRedirect, false, 30349, new Class[]{Object.class}, Object.class)) {
			return PatchProxy.accessDispatch(new Object[]{payload2}, this, changeQuickRedirect, false, 30349, new Class[]{Object.class}, Object.class);
		}
		return ((Payload2) payload2).second();
	}
}
