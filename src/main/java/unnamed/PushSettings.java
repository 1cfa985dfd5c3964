package unnamed;

/**
 * Switches of the push channel: debug turns on its detailed log.
 */
public class PushSettings {
    public static boolean debug = false;
}
