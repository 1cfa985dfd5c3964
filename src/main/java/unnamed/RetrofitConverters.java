/*
 * Supplies one Gson-backed Retrofit Converter.Factory for the whole process, created lazily on
 * first request under a class-level lock. getGson builds a fresh default Gson on every call; only
 * the factory is kept and reused.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitConverters {

    /**
     * Set once by getConverterFactory and returned by every later call that is not redirected by a
     * patch.
     */
    private static Converter.Factory converterFactory;

    public static Converter.Factory getConverterFactory() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 25754, new Class[0], Converter.Factory.class)) {
            return (Converter.Factory) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 25754, new Class[0], Converter.Factory.class);
        } else if (converterFactory == null) {
            synchronized (RetrofitConverters.class) {
                // Checked again inside the lock so that two threads passing the outer check
                // together still create only one factory.
                if (converterFactory == null) {
                    converterFactory = GsonConverterFactory.create(getGson());
                }
            }
        }
        return converterFactory;
    }

    public static Gson getGson() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 25755, new Class[0], Gson.class)) {
            return (Gson) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 25755, new Class[0], Gson.class);
        } else {
            return new GsonBuilder().create();
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;

}
