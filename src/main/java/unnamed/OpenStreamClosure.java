/*
 * Wraps the plain getInputStream call that download makes when nothing is cached yet, so the
 * traffic aspect can run it as an around-advice closure. run reads the stored state in the order
 * thread, connection, join point, matching how download builds the array, and forwards to
 * PlayerCacheDownloadThread.openStream.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenStreamClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OpenStreamClosure(Object[] args) {
        super(args);
    }

    @Override
    public Object run(Object[] args) throws IOException {
        if(PatchProxy.isSupport(new Object[]{args}, this, OpenStreamClosure.changeQuickRedirect, false, 28443, new Class[]{Object[].class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{args}, this, OpenStreamClosure.changeQuickRedirect, false, 28443, new Class[]{Object[].class}, Object.class);
        }
        final Object[] state = this.state;
        return PlayerCacheDownloadThread.openStream((PlayerCacheDownloadThread)state[0], (HttpURLConnection)state[1], (JoinPoint)state[2]);
    }
}
