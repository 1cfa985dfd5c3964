package unnamed;

/**
 * The container's title bar as WebFragment shows or hides it.
 */
public interface TitleBarView {
    void setTitleBarVisible(boolean visible);
}
