/*
 * Runs one version-check request off the main thread and returns the VersionInfo taken from the
 * response. doInBackground optionally reads a stored token, then sends a blocking checkVersion
 * call through the service from UpdateApiProvider. Any exception, null response, null body or null
 * versioninfo yields null, so whatever consumes the result must handle null. The constructor sets
 * every field, and doInBackground only reads them.
 */
package unnamed;

import android.content.Context;
import android.os.AsyncTask;

import com.meituan.android.uptodate.model.VersionInfo;
import com.meituan.android.uptodate.model.VersionInfoBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.retrofit2.Response;

public class VersionInfoTask extends AsyncTask<Void, Void, VersionInfo> {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int appType;
    private Context context;
    private String versionName;
    private String appKey;
    private long lastVersionCode;
    private long currentVersionCode;
    /**
     * When false, the request is sent with an empty token and the stored preferences are left
     * alone.
     */
    private boolean refreshToken;
    /**
     * Passed to UpdateApiProvider.getService to pick which service instance handles the request.
     */
    private boolean useHttps;

    public VersionInfoTask(Context context, int appType, String versionName, String appKey, long lastVersionCode,
                           long currentVersionCode, boolean refreshToken, boolean useHttps) {
        this.context = context;
        this.appType = appType;
        this.versionName = versionName;
        this.appKey = appKey;
        this.lastVersionCode = lastVersionCode;
        this.currentVersionCode = currentVersionCode;
        this.refreshToken = refreshToken;
        this.useHttps = useHttps;
    }

    @Override
    public VersionInfo doInBackground(Void... params) {
        if (PatchProxy.isSupport(new Object[]{params}, this, changeQuickRedirect, false, 25731, new Class[]{Void[].class}, VersionInfo.class)) {
            return (VersionInfo) PatchProxy.accessDispatch(new Object[]{params}, this, changeQuickRedirect, false, 25731, new Class[]{Void[].class}, VersionInfo.class);
        }
        String token = "";
        try {
            if (refreshToken) {
                token = UpdatePreferences.getToken(context);
                // This write happens before the request, so a failed request does not undo it.
                UpdatePreferences.setRefreshToken(context, false);
            }
            // execute() blocks until the response arrives, which is why the call sits in
            // doInBackground rather than on the main thread.
            Response<VersionInfoBean> response = UpdateApiProvider.getService(context, useHttps).checkVersion(appKey, appType, versionName, token, lastVersionCode, currentVersionCode).execute();
            if (response == null || response.body() == null || response.body().versioninfo == null) {
                return null;
            }
            return response.body().versioninfo;
        } catch (Exception e) {
            return null;
        }
    }

}
