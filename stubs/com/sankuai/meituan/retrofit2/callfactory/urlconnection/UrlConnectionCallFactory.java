// Stand-in for the maker's Retrofit-like HTTP library (com.sankuai.meituan.retrofit2, not served by any registry).
package com.sankuai.meituan.retrofit2.callfactory.urlconnection;

import com.sankuai.meituan.retrofit2.Header;
import com.sankuai.meituan.retrofit2.Request;
import com.sankuai.meituan.retrofit2.ResponseBody;
import com.sankuai.meituan.retrofit2.raw.RawCall;
import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Sends requests with HttpURLConnection. */
public final class UrlConnectionCallFactory implements RawCall.Factory {

    private UrlConnectionCallFactory() {
    }

    public static UrlConnectionCallFactory create() {
        return new UrlConnectionCallFactory();
    }

    @Override
    public RawCall get(final Request request) {
        return new RawCall() {
            private volatile HttpURLConnection connection;

            @Override
            public Request request() {
                return request;
            }

            @Override
            public RawResponse execute() throws IOException {
                HttpURLConnection c = (HttpURLConnection) new URL(request.url()).openConnection();
                connection = c;
                c.setRequestMethod(request.method());
                for (Header header : request.headers()) {
                    c.addRequestProperty(header.getName(), header.getValue());
                }
                if (request.body() != null) {
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", request.body().contentType());
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(request.body().bytes());
                    }
                }
                int code = c.getResponseCode();
                List<Header> headers = new ArrayList<>();
                for (Map.Entry<String, List<String>> entry : c.getHeaderFields().entrySet()) {
                    if (entry.getKey() != null) {
                        for (String value : entry.getValue()) {
                            headers.add(new Header(canonical(entry.getKey()), value));
                        }
                    }
                }
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                try (InputStream in = code >= 400 ? c.getErrorStream() : c.getInputStream()) {
                    if (in != null) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            bytes.write(buffer, 0, n);
                        }
                    }
                }
                return new RawResponse(code, headers, new ResponseBody(bytes.toByteArray(), c.getContentType()));
            }

            @Override
            public void cancel() {
                HttpURLConnection c = connection;
                if (c != null) {
                    c.disconnect();
                }
            }
        };
    }

    /** A header name in canonical form (Content-Length), in whatever case the server sent it. */
    private static String canonical(String name) {
        StringBuilder out = new StringBuilder(name.length());
        for (int i = 0; i < name.length(); i++) {
            char ch = name.charAt(i);
            out.append(i == 0 || name.charAt(i - 1) == '-' ? Character.toUpperCase(ch) : Character.toLowerCase(ch));
        }
        return out.toString();
    }
}
