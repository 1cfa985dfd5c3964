/*
 * Assembles a Retrofit RestAdapter from a converter, client and endpoint that subclasses supply.
 * buildRestAdapter is final and calls all three factories on every call, so each call yields a new
 * adapter with freshly requested parts unless a subclass caches them.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import retrofit.RestAdapter;
import retrofit.client.Client;
import retrofit.converter.Converter;

public abstract class RestAdapterProvider {
    public static ChangeQuickRedirect patchRedirect;

    public abstract Client createClient();

    public abstract Converter createConverter();

    public abstract String createEndpoint();

    public final RestAdapter buildRestAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 26413, new Class[0], RestAdapter.class)) {
            return (RestAdapter) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 26413, new Class[0], RestAdapter.class);
        }
        return new RestAdapter.Builder().setConverter(createConverter()).setClient(createClient()).setEndpoint(createEndpoint()).build();
    }
}
