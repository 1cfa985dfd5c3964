/*
 * Holds process-wide static state shared by the bridge handlers. ConfigBuilder.build2 copies the
 * network factories into static fields, and createRetrofit reads them back, so build2 must run
 * before any request is built. Named WebViewJsBridge instances and one-shot parameters are kept in
 * lazily created maps. createAdapter instantiates the handler factory class by reflection.
 * TaskExecutor runs background work on a shared cached thread pool.
 */
package unnamed;

import android.text.TextUtils;

import com.sankuai.meituan.retrofit2.Converter;
import com.sankuai.meituan.retrofit2.Retrofit;
import com.sankuai.meituan.retrofit2.raw.RawCall;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * retrofit兼容请求类
 */
public class ServiceRegistry {
    private static RawCall.Factory rawCallFactory;
    private static Converter.Factory converterFactory;
    private static WeakReference<PromptHost> pageRef;
    /**
     * Becomes null after the first failed reflective instantiation, and every later createAdapter
     * call then returns null.
     */
    private static Class<? extends HandlerFactory> adapterClass = BridgeHandlerRegistry.class;
    private static Map<String, WebViewJsBridge> handlerCache;
    private static Map<String, Object> paramCache;

    /**
     * The constructor writes static fields, so each build2 call replaces the factories for the
     * whole process. The instance itself carries no state of its own.
     */
    private ServiceRegistry(ConfigBuilder builder) {
        this.rawCallFactory = builder.rawCallFactory;
        this.converterFactory = builder.converterFactory;
        this.pageRef = builder.pageRef;
    }

    /**
     * Both getters throw NullPointerException if build2 has not supplied the factories yet, so
     * this fails fast instead of building a half-configured client.
     */
    public static Retrofit createRetrofit(String url) {
        return new Retrofit.Builder()
                .baseUrl(url)
                .callFactory(ServiceRegistry.getRawCallFactory())
                .addConverterFactory(ServiceRegistry.getConverterFactory())
                .build();
    }

    public static RawCall.Factory getRawCallFactory() {
        if (rawCallFactory == null) {
            throw new NullPointerException("get factory method : factory cannot be null \n, you should call the Builder.rawCallFactory(factory) first.");
        }
        return rawCallFactory;
    }

    /**
     * add a handler to map.
     *
     * @param bridge the instance of WebViewJsBridge.
     */
    public static void registerHandler(String name, WebViewJsBridge bridge) {
        // A null bridge or an empty name is ignored. Registering a name a second time replaces the
        // earlier bridge.
        if (bridge == null || TextUtils.isEmpty(name)) {
            return;
        }
        if (handlerCache == null) {
            handlerCache = new HashMap<>();
        }
        handlerCache.put(name, bridge);
    }

    /**
     * add param to map.
     *
     * @param key the param key
     * @param val the param data
     */
    public static void putParam(String key, Object val) {
        // Guarded by the class lock. Empty keys and null values are dropped. Because null is never
        // stored, a null result from removeParam always means the key is absent.
        synchronized (ServiceRegistry.class) {
            if (TextUtils.isEmpty(key) || val == null) {
                return;
            }
            if (paramCache == null) {
                paramCache = new HashMap<>();
            }
            paramCache.put(key, val);
        }
    }

    public static Converter.Factory getConverterFactory() {
        if (converterFactory == null) {
            throw new NullPointerException("getConvertFactory method : converterFactory cannot be null\n,you should call the Builder.convertFactory(factory) first.");
        }
        return converterFactory;
    }

    /**
     * Reading removes the entry, so each stored value can be taken once. A second removeParam with
     * the same key returns null.
     */
    public static Object removeParam(String key) {
        synchronized (ServiceRegistry.class) {
            if (TextUtils.isEmpty(key) || paramCache == null) {
                return null;
            }
            return paramCache.remove(key);
        }
    }

    /**
     * Calls the public no-arg constructor under the class lock. Any failure, such as a missing
     * constructor or a constructor that throws, is printed and disables later attempts.
     */
    static HandlerFactory createAdapter() {
        synchronized (ServiceRegistry.class) {
            if (adapterClass == null) {
                return null;
            }
            HandlerFactory result = null;

            try {
                Constructor<? extends HandlerFactory> cons = adapterClass.getConstructor();
                result = (HandlerFactory) cons.newInstance();
            } catch (Exception ex) {
                adapterClass = null;
                ex.printStackTrace();
            }
            return result;
        }
    }

    /**
     * remove a handler from handler map.
     *
     * @param name the handler name.
     */
    public static WebViewJsBridge removeHandler(String name) {
        // Returns the removed bridge, or null when the map was never created or holds no such
        // name.
        return handlerCache == null ? null : handlerCache.remove(name);
    }

    /**
     * Build a new {@link ServiceRegistry}.
     */
    public static class ConfigBuilder {
        RawCall.Factory rawCallFactory;
        Converter.Factory converterFactory;
        WeakReference<PromptHost> pageRef;

        public ConfigBuilder() {
        }

        public ConfigBuilder setConverterFactory(Converter.Factory converterFactory) {
            this.converterFactory = converterFactory;
            return this;
        }

        public ConfigBuilder setRawCallFactory(RawCall.Factory rawCallFactory) {
            this.rawCallFactory = rawCallFactory;
            return this;
        }

        /**
         * Only rawCallFactory is checked here. A missing converter factory surfaces later, when
         * getConverterFactory throws.
         */
        public ServiceRegistry build2() {
            if (rawCallFactory == null) {
                throw new NullPointerException("the factory cannot be null");
            }
            return new ServiceRegistry(this);
        }
    }

    /**
     * a thread manager class to manage all worker thread.
     */
    public static class TaskExecutor {
        /**
         * Created eagerly when the class loads, so getInstance always returns the same non-null
         * instance.
         */
        private static TaskExecutor instance = new TaskExecutor();

        public static TaskExecutor getInstance() {
            synchronized (TaskExecutor.class) {
                return instance;
            }
        }

        /**
         * A cached pool starts threads on demand and reuses idle ones, so submitted tasks never
         * wait in a bounded queue.
         */
        private ExecutorService executor = java.util.concurrent.Executors.newCachedThreadPool();

        /**
         * Returns null for a null task or a null executor. It also returns null when
         * executor.submit itself throws, because that throwable is swallowed below.
         */
        public Future<?> submit(final Runnable task) {
            synchronized (this) {
                String message = "current is " + executor;
                if (task == null) {
                    return null;
                }
                if (executor == null) {
                    return null;
                }
                Future<?> res = null;

                try {
                    res = executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            // Unchecked throwables are rethrown as they are, and anything else is
                            // wrapped in RuntimeException. Since ExecutorService.submit captures
                            // it, the caller sees it only through Future.get as an
                            // ExecutionException.
                            try {
                                task.run();
                            } catch (Throwable throwable) {
                                if (throwable instanceof Error) {
                                    throw (Error) throwable;
                                }
                                if (throwable instanceof RuntimeException) {
                                    throw (RuntimeException) throwable;
                                }
                                throw new RuntimeException(throwable);
                            }
                        }
                    });
                } catch (Throwable ex) {
                }

                return res;
            }
        }
    }
}
