/*
 * Sets up sharing for the page. exec parses the share parameters from the raw args, prepares them
 * with ShareLauncher and puts a share icon button on the title bar. Tapping the button creates a
 * ShareHelper and tells the page it was clicked. onActivityResult forwards activity results to
 * that helper's getQqStrategy object.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.R;

public class ShareHandler2 extends BaseJsHandler2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until the share button is first tapped; each tap replaces it with a new helper for the
     * current activity.
     */
    private ShareHelper shareDialog;

    private void showShareMenu() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8499, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8499, new Class[0], Void.TYPE);
        } else {
            jsHost().getWebViewUi().setRightIconButton("", R.drawable.takeout_icon_menu_share_app, true, new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // kept so that onActivityResult can hand results to the share dialog
                    ShareHandler2.this.shareDialog = new ShareHelper(jsHost().getFragmentActivity());
                    // The page receives {"clicked": 1} on every tap.
                    ShareHandler2.this.jsCallback("{\"clicked\": 1}");
                }
            });
        }
    }

    @Override
    public void exec() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 8497, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 8497, new Class[0], Void.TYPE);
        } else if (isBeanValid()) {
            // Parameters come from the raw args string, not argsJson, yet isBeanValid still
            // requires both to be present.
            ShareLauncher.prepare(ShareParamParser.parse(jsBean().args), jsHost().getFragmentActivity());
            // The button is shown only after prepare has been given the parsed parameters.
            showShareMenu();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 8498, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 8498, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Before any tap shareDialog is null, and results then go only to the superclass.
        if (this.shareDialog != null && this.shareDialog.getQqStrategy() != null) {
            this.shareDialog.getQqStrategy().onActivityResult(requestCode, resultCode, data);
        }
    }
}
