/*
 * Lazily creates and keeps one process-wide UnionIdManager built on BaseHelper with a context and
 * a pool size. Only the first getInstance call's arguments take effect; later calls return the
 * same object and ignore theirs. getUnionid reads the id from WebSdk's AppInfoProvider and gives
 * "" when none is registered.
 */
package unnamed;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * UnionIdManager，使用全局单例
 *
 */
public final class UnionIdManager extends BaseHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile lets double-checked locking work, so a thread that sees a non-null instance also
     * sees it fully built.
     */
    private static volatile UnionIdManager instance;
    /**
     * Starts at 10; WebSdk.init overwrites it. A change only matters if it happens before the
     * first getInstance call.
     */
    private static int defaultPoolSize = 10;

    private UnionIdManager(Context context, int poolSize) {
        super(context, poolSize);
    }

    @Deprecated
    public static UnionIdManager getInstance(Context context) {
        return getInstance(context, defaultPoolSize);
    }

    public static UnionIdManager getInstance(Context context, int poolSize) {
        if (PatchProxy.isSupport(new Object[]{context, new Integer(poolSize)}, null, changeQuickRedirect, true, 6574, new Class[]{Context.class, Integer.TYPE}, UnionIdManager.class)) {
            return (UnionIdManager) PatchProxy.accessDispatch(new Object[]{context, new Integer(poolSize)}, null, changeQuickRedirect, true, 6574, new Class[]{Context.class, Integer.TYPE}, UnionIdManager.class);
        } else {
            // Checked once without the lock for speed and again inside it, so two racing threads
            // build only one instance.
            if (instance == null) {
                synchronized (UnionIdManager.class) {
                    if (instance == null) {
                        instance = new UnionIdManager(context, poolSize);
                    }
                }
            }

            return instance;
        }
    }

    /**
     * 默认的unionId获取池大小
     *
     * @param size 池大小
     */
    public static void setDefaultPoolSize(int size) {
        // No range check here; WebSdk.init turns 0 into 10 before calling, but other values,
        // including negative ones, are stored as they are.
        defaultPoolSize = size;
    }

    @Override
    public String getUnionid() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6575, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6575, new Class[0], String.class);
        } else {
            return WebSdk.getAppInfoProvider() != null ? WebSdk.getAppInfoProvider().getUnionId() : "";
        }
    }
}
