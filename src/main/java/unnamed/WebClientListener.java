package unnamed;

/**
 * Set on the web container presenter; nothing in the container calls it yet.
 */
public interface WebClientListener {
}
