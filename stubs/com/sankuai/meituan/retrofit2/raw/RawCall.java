// Stand-in for the maker's Retrofit-like HTTP library (com.sankuai.meituan.retrofit2, not served by any registry).
package com.sankuai.meituan.retrofit2.raw;

import com.sankuai.meituan.retrofit2.Request;

import java.io.IOException;

/** One HTTP exchange on a transport. */
public interface RawCall {

    Request request();

    RawResponse execute() throws IOException;

    void cancel();

    interface Factory {

        RawCall get(Request request);
    }
}
