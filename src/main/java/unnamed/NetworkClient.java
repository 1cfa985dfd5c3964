package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * The app's network client: it sends each request over HttpURLConnection, so a request goes
 * wherever the URL handlers of the process send that URL. The connection it hands back has sent
 * the request; the response code, headers and body are read from it.
 */
public class NetworkClient {

    public HttpURLConnection send(String method, String url, Map<String, List<String>> headers, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setRequestMethod(method);
        for (Map.Entry<String, List<String>> header : headers.entrySet()) {
            for (String value : header.getValue()) {
                connection.addRequestProperty(header.getKey(), value);
            }
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        connection.getResponseCode();
        return connection;
    }
}
