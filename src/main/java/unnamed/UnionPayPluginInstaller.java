/*
 * Supplies, as overrides of PluginInstallerBase, the fixed download address and the display name
 * of the payment plugin that PluginPayHelper installs when a launch fails.
 */
package unnamed;

import android.app.Activity;

public class UnionPayPluginInstaller extends PluginInstallerBase {

    private final String downloadUrl = "https://mobile.unionpay.com/getclient?platform=android&type=securepayplugin";

    public UnionPayPluginInstaller(Activity activity) {
        super(activity);
    }

    @Override
    public String getUrl() {
        return downloadUrl;
    }

    @Override
    public String getName() {
        return "银联手机";
    }

}
