package unnamed;

/**
 * Names shared by the helpers that open the app's dispatch URIs. A dispatch intent carries in
 * EXTRA_FROM where it came from: FROM_WELCOME for the launcher, FROM_APP for a link opened inside
 * the app, FROM_PUSH for a push message.
 */
public interface UriHandler {
    String EXTRA_FROM = "com.sankuai.waimai.ceres.uri.from";
    int FROM_WELCOME = 1;
    int FROM_APP = 2;
    int FROM_PUSH = 4;
    /** Used by UriHelper when a dispatch brings no interactor of its own. */
    UriInteractor defaultInteractor = new UriInteractor();
}
