package unnamed;

/**
 * A class whose in-progress state can be set and queried.
 */
public interface InProgressState {
    /**
     * Sets the in progress state of the implementing class.
     *
     * @param inProgress the new value for the in progress state.
     */
    void setInProgress(boolean inProgress);

    /**
     * Gets the current in progress state of the implementing class.
     *
     * @return true if the class is currently in progress, otherwise false.
     */
    boolean isInProgress();
}
