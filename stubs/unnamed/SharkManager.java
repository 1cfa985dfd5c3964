// Stand-in for the Shark network SDK's manager (the maker's, not served): holds its mock mode and
// mock server URL; the request queue (VolleyConfig) sends requests to that server while mock mode is on.
package unnamed;

public class SharkManager {
    private static final SharkManager INSTANCE = new SharkManager();

    private volatile boolean mockMode;
    private volatile String mockUrl;

    public static SharkManager getInstance() {
        return INSTANCE;
    }

    public void setMockMode(boolean mockMode) {
        this.mockMode = mockMode;
    }

    public boolean isMockMode() {
        return mockMode;
    }

    /**
     * Points mock mode at the server; the listener gets the server's host card.
     */
    public void setMockUrl(String mockUrl, HttpDnsListener listener) {
        this.mockUrl = mockUrl;
        if (listener != null) {
            listener.onHttpDnsUpdate(new HttpDnsCardInfo(android.net.Uri.parse(mockUrl).getHost()));
        }
    }

    public String getMockUrl() {
        return mockUrl;
    }
}
