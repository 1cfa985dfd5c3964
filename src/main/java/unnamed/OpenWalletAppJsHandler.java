/*
 * Opens the device maker's wallet app from a web page. A static table maps lowercased brand names
 * to prebuilt Intents. exec looks up Build.BRAND in it, starts the Intent from the host Activity
 * and reports success. A missing Activity, an unknown brand or an ActivityNotFoundException each
 * end in the same failure message.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public class OpenWalletAppJsHandler extends BaseJsHandler {
    public static ChangeQuickRedirect patchRedirect5;
    /**
     * Keys are lowercase brand names, and values are Intent instances created once when the class
     * loads.
     */
    public static HashMap<String, Intent> intentByBrand = new HashMap<String, Intent>();

    static {
        Intent xiaoMiIntent = new Intent();
        // For this brand the target is chosen by a custom-scheme URI; the next entry uses an
        // explicit component instead.
        xiaoMiIntent.setData(Uri.parse("mipay://walletapp?id=mipay.bankCardList"));
        xiaoMiIntent.setAction(Intent.ACTION_VIEW);
        Intent huaweiIntent = new Intent();
        huaweiIntent.setComponent(new ComponentName("com.huawei.wallet", "com.huawei.wallet" +
                ".view.MainActivity"));
        huaweiIntent.setAction(Intent.ACTION_VIEW);

        // toLowerCase keeps the keys in the same form findIntentByBrand uses for lookups.
        intentByBrand.put("xiaomi".toLowerCase(), xiaoMiIntent);
        intentByBrand.put("huawei".toLowerCase(), huaweiIntent);
        // "honor" maps to the very same Intent object as "huawei", so changing that Intent changes
        // both entries.
        intentByBrand.put("honor".toLowerCase(), huaweiIntent);
    }

    private Intent findIntentByBrand(String brand) {
        if (PatchProxy.isSupport(new Object[]{brand}, this, patchRedirect5, false, 22597, new
                Class[]{String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{brand}, this,
                    patchRedirect5, false, 22597, new Class[]{String.class}, Intent.class);
        }
        // Lookup is case-insensitive through lowercasing, so a BRAND of "HONOR" finds the "honor"
        // entry. Unknown brands give null, which exec treats as failure.
        if (!intentByBrand.containsKey(brand.toLowerCase())) {
            return null;
        }
        return intentByBrand.get(brand.toLowerCase());
    }

    private void callbackSuccess() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect5, false, 22595, new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect5, false, 22595, new Class[0],
                    void.class);
            return;
        }
        jsCallback();
    }

    private void callbackFailure() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect5, false, 22596, new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect5, false, 22596, new Class[0],
                    void.class);
            return;
        }
        // Reported through failWithMessage, so errorCode is 0.
        failWithMessage("could not open wallet app");
    }

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect5, false, 22594, new Class[0],
                void.class)) {
            PatchProxy.accessDispatch(new Object[0], this, patchRedirect5, false, 22594, new Class[0],
                    void.class);
            return;
        }
        if (jsHost().getActivity() == null) {
            callbackFailure();
        } else {
            Intent intent = findIntentByBrand(Build.BRAND);
            if (intent == null) {
                callbackFailure();
                return;
            }
            try {
                // Only ActivityNotFoundException is caught, and success is reported as soon as
                // startActivity returns.
                jsHost().getActivity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                callbackFailure();
                return;
            }
            callbackSuccess();
        }
    }

}
