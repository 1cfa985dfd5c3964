/*
 * Serves one remote media file to the local player through a loopback HTTP server. start opens the
 * listening socket and a daemon thread that takes connections one at a time and hands each to
 * serve. serve skips the request head, fetches remoteUrl with the options as request headers and
 * streams the answer back. getProxyUrl needs start to have run first, and stop closes the socket,
 * which ends the accept loop.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * A local HTTP server that hands a network media URL to the platform player: every request for
 * getProxyUrl() is answered with the remote file, fetched with the given request headers.
 */
public class ProxyServer {

    private final String remoteUrl;
    private final String key;
    private final Map<String, String> options;
    private ServerSocket server;

    public ProxyServer(String remoteUrl, String key, Map<String, String> options) {
        this.remoteUrl = remoteUrl;
        this.key = key;
        this.options = options;
    }

    public synchronized void start() throws IOException {
        // Port 0 lets the system pick a free port; the backlog is 8, and the socket is bound to
        // the loopback address only.
        server = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        // The loop checks this local copy, so it stays tied to the socket it was started with even
        // if start runs again.
        final ServerSocket listening = server;
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!listening.isClosed()) {
                    try {
                        serve(listening.accept());
                    } catch (IOException e) {
                        // A failed connection is logged and the loop goes on; after stop, accept
                        // throws and isClosed ends the loop.
                        LogUtil2.info("ProxyServer", "stopped: " + e.getMessage());
                    }
                }
            }
        }, "media-proxy-" + key);
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public synchronized String getProxyUrl() {
        return "http://127.0.0.1:" + server.getLocalPort() + "/" + key;
    }

    public synchronized void stop() {
        if (server != null) {
            try {
                server.close();
            } catch (IOException e) {
                LogUtil2.error("ProxyServer", "stop: " + e);
            }
        }
    }

    private void serve(Socket client) throws IOException {
        try (Socket socket = client) {
            readRequestHead(socket.getInputStream());
            HttpURLConnection connection = (HttpURLConnection) new URL(remoteUrl).openConnection();
            if (options != null) {
                for (Map.Entry<String, String> header : options.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = connection.getResponseCode();
            OutputStream out = socket.getOutputStream();
            // An upstream status of 400 or more is passed on with an empty body instead of being
            // streamed.
            if (code >= 400) {
                out.write(("HTTP/1.1 " + code + " Upstream\r\nContent-Length: 0\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                return;
            }
            String type = connection.getContentType() == null ? "application/octet-stream" : connection.getContentType();
            out.write(("HTTP/1.1 200 OK\r\nContent-Type: " + type + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            out.flush();
        }
    }

    /** Reads the request line and headers up to the blank line. */
    private static void readRequestHead(InputStream in) throws IOException {
        // Counts how much of CRLF CRLF has been seen; a stray CR resets the count to 1, so
        // "\r\n\r\r\n\r\n" stops only after its last byte.
        int matched = 0;
        byte[] end = {'\r', '\n', '\r', '\n'};
        for (int b; matched < 4 && (b = in.read()) != -1; ) {
            matched = b == end[matched] ? matched + 1 : (b == '\r' ? 1 : 0);
        }
    }
}
