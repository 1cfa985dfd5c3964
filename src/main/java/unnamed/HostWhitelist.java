package unnamed;

/**
 * Hosts whose pages may use the MTNB bridge without a signature check: the Titans trusted prefixes.
 */
public final class HostWhitelist {

    private HostWhitelist() {
    }

    public static boolean isAllowed(String host) {
        return TitansEnv.isUrlAllowed("https://" + host + "/");
    }
}
