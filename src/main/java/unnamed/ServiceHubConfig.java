package unnamed;

import android.content.Context;

import com.sankuai.meituan.takeoutnew.model.AppInfo;

import retrofit.client.Client;
import retrofit.client.UrlConnectionClient;

/**
 * What the app hands the search services' hub (ServiceHub.initApi) at start: its strings, the API
 * base URL as the string of the null key, a plain connection client and the device id.
 */
public class ServiceHubConfig implements AppConfig {
    private final Context context;

    public ServiceHubConfig(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public String getStringResource(int stringId) {
        return context.getString(stringId);
    }

    @Override
    public String getStringByKey(String key) {
        return key == null ? ApiEnvConfig.getInstance().getBaseUrl() : null;
    }

    @Override
    public Client getClient() {
        return new UrlConnectionClient();
    }

    @Override
    public String getDeviceId() {
        return AppInfo.getDeviceId();
    }
}
