package unnamed;

/**
 * Receives the search pages' statistics records (what was clicked or shown and with which params).
 */
public interface EventListener2 {
    void report(ApiResultInfo resultInfo);
}
