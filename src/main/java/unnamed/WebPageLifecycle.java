package unnamed;

/**
 * Mirrors the resume, pause and destroy events of the hosting activity.
 */
public interface WebPageLifecycle {

    /**
     * The activity hosting the titans web page is resumed.
     */
    void onPageResume();

    /**
     * The activity hosting the titans web page is paused.
     */
    void onPagePause();

    /**
     * The activity hosting the titans web page is destroyed.
     */
    void onPageDestroy();

    /**
     * The page is to be loaded again (the navigate bar's refresh button).
     */
    void onPageRefresh();
}
