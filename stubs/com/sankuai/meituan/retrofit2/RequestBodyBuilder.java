// Stand-in for the maker's Retrofit-like HTTP library (com.sankuai.meituan.retrofit2, not served by any registry).
package com.sankuai.meituan.retrofit2;

public final class RequestBodyBuilder {

    private RequestBodyBuilder() {
    }

    public static RequestBody build(byte[] bytes, String contentType) {
        return new RequestBody(bytes, contentType);
    }
}
