/*
 * Hands out FallbackRawCall wrappers: each call the delegate factory builds is wrapped together
 * with its request and a reference back here, which lets the wrapper ask the same delegate for a
 * fresh call when it retries.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.raw.RawCall;

public class FallbackCallFactory implements RawCall.Factory {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read directly by FallbackRawCall when it builds its retry call.
     */
    final RawCall.Factory delegate;
    final RetrofitApiFactory outer;

    FallbackCallFactory(RetrofitApiFactory apiFactory, RawCall.Factory factory) {
        this.outer = apiFactory;
        this.delegate = factory;
    }

    @Override
    public RawCall get(Request request) {
        if (PatchProxy.isSupport(new Object[]{request}, this, changeQuickRedirect, false, 31610, new Class[]{Request.class}, RawCall.class)) {
            return (RawCall) PatchProxy.accessDispatch(new Object[]{request}, this, changeQuickRedirect, false, 31610, new Class[]{Request.class}, RawCall.class);
        }
        return new FallbackRawCall(this, this.delegate.get(request), request);
    }
}
