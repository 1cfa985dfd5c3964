/*
 * Binds a CachedStringSource into a Function so that each payload is mapped through
 * CachedStringSource.access$2500 together with that bound source. Construction goes through
 * create, and create and call both defer to PatchProxy first.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ResultMapper implements Function {
    public static ChangeQuickRedirect patchRedirect;
    private final CachedStringSource source;

    private ResultMapper(CachedStringSource source) {
        this.source = source;
    }

    public static Function create(CachedStringSource source) {
        if (PatchProxy.isSupport(new Object[]{source}, null, patchRedirect, true, 31606, new Class[]{CachedStringSource.class}, Function.class)) {
            return (Function) PatchProxy.accessDispatch(new Object[]{source}, null, patchRedirect, true, 31606, new Class[]{CachedStringSource.class}, Function.class);
        } else {
            return new ResultMapper(source);
        }
    }

    /**
     * The mapped value is whatever access$2500 returns for the stored source and this payload; the
     * payload is passed on uncast, so no type check happens here.
     */
    public Object call(final Object payload) {
        if (PatchProxy.isSupport(new Object[]{payload}, this, patchRedirect, false, 31605, new Class[]{Object.class}, Object.class)) {
            return (Object) PatchProxy.accessDispatch(new Object[]{payload}, this, patchRedirect, false, 31605, new Class[]{Object.class}, Object.class);
        } else {
            return CachedStringSource.access$2500(source, payload);
        }
    }
}
