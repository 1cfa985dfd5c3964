package unnamed;

/**
 * A page host that opens a new window for a URL and closes its own, with the named animation
 * (slideLeft, slideRight, slideUp, slideDown, fadeIn, fadeOut).
 */
public interface NavigationListener {

    void openWindow(String url, String aniStyle);

    void closeWindow(String aniStyle);
}
