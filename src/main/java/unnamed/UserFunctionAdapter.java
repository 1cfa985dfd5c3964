/*
 * Wraps a UserService as a Function: each call takes a User, passes it to the service through
 * access$2700 and returns the service's result. create is the only way to build one, since the
 * constructor is private.
 */
package unnamed;

import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserFunctionAdapter implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserService source;

    private UserFunctionAdapter(UserService source) {
        super();
        this.source = source;
    }

    public static Function create(UserService source) {
        Function result = PatchProxy.isSupport(new Object[]{source}, null, UserFunctionAdapter.changeQuickRedirect, true, 31811, new Class[]{UserService.class}, Function.class) ? Function.class.cast(PatchProxy.accessDispatch(new Object[]{source}, null, UserFunctionAdapter.changeQuickRedirect, true, 31811, new Class[]{UserService.class}, Function.class)) : new UserFunctionAdapter(source);
        return result;
    }

    public Object call(Object user) {
        // The argument is cast to User, so any other type throws ClassCastException.
        return PatchProxy.isSupport(new Object[]{user}, this, UserFunctionAdapter.changeQuickRedirect, false, 31810, new Class[]{Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{user}, this, UserFunctionAdapter.changeQuickRedirect, false, 31810, new Class[]{Object.class}, Object.class) : UserService.access$2700(this.source, ((User) user));
    }
}
