/*
 * Wraps a UserService as a Consumer: each call takes a User and hands it to the service through
 * access$3700, returning nothing. create is the only way to build one, since the constructor is
 * private.
 */
package unnamed;

import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserConsumerAdapter implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final UserService source;

    private UserConsumerAdapter(UserService source) {
        super();
        this.source = source;
    }

    public static Consumer create(UserService source) {
        Consumer result = PatchProxy.isSupport(new Object[]{source}, null, UserConsumerAdapter.changeQuickRedirect, true, 31827, new Class[]{UserService.class}, Consumer.class) ? Consumer.class.cast(PatchProxy.accessDispatch(new Object[]{source}, null, UserConsumerAdapter.changeQuickRedirect, true, 31827, new Class[]{UserService.class}, Consumer.class)) : new UserConsumerAdapter(source);
        return result;
    }

    public void call(Object user) {
        if(!PatchProxy.isSupport(new Object[]{user}, this, UserConsumerAdapter.changeQuickRedirect, false, 31826, new Class[]{Object.class}, Void.TYPE)) {
            // The argument is cast to User, so any other type throws ClassCastException.
            UserService.access$3700(this.source, ((User) user));
            return;
        }

        PatchProxy.accessDispatch(new Object[]{user}, this, UserConsumerAdapter.changeQuickRedirect, false, 31826, new Class[]{Object.class}, Void.TYPE);
    }
}
