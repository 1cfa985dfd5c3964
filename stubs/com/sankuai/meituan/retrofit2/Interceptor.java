// Stand-in for the maker's Retrofit-like HTTP library (com.sankuai.meituan.retrofit2, not served by any registry).
package com.sankuai.meituan.retrofit2;

import com.sankuai.meituan.retrofit2.raw.RawResponse;

import java.io.IOException;

/** Sees every request of a Retrofit instance before it is sent, and its response. */
public interface Interceptor {

    RawResponse intercept(Chain chain) throws IOException;

    interface Chain {

        Request request();

        RawResponse proceed(Request request) throws IOException;
    }
}
