package unnamed;

/**
 * Selection state of list items.
 */
public final class SelectionHelper {

    private SelectionHelper() {
    }

    /** An item that remembers whether it is selected. */
    public interface Selectable {
        void setSelected(boolean isSelected);

        boolean isSelected();
    }
}
