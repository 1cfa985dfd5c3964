/*
 * Decides from a topic and a type whether a message is accepted.
 */
package unnamed;

public interface MessageFilter {
    boolean accept(String topic, String type);
}
