package unnamed;

/**
 * The report types whose switches the remote config carries (the types SwitchManager is asked about).
 */
public final class SwitchKeys {
    public static final String[] keys = {"base"};

    private SwitchKeys() {
    }
}
