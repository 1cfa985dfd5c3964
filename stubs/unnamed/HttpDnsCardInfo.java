// Stand-in for the Shark network SDK's HTTP DNS card (the maker's, not served): the host a
// connection goes to.
package unnamed;

public class HttpDnsCardInfo {
    public final String host;

    public HttpDnsCardInfo(String host) {
        this.host = host;
    }
}
