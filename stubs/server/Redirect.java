// Part of the backend stand-in: the one setting that points the app's hosts at it. The system
// property backend.url, when set, sends every http and https URL that the app opens to that
// address, path and query kept; the original host and scheme go along in the X-Backend-Host and
// X-Backend-Scheme headers.
package server;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

final class Redirect {

    static final String SETTING = "backend.url";
    /**
     * The app's HTTP DNS server address (RemoteDnsFetcher); OkHttp opens its own sockets, which the
     * URL redirect does not reach, so it is pointed at the stand-in's DNS path.
     */
    static final String HTTP_DNS = "httpdns.url";

    /** Carry the JDK's own handlers, taken before the factory is installed. */
    private static final URL HTTP = plain("http://127.0.0.1/");
    private static final URL HTTPS = plain("https://127.0.0.1/");

    static {
        try {
            URL.setURLStreamHandlerFactory(protocol -> "http".equals(protocol) || "https".equals(protocol) ? new Handler() : null);
        } catch (Error alreadyInstalled) {
            // Installed by an earlier class loader of this JVM; it reads the same setting.
        }
    }

    private Redirect() {
    }

    static void to(String backendUrl) {
        if (backendUrl == null) {
            System.clearProperty(SETTING);
            System.clearProperty(HTTP_DNS);
        } else {
            System.setProperty(SETTING, backendUrl);
            System.setProperty(HTTP_DNS, backendUrl + "/query");
        }
    }

    private static URL plain(String url) {
        try {
            return new URL(url);
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }

    private static final class Handler extends URLStreamHandler {
        @Override
        protected URLConnection openConnection(URL url) throws IOException {
            String backend = System.getProperty(SETTING);
            if (backend == null) {
                return new URL("https".equals(url.getProtocol()) ? HTTPS : HTTP, url.toString()).openConnection();
            }
            String file = url.getFile().isEmpty() ? "/" : url.getFile();
            URLConnection connection = new URL(HTTP, backend + file).openConnection();
            connection.setRequestProperty("X-Backend-Host", url.getHost());
            connection.setRequestProperty("X-Backend-Scheme", url.getProtocol());
            return connection;
        }
    }
}
