/*
 * Holds one process-wide boolean switch, false until setEnabled changes it.
 */
package unnamed;

public class GlobalFlag {
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        GlobalFlag.enabled = enabled;
    }

    public static boolean getEnabled() {
        return enabled;
    }
}
