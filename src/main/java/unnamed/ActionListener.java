/*
 * Single-method callback that hands an implementer one long value and three strings.
 */
package unnamed;

public interface ActionListener {
    void onAction(long number, String first, String second, String third);
}
