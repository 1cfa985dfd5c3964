package unnamed;

/**
 * A request from a search page to its host: 2 open a shop, 3 open a shop at a goods, 4 open the
 * out-of-area shops, 5 open a hot word's link, 6 open the promotion, 7 open a paused shop's link.
 */
public class ActionMessage {
    public final ActionParams params;
    public final int type;

    public ActionMessage(ActionParams params, int type) {
        this.params = params;
        this.type = type;
    }
}
