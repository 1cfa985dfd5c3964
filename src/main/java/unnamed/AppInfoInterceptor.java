package unnamed;

import android.content.Context;

import com.sankuai.meituan.takeoutnew.model.AppInfo;

import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Adds the app's identity to an HttpClient request: the same User-Agent as the app's API requests
 * and the device's uuid.
 */
public class AppInfoInterceptor implements HttpRequestInterceptor {

    private final Context context;

    public AppInfoInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public void process(HttpRequest request, HttpContext httpContext) {
        request.setHeader("User-Agent", "takeoutnew/" + AppInfo.sAppVersion + " (" + AppInfo.sDType + "; " + AppInfo.sDVersion + ")");
        request.setHeader("uuid", String.valueOf(AppInfo.getUUid()));
        request.setHeader("package", context.getPackageName());
    }
}
