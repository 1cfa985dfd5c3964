package unnamed;

import android.text.TextUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one third-party exposure ping: a GET of the tracking URL whose answer is not read. A
 * failure is only logged; the ping is not retried.
 */
public class ExposeLogTask implements Runnable {
    private final String url;

    public ExposeLogTask(String url) {
        this.url = url;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            AppLogger.logErrorFormat("welcome_ad", "third expose log %s --> %d", new Object[]{url, connection.getResponseCode()});
        } catch (IOException e) {
            AppLogger.logThrowable("welcome_ad", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
