/*
 * Holds process-wide payment configuration. init stores the supplied CashierResources, initializes
 * it with the application context, registers the pay JS handlers, and then starts the pay service
 * and loads A/B tests. getProvider returns that stored provider and throws until init has received
 * a non-null one, so init must run first. getDialogHandler returns a default PayErrorDisplayer
 * that shows errors in a one-button dialog. Most methods first offer their call to PatchProxy and
 * skip their own body when it dispatches the call elsewhere.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.meituan.android.paybase.dialog.BasePayDialog;
import com.meituan.android.paycommon.lib.activity.PayBaseActivity;
import com.meituan.android.paycommon.lib.utils.PayDialog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayConfigManager {
    public static ChangeQuickRedirect patchRedirect;
    private static CashierResources provider;
    /**
     * Private and assigned only here, so getDialogHandler always returns this default instance.
     */
    private static PayErrorDisplayer dialogHandler = new DefaultPayErrorDisplayer();

    public static CashierResources getProvider() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 22930, new Class[0], CashierResources.class)) {
            return (CashierResources) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 22930, new Class[0], CashierResources.class);
        }
        // Null until init receives a non-null CashierResources, so any call made before that fails
        // fast here.
        if (provider == null) {
            throw new IllegalStateException("must config MTProvider by MTPayConfig.config()");
        }
        return provider;
    }

    public static void init(Context context, CashierResources cashierResources) {
        if (PatchProxy.isSupport(new Object[]{context, cashierResources}, null, patchRedirect, true, 22931, new Class[]{Context.class, CashierResources.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, cashierResources}, null, patchRedirect, true, 22931, new Class[]{Context.class, CashierResources.class}, Void.TYPE);
        } else if (cashierResources != null) {
            provider = cashierResources;
            // The provider is stored before anything else runs, so the later setup steps can
            // already reach it through getProvider.
            provider.init(context.getApplicationContext());
            registerJsHandlers();
            PayServiceManager.getInstance().init(context);
            ABTestManagerHolder.getInstance().loadTests();
        }
    }

    public static PayErrorDisplayer getDialogHandler() {
        return dialogHandler;
    }

    public static class DefaultPayErrorDisplayer implements PayErrorDisplayer {
        public static ChangeQuickRedirect patchRedirect;

        /**
         * Private, so outside code cannot create its own instances and gets this one through
         * getDialogHandler.
         */
        private DefaultPayErrorDisplayer() {
        }

        @Override
        public void showError(Activity activity, int i, String message) {
            if (PatchProxy.isSupport(new Object[]{activity, new Integer(i), message}, this, patchRedirect, false, 22934, new Class[]{Activity.class, Integer.TYPE, String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{activity, new Integer(i), message}, this, patchRedirect, false, 22934, new Class[]{Activity.class, Integer.TYPE, String.class}, Void.TYPE);
            } else {
                // The dialog shows only the message text, with a single acknowledge button.
                new PayDialog.Builder(activity).setMessage(message).setPositiveButton("知道了", new BasePayDialog.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public void onClick(Dialog dialog) {
                        if (PatchProxy.isSupport(new Object[]{dialog}, this, patchRedirect, false, 22933, new Class[]{Dialog.class}, Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[]{dialog}, this, patchRedirect, false, 22933, new Class[]{Dialog.class}, Void.TYPE);
                        } else if ((activity instanceof PayBaseActivity) && ((PayBaseActivity) activity).isAlive(((PayBaseActivity) activity))) {
                            activity.finish();
                        }
                    }
                }).build().show();
            }
        }
    }

    private static void registerJsHandlers() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 22932, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 22932, new Class[0], Void.TYPE);
            return;
        }
        // Each call binds a JS method name to the handler class that serves it; init runs this
        // once the provider is set.
        JsHandlerRegistry.register("pay.pickContactPhone", PickContactJsHandler.class);
        JsHandlerRegistry.register("pay.copy2Clipboard", CopyTextJsHandler.class);
        JsHandlerRegistry.register("pay.open3rdPartyWallet", OpenWalletAppJsHandler.class);
        JsHandlerRegistry.register("pay.openWeixinNoPassword", OpenWechatGuideJsHandler.class);
        JsHandlerRegistry.register("pay.identityAuthenticationUnregister", SetResultJsHandler.class);
    }
}
