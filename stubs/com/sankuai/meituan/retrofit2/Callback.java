// Stand-in for the maker's Retrofit-like HTTP library (com.sankuai.meituan.retrofit2, not served by any registry).
package com.sankuai.meituan.retrofit2;

public interface Callback<T> {

    void onResponse(Call<T> call, Response<T> response);

    void onFailure(Call<T> call, Throwable t);
}
