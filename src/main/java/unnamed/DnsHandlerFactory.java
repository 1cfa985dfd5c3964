package unnamed;

import android.content.Context;

/**
 * Makes the handler that resolves API hosts when HTTP DNS is on.
 */
public interface DnsHandlerFactory {

    DnsHandler getDnsHandler(Context context);
}
