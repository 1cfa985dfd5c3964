// Stand-in for the maker's Retrofit-like HTTP library (com.sankuai.meituan.retrofit2, not served by any registry).
package com.sankuai.meituan.retrofit2;

import java.util.List;

/** An HTTP request: method, absolute URL, headers and an optional body. */
public final class Request {

    private final String method;
    private final String url;
    private final List<Header> headers;
    private final RequestBody body;

    public Request(String method, String url, List<Header> headers, RequestBody body) {
        this.method = method;
        this.url = url;
        this.headers = headers;
        this.body = body;
    }

    public String method() {
        return method;
    }

    public String url() {
        return url;
    }

    public List<Header> headers() {
        return headers;
    }

    public RequestBody body() {
        return body;
    }
}
