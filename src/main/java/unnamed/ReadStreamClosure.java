/*
 * AspectJ around-closure for the config connection's getInputStream call: the traffic aspect
 * invokes run, which unpacks the captured state and opens the stream through
 * RemoteConfigFetcher.openInputStream.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

import java.io.IOException;
import java.net.HttpURLConnection;

public class ReadStreamClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReadStreamClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IOException {
        // When a Robust patch applies to this method, the patched code takes the call instead.
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, 21494, new Class[]{Object[].class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, 21494, new Class[]{Object[].class}, Object.class);
        }
        // state[0] is the HttpURLConnection and state[1] its join point, the order requestConfig
        // builds; any other order fails the casts.
        Object[] state = this.state;
        return RemoteConfigFetcher.openInputStream((HttpURLConnection) state[0], (JoinPoint) state[1]);
    }
}
