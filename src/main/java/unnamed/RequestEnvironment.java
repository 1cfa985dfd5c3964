package unnamed;

/**
 * Where pay requests go: the pay host of the current ApiEnvConfig.
 */
public final class RequestEnvironment {
    private final String baseUrl;

    private RequestEnvironment(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    /** Read anew on every call, so a host switched in ApiEnvConfig applies to the next request. */
    public static RequestEnvironment current() {
        return new RequestEnvironment(ApiEnvConfig.getInstance().getPayHost());
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
