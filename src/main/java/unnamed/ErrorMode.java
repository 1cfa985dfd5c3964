package unnamed;

/**
 * How an error answer is handled.
 */
public enum ErrorMode {
    GENERAL
}
