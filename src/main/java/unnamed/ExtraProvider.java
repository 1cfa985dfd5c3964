/*
 * Supplies ExtraInfo for a handler when its report is being built.
 */
package unnamed;

public interface ExtraProvider {
    ExtraInfo provideExtra(SnareHandler handler);
}
