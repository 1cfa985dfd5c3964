package unnamed;

/**
 * Title-bar settings a page sends through the bridge.
 */
public class TitleBarConfig {

    /**
     * The host that acts on the page's title-bar calls.
     */
    public interface TitleBarActionListener {
    }
}
