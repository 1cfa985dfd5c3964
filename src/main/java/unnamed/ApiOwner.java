package unnamed;

/**
 * What owns a BaseApi (a screen or a component that started it).
 */
public interface ApiOwner {
}
