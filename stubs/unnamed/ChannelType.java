// Stand-in for the IM SDK's chat channel kinds (the maker's, not served).
package unnamed;

public enum ChannelType {
    PEER_CHAT, PUB_CHAT
}
