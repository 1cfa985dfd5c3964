/*
 * Forwards the JS bind call and its AppScopeInfo params to the registered TitansHandler, with this
 * handler as the TTBind callback.
 */
package unnamed;

import com.dianping.titansmodel.TTBind;

/**
 * 绑定用户
 */
public class BindHandler extends TitansJsHandler<AppScopeInfo, TTBind> {
    @Override
    public void exec() {
        if (TitansInitializer.getHandler() != null) {
            TitansInitializer.getHandler().bind(getParams(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return TitansInitializer.getHandler() != null;
    }
}
