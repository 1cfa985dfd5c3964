/*
 * Holds one static method with an empty body, so calling it does nothing.
 */
package unnamed;

public class NoOpHolder {
    public static void doNothing() {
    }
}
