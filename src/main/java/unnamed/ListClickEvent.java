package unnamed;

/**
 * A click in a search list: the clicked row and what kind of row it was (2 a goods).
 */
public class ListClickEvent {
    public final ListClickInfo info;
    public final int type;

    public ListClickEvent(ListClickInfo info, int type) {
        this.info = info;
        this.type = type;
    }
}
