/*
 * Extracts the first element of a Payload2 by calling its first() method, through one shared
 * instance.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultCFunction implements Function {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final ResultCFunction INSTANCE = new ResultCFunction();

	private ResultCFunction() {
	}

	public static Function getInstance() {
		return INSTANCE;
	}

	/**
	 * The argument must be a Payload2 or the cast throws ClassCastException; a PatchProxy redirect
	 * returns its dispatched result instead of calling first().
	 */
	@Override
	public Object call(Object pair) {
		if (PatchProxy.isSupport(new Object[]{pair}, this, changeQuickRedirect, false, 31733, new Class[]{Object.class}, Object.class)) {
			return PatchProxy.accessDispatch(new Object[]{pair}, this, changeQuickRedirect, false, 31733, new Class[]{Object.class}, Object.class);
		}
		return ((Payload2) pair).first();
	}
}
