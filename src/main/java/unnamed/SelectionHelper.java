package unnamed;

/**
 * Selection state of the items a list shows.
 */
public final class SelectionHelper {

    private SelectionHelper() {
    }

    public interface Selectable {
        void setSelected(boolean isSelected);

        boolean isSelected();
    }
}
