package unnamed;

/** Forgets the paging the home list reached, when the page stops. */
public final class PoiStateCleaner {
    private PoiStateCleaner() {
    }

    public static void clean() {
        PageStateManager.getInstance().setMaxPage(0);
    }
}
