package unnamed;

/**
 * The sign-in hub: the sources that every sign-in request flow combines (FlowUtils.combineFlows).
 * The sign-in setup hands them in.
 */
public final class AppEnvironment {

    private static final AppEnvironment INSTANCE = new AppEnvironment();

    private StringSource stringSource;
    private CachedStringSource cachedSource;

    private AppEnvironment() {
    }

    public static AppEnvironment getInstance() {
        return INSTANCE;
    }

    public StringSource getStringSource() {
        return stringSource;
    }

    public CachedStringSource getCachedSource() {
        return cachedSource;
    }
}
