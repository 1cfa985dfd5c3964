/*
 * Two callbacks: onAmountUpdated takes a long, onBankSelected a BankInfo and string map.
 */
package unnamed;

import com.meituan.android.pay.model.bean.BankInfo;

import java.util.HashMap;

public interface PaymentCallback {
    void onAmountUpdated(long j);

    void onBankSelected(BankInfo bankInfo, HashMap<String, String> hashMap);
}
