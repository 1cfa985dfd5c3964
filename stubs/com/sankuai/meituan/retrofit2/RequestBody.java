// Stand-in for the maker's Retrofit-like HTTP library (com.sankuai.meituan.retrofit2, not served by any registry).
package com.sankuai.meituan.retrofit2;

/** The bytes of a request body and their content type; made by {@link RequestBodyBuilder}. */
public final class RequestBody {

    private final byte[] bytes;
    private final String contentType;

    RequestBody(byte[] bytes, String contentType) {
        this.bytes = bytes;
        this.contentType = contentType;
    }

    public byte[] bytes() {
        return bytes;
    }

    public String contentType() {
        return contentType;
    }
}
