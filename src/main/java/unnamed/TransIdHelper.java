/*
 * Holds one process-wide transaction id in a static field and copies it into request parameter
 * maps under the key "trans_id"; setTransId stores it and clearTransId resets it to null.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class TransIdHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static String transId;

    public static void clearTransId() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 22458, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 22458, new Class[0], Void.TYPE);
        } else {
            setTransId((String) null);
        }
    }

    public static void setTransId(String transactionId) {
        transId = transactionId;
    }

    public static void attachTransId(HashMap<String, Object> params) {
        if (PatchProxy.isSupport(new Object[]{params}, null, changeQuickRedirect, true, 22459, new Class[]{HashMap.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{params}, null, changeQuickRedirect, true, 22459, new Class[]{HashMap.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(getTransId())) {
            params.put("trans_id", getTransId());
        }
    }

    public static String getTransId() {
        return transId;
    }
}
