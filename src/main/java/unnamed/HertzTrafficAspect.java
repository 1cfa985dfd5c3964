/*
 * Keeps one HertzTrafficAspect instance, created in the static initializer, and hands it out
 * through getInstance. If creating it throws, the throwable is caught and kept in initError, so
 * class loading itself does not fail. getInstance then reports the failure by throwing
 * NoAspectBoundException with initError as its cause.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.aspectj.lang.NoAspectBoundException;
import org.aspectj.lang.annotation.Aspect;

@Aspect
public class HertzTrafficAspect extends BaseAspect {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * initError保存了初始化失败的异常，在getInstance时会被包装后抛出
     */
    private static Throwable initError;
    public static HertzTrafficAspect instance = null;

    /**
     * 静态初始化（可能异常）
     */
    static {
        try {
            initInstance();
        } catch (Throwable throwable) {
            initError = throwable;
        }
    }

    /**
     * 获取切面单例
     *
     * @return HertzTrafficAspect
     */
    public static HertzTrafficAspect getInstance() {

        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 8055, new Class[0], HertzTrafficAspect.class)) {
            return (HertzTrafficAspect) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 8055, new Class[0], HertzTrafficAspect.class);
        }

        if (instance == null) {
            // instance is still null when initInstance threw. Attaching initError keeps that
            // original failure visible to whoever called getInstance.
            throw new NoAspectBoundException("com.sankuai.meituan.takeoutnew.log.perf.HertzTrafficRules", initError);
        }
        return instance;
    }

    private static void initInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 8056, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 8056, new Class[0], Void.TYPE);
        } else {
            instance = new HertzTrafficAspect();
        }
    }
}
