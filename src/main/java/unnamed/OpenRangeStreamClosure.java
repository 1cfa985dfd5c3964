/*
 * Wraps the ranged getInputStream call from download so the traffic aspect can run it as an
 * around-advice closure. The constructor stores the captured arguments as closure state. run
 * unpacks them in the fixed order thread, connection, join point and forwards to
 * PlayerCacheDownloadThread.openRangeStream, ignoring its own args parameter.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenRangeStreamClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OpenRangeStreamClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws IOException {
        if(PatchProxy.isSupport(new Object[]{args}, this, OpenRangeStreamClosure.changeQuickRedirect, false, 28472, new Class[]{Object[].class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{args}, this, OpenRangeStreamClosure.changeQuickRedirect, false, 28472, new Class[]{Object[].class}, Object.class);
        }
        final Object[] state = this.state;
        return PlayerCacheDownloadThread.openRangeStream((PlayerCacheDownloadThread)state[0], (HttpURLConnection)state[1], (JoinPoint)state[2]);
    }
}
