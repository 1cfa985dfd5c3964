// Stand-in for the Lx statistics SDK's network layer: fetches the SDK's remote config with a GET
// and returns the body as text.
package com.meituan.android.common.statistics.network;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public final class NetworkController {

    static final String CONFIG_URL = "http://report.example/config";

    private NetworkController() {
    }

    /**
     * GETs the config with params as the query; the body of a 200 answer, else an IOException.
     */
    public static String obtainConfig(Map<String, ?> params) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(CONFIG_URL + "?" + query(params)).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        try {
            int code = connection.getResponseCode();
            if (code != 200) {
                throw new IOException("config answered " + code);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }

    private static String query(Map<String, ?> params) throws UnsupportedEncodingException {
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
        }
        return query.toString();
    }
}
