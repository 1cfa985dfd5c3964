package unnamed;

/**
 * Tells the pull-to-refresh web view whether to keep touches from the page.
 */
@Deprecated
public interface TouchFilter {
    boolean shouldFilterTouch();
}
