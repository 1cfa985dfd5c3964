// Stand-in for the maker's traffic SDK (com.sankuai.android.nettraffic, not served by any registry):
// told of each request that failed.
package unnamed;

public interface ErrorCallback {
    void onError(String url, Throwable error, long costMillis);
}
