// Stand-in for the maker's Retrofit-like HTTP library (com.sankuai.meituan.retrofit2, not served by any registry).
package com.sankuai.meituan.retrofit2;

import java.io.IOException;

/** One service method call; every execute sends the request anew. */
public interface Call<T> {

    Response<T> execute() throws IOException;

    /** Sends the request on a background thread and calls back on the main thread. */
    void enqueue(Callback<T> callback);

    void cancel();
}
