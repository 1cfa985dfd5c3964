/*
 * Stateless singleton Function that turns any input into the Integer 1 through FlowUtils.one.
 * FlowUtils.zipWithCount maps each item of its second stream through it, so SumFunc can count
 * those items.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ConstantOneFunc implements Function {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ConstantOneFunc INSTANCE = new ConstantOneFunc();

    private ConstantOneFunc() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object call(Object o) {
        // When the changeQuickRedirect hook supports this method, the patch's result replaces the
        // body.
        if (PatchProxy.isSupport(new Object[]{o}, this, changeQuickRedirect, false, 30373, new Class[]{Object.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{o}, this, changeQuickRedirect, false, 30373, new Class[]{Object.class},
                    Object.class);
        }
        return FlowUtils.one(o);
    }
}
