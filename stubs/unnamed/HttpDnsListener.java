// Stand-in for the Shark network SDK's HTTP DNS listener (the maker's, not served).
package unnamed;

public interface HttpDnsListener {

    void onHttpDnsUpdate(HttpDnsCardInfo httpDnsCardInfo);
}
