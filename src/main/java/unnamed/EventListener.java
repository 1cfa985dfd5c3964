/*
 * Receives a topic and its payload when the page publishes an event.
 */
package unnamed;

public interface EventListener {
    void onEvent(String topic, Object payload);
}
