/*
 * Lets code written against Apache HttpClient send its requests through a NetworkClient. Every
 * plain execute overload ends in execute(target, request, context). That method resolves the URI,
 * copies the headers and body into the client's map-and-bytes form, sends, and rebuilds a
 * BasicHttpResponse from the returned HttpURLConnection. The handler overloads run the same path,
 * pass the response to a ResponseHandler and then consume the entity. The response entity streams
 * straight from the connection, so the body can be read only once.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpHost;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.message.BasicHttpResponse;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

/**
 * The Apache HttpClient interface over a NetworkClient: each request is sent by the client and
 * its answer comes back as an HttpResponse whose entity streams the response body.
 */
public class HttpClientAdapter implements HttpClient {
    private final NetworkClient client;
    private final HttpParams params = new BasicHttpParams();

    public HttpClientAdapter(NetworkClient client) {
        this.client = client;
    }

    @Override
    public HttpParams getParams() {
        return params;
    }

    /**
     * The NetworkClient keeps its own connections, so there is no connection manager to hand out.
     */
    @Override
    public ClientConnectionManager getConnectionManager() {
        throw new UnsupportedOperationException("connections are kept by the NetworkClient");
    }

    @Override
    public HttpResponse execute(HttpUriRequest request) throws IOException {
        return execute(null, request, (HttpContext) null);
    }

    @Override
    public HttpResponse execute(HttpUriRequest request, HttpContext context) throws IOException {
        return execute(null, request, context);
    }

    @Override
    public HttpResponse execute(HttpHost target, HttpRequest request) throws IOException {
        return execute(target, request, (HttpContext) null);
    }

    /**
     * Sends the request to the target host when one is given, else to the host of its own URI.
     */
    @Override
    public HttpResponse execute(HttpHost target, HttpRequest request, HttpContext context) throws IOException {
        URI uri = URI.create(request.getRequestLine().getUri());
        if (target != null) {
            try {
                uri = URIUtils.rewriteURI(uri, target);
            } catch (URISyntaxException e) {
                // A bad URI is raised as ClientProtocolException, an IOException, which fits the
                // method's throws clause.
                throw new ClientProtocolException(e);
            }
        }
        // A LinkedHashMap keeps the request's header order, and headers that share a name gather
        // in one list instead of overwriting each other.
        Map<String, List<String>> headers = new LinkedHashMap<>();
        for (Header header : request.getAllHeaders()) {
            add(headers, header.getName(), header.getValue());
        }
        byte[] body = null;
        if (request instanceof HttpEntityEnclosingRequest && ((HttpEntityEnclosingRequest) request).getEntity() != null) {
            HttpEntity entity = ((HttpEntityEnclosingRequest) request).getEntity();
            // The entity's Content-Type is added only when no header has that exact name. The map
            // lookup is case-sensitive, so only a header spelled the same way stops it.
            if (entity.getContentType() != null && !headers.containsKey(entity.getContentType().getName())) {
                add(headers, entity.getContentType().getName(), entity.getContentType().getValue());
            }
            // The whole entity is read into memory here; a streaming entity is used up once and
            // sent as bytes. A request with no entity, such as a GET, keeps a null body.
            body = EntityUtils.toByteArray(entity);
        }
        HttpURLConnection connection = client.send(request.getRequestLine().getMethod(), uri.toString(), headers, body);
        int code = connection.getResponseCode();
        // The status line is always labelled HTTP/1.1, whatever protocol the connection used.
        BasicHttpResponse response = new BasicHttpResponse(HttpVersion.HTTP_1_1, code, connection.getResponseMessage());
        for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
            // HttpURLConnection puts the status line under a null key; skipping it keeps only real
            // header fields.
            if (header.getKey() != null) {
                for (String value : header.getValue()) {
                    response.addHeader(header.getKey(), value);
                }
            }
        }
        // From status 400 up the body comes from the error stream, because getInputStream throws
        // for those codes. A null stream, for example when there is no body, leaves the response
        // without an entity.
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        if (in != null) {
            BasicHttpEntity entity = new BasicHttpEntity();
            entity.setContent(in);
            // getContentLengthLong returns -1 when the length is unknown, and BasicHttpEntity
            // treats -1 as unknown too.
            entity.setContentLength(connection.getContentLengthLong());
            // Type and encoding come from the first matching response header, or null when it is
            // absent.
            entity.setContentType(response.getFirstHeader("Content-Type"));
            entity.setContentEncoding(response.getFirstHeader("Content-Encoding"));
            response.setEntity(entity);
        }
        return response;
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler) throws IOException {
        return execute(null, request, handler, null);
    }

    @Override
    public <T> T execute(HttpUriRequest request, ResponseHandler<? extends T> handler, HttpContext context) throws IOException {
        return execute(null, request, handler, context);
    }

    @Override
    public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler) throws IOException {
        return execute(target, request, handler, null);
    }

    /**
     * Hands the response to the handler, then reads what is left of the body, so the connection
     * is done with in either case.
     */
    @Override
    public <T> T execute(HttpHost target, HttpRequest request, ResponseHandler<? extends T> handler, HttpContext context) throws IOException {
        HttpResponse response = execute(target, request, context);
        try {
            return handler.handleResponse(response);
        } finally {
            // consume drains and closes the entity's stream even when the handler throws. A null
            // entity (no body) is skipped.
            EntityUtils.consume(response.getEntity());
        }
    }

    /**
     * Appends one value to a header's list, creating the list on first use, so a repeated name
     * keeps every value.
     */
    private static void add(Map<String, List<String>> headers, String name, String value) {
        List<String> values = headers.get(name);
        if (values == null) {
            values = new ArrayList<>();
            headers.put(name, values);
        }
        values.add(value);
    }
}
