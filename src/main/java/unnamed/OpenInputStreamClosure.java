/*
 * Around-advice closure that lets the traffic aspect proceed to HttpURLConnection.getInputStream.
 * It reads its state array in the order sendReport builds it (reporter, connection, join point)
 * and ignores the run arguments.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class OpenInputStreamClosure extends AroundClosure {
    public static ChangeQuickRedirect changeQuickRedirect;

    public OpenInputStreamClosure(Object[] state) {
        super(state);
    }

    @Override
    public Object run(Object[] args) throws IOException {
        if (PatchProxy.isSupport(new Object[]{args}, this, changeQuickRedirect, false, 19850, new Class[]{Object[].class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{args}, this, changeQuickRedirect, false, 19850, new Class[]{Object[].class}, Object.class);
        }
        Object[] state = this.state;
        // Index order must match the array sendReport passes; a mismatch fails here with
        // ClassCastException.
        return DnsReporter.openInputStream((DnsReporter) state[0], (HttpURLConnection) state[1], (JoinPoint) state[2]);
    }
}
