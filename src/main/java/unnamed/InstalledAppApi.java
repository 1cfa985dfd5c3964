/*
 * Answers a page's installed-app query by asking the package manager of the bridge's activity for
 * the named package, replying code 0 with data.installed, or code 1 "fail" when the activity or
 * package name is missing.
 */
package unnamed;

import android.app.Activity;

import com.google.gson.JsonObject;

/**
 * core.isInstalledApp: whether the package named in params.package is installed.
 */
public class InstalledAppApi extends PageHostApi {

    @Override
    public Object buildResult(JsMessage message) {
        message.setStatus(10);
        JsonObject params = params();
        String packageName = params.has("package") ? params.get("package").getAsString() : null;
        Activity activity = getBridge() == null ? null : getBridge().getActivity();
        if (activity == null || packageName == null) {
            return BridgeReply.of(1, "fail", null);
        }
        JsonObject data = new JsonObject();
        try {
            // Any exception from the lookup, a missing package included, counts as not installed.
            activity.getPackageManager().getPackageInfo(packageName, 0);
            data.addProperty("installed", true);
        } catch (Exception e) {
            data.addProperty("installed", false);
        }
        return BridgeReply.of(0, "ok", data);
    }
}
