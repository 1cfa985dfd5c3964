// Stand-in for the IM SDK's channel setting (the maker's, not served): how many messages of a
// session the client keeps.
package unnamed;

public class ChannelConfig {
    final int maxMessages;

    public ChannelConfig(int maxMessages) {
        this.maxMessages = maxMessages;
    }
}
