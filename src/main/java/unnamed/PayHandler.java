/*
 * Hands the PaymentInfo params to the registered TitansHandler's pay, with itself as the TTPay
 * callback; a missing handler makes it a no-op.
 */
package unnamed;

import com.dianping.titansmodel.TTPay;

public class PayHandler extends TitansJsHandler<PaymentInfo, TTPay> {

    @Override
    public void exec() {
        if (TitansInitializer.getHandler() != null) {
            TitansInitializer.getHandler().pay(getParams(), this);
        }
    }

    @Override
    public boolean isApiSupported() {
        return TitansInitializer.getHandler() != null;
    }
}
