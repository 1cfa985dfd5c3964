/*
 * Serializable holder for two string maps and a BankInfo, all public and with no behavior.
 */
package unnamed;

import com.meituan.android.pay.model.bean.BankInfo;

import java.io.Serializable;
import java.util.HashMap;

public class PayParams2 implements Serializable {
    public HashMap<String, String> params;
    public HashMap<String, String> extraParams;
    public BankInfo bankInfo;
}
