// Stand-in for the maker's Retrofit-like HTTP library (com.sankuai.meituan.retrofit2, not served by any registry).
package com.sankuai.meituan.retrofit2;

import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.InputStream;

/** The bytes of a response body, read through {@link #source()}. */
public final class ResponseBody implements Closeable {

    private final byte[] bytes;
    private final String contentType;

    public ResponseBody(byte[] bytes, String contentType) {
        this.bytes = bytes;
        this.contentType = contentType;
    }

    public InputStream source() {
        return new ByteArrayInputStream(bytes);
    }

    public String contentType() {
        return contentType;
    }

    @Override
    public void close() {
    }
}
