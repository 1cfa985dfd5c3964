/*
 * Pairs a User with an Integer into an android.util.Pair, in that order, using one shared instance
 * with no per-call state.
 */
package unnamed;

import android.util.Pair;

import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * RxJava BiFunction. Combines a user and an Integer into a Pair.
 * RxJava BiFunction类，将用户和整数组合成一对儿。
 */
public final class UserPairFunction implements BiFunction {
	public static ChangeQuickRedirect changeQuickRedirect;

	private static final UserPairFunction INSTANCE = new UserPairFunction();

	private UserPairFunction() {
	}

	public static BiFunction getInstance() {
		return INSTANCE;
	}

	/**
	 * Both casts are checked before the Pair is built, so a first argument that is not a User or a
	 * second that is not an Integer throws ClassCastException; nulls are kept as Pair elements.
	 */
	@Override
	public Object apply(Object user, Object status) {
		if (PatchProxy.isSupport(new Object[]{user, status}, this, changeQuickRedirect, false, 30335, new Class[]{Object.class, Object.class}, Object.class)) {
			return PatchProxy.accessDispatch(new Object[]{user, status}, this, changeQuickRedirect, false, 30335, new Class[]{Object.class, Object.class}, Object.class);
		}
		return new Pair<>((User) user, (Integer) status);
	}
}
