/*
 * Lazily creates one shared holder whose FingerprintManager is built from the application context
 * and an AppFingerprintInfoProvider, and hands that manager out. getInstance runs the constructor
 * on first use under the class lock, and the constructor calls init, which calls
 * createFingerprintManager, so the manager is built before the instance is returned. Each method
 * first asks PatchProxy whether a patch applies to its own index, and if so it runs or returns the
 * patched result instead of the body below.
 */
package unnamed;

import android.content.Context;

import com.meituan.android.common.fingerprint.FingerprintManager;
import com.meituan.android.common.fingerprint.info.AccelerometerInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * FingerprintManager 单例持有类
 */
public class FingerprintHelper {

    /**
     * Passed to every PatchProxy check in this class, each check paired with its own method index.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static FingerprintHelper instance;
    private FingerprintManager fingerprintManager;
    /**
     * Field initializers run before the constructor, so AppApplication.instance must be set before
     * the first getInstance call.
     */
    private Context context = AppApplication.instance;
    public static List<AccelerometerInfo> accelerometerInfos = new ArrayList<>();

    private FingerprintHelper() {
        init();
    }

    public static FingerprintHelper getInstance() {
        FingerprintHelper fingerprintHelper;
        synchronized (FingerprintHelper.class) {
            // The check, the construction and the read all happen inside one class lock, so
            // concurrent first callers still end up with a single instance.
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 9407, new Class[0],
                    FingerprintHelper.class)) {
                fingerprintHelper = (FingerprintHelper) PatchProxy.accessDispatch(new Object[0], null,
                        changeQuickRedirect, true, 9407, new Class[0], FingerprintHelper.class);
            } else {
                if (instance == null) {
                    // Construction runs init and thus createFingerprintManager before the instance
                    // is stored and returned.
                    instance = new FingerprintHelper();
                }
                fingerprintHelper = instance;
            }
        }
        return fingerprintHelper;
    }

    private void createFingerprintManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9408,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9408,
                    new Class[0], Void.TYPE);
        } else {
            // Uses the context field captured at construction, so a null AppApplication.instance
            // at that moment is what reaches FingerprintManager.
            fingerprintManager = new FingerprintManager(context, new AppFingerprintInfoProvider());
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9409,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9409,
                    new Class[0], Void.TYPE);
        } else {
            createFingerprintManager();
        }
    }

    /**
     * Returns whatever createFingerprintManager stored; a patched init or createFingerprintManager
     * that skips the assignment leaves this null.
     */
    public FingerprintManager getFingerprintManager() {
        return fingerprintManager;
    }
}
