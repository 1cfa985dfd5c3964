/*
 * Resolves a hostname through the platform's system resolver and returns every address as a list.
 * HttpDnsResolver uses it when the remote service is skipped or has failed.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.List;

public class LocalDnsResolver {
  public static ChangeQuickRedirect changeQuickRedirect;

  LocalDnsResolver() {
  }

  List<InetAddress> resolveLocal(String hostname) throws UnknownHostException {
        if (PatchProxy.isSupport(new Object[]{hostname}, this, changeQuickRedirect, false, 29372, new Class[]{String.class}, List.class)) {
            return (List<InetAddress>) PatchProxy.accessDispatch(new Object[]{hostname}, this, changeQuickRedirect, false, 29372, new Class[]{String.class}, List.class);
        }
        // getAllByName throws UnknownHostException when nothing resolves, and that exception
        // propagates out of lookup; Arrays.asList returns a fixed-size list.
        return Arrays.asList(InetAddress.getAllByName(hostname));
    }
}
