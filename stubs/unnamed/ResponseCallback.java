// Stand-in for the maker's traffic SDK (com.sankuai.android.nettraffic, not served by any registry):
// told of each finished request with the bytes it sent and received.
package unnamed;

public interface ResponseCallback {
    void onResponse(String url, long sentBytes, long receivedBytes, long costMillis);
}
