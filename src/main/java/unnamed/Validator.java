/*
 * Contract for objects that can report whether their current state passes a check.
 */
package unnamed;

public interface Validator {
    boolean isValid();
}
