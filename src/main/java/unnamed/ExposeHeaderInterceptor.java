package unnamed;

import org.apache.http.Header;
import org.apache.http.HttpRequest;
import org.apache.http.HttpRequestInterceptor;
import org.apache.http.protocol.HttpContext;

/**
 * Last interceptor of an exposure upload: writes the request line and the headers the interceptors
 * before it have set to the "expose-data" log, beside the payload that ExposeUploader logs.
 */
public class ExposeHeaderInterceptor implements HttpRequestInterceptor {

    @Override
    public void process(HttpRequest request, HttpContext httpContext) {
        StringBuilder headers = new StringBuilder(request.getRequestLine().toString());
        for (Header header : request.getAllHeaders()) {
            headers.append('\n').append(header.getName()).append(": ").append(header.getValue());
        }
        AppLogger.logErrorFormat("expose-data", headers.toString(), new Object[0]);
    }
}
