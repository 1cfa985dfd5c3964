package unnamed;

/**
 * Shared switches of the network base library's helpers.
 */
public class BaseHelper {

    /** Debug logging of the reporters; off in the shipped app. */
    public static boolean DEBUG = false;
}
