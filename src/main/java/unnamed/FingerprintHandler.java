/*
 * Forwards BusinessInfo2 params to the registered TitansHandler's getFingerprint, with itself as
 * the TTFingerprint callback; both methods depend on a handler being present.
 */
package unnamed;

import com.dianping.titansmodel.TTFingerprint;

public class FingerprintHandler extends TitansJsHandler<BusinessInfo2, TTFingerprint> {

    @Override
    public void exec() {
        if (TitansInitializer.getHandler() != null) {
            TitansInitializer.getHandler().getFingerprint(getParams(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return TitansInitializer.getHandler() != null;
    }
}
