// Stand-in for the IM SDK's server environment (the maker's, not served).
package unnamed;

public enum Environment {
    ENV_RELEASE
}
