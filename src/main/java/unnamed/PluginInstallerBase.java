package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

/**
 * Offers to install a missing pay plugin: a dialog names it, and accepting opens its download
 * page in the browser.
 */
public abstract class PluginInstallerBase {
    private final Activity activity;

    public PluginInstallerBase(Activity activity) {
        this.activity = activity;
    }

    public abstract String getUrl();

    public abstract String getName();

    public void install() {
        new AlertDialog.Builder(activity)
                .setMessage("需要安装" + getName() + "支付插件才能付款，是否安装？")
                .setPositiveButton("安装", (dialog, which) ->
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getUrl()))))
                .setNegativeButton("取消", null)
                .create().show();
    }
}
