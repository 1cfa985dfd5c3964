/*
 * Copies a trade number and a pay token from a JSON object into public fields, for the caller of
 * parseJson to read afterwards.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.json.JSONObject;

public final class PaymentInfo implements JsonModel {
    public static ChangeQuickRedirect changeQuickRedirect;
    public String tradeno;
    public String paytoken;

    @Override
    public void parseJson(JSONObject json) {
        if (PatchProxy.isSupport(new Object[]{json}, this, changeQuickRedirect, false, 20400, new Class[]{JSONObject.class}, void.class)) {
            PatchProxy.accessDispatch(new Object[]{json}, this, changeQuickRedirect, false, 20400,
                    new Class[]{JSONObject.class}, void.class);
            return;
        }
        if (json == null) {
            return;
        }
        // Both keys are read separately; if only tradeno is present, paytoken becomes an empty
        // string rather than null.
        this.tradeno = json.optString("tradeno");
        this.paytoken = json.optString("paytoken");
    }
}
