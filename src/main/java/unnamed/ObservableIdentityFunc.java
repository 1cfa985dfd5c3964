/*
 * Stateless singleton Function that casts its input to ActivityInput and returns it unchanged
 * through FlowUtils.identity. combineFlows hands it to flatMap, so each stream built by the
 * combiner is used as it is.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ObservableIdentityFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ObservableIdentityFunc INSTANCE = new ObservableIdentityFunc();

    private ObservableIdentityFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // A supported patch hook supplies the result instead.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 31396, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 31396, new Class[]{Object.class},
                    Object.class);
        }
        return FlowUtils.identity((ActivityInput) o);
    }
}
