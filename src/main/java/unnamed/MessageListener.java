/*
 * Receives the topic and listener id of a subscription request from SubscribeHandler.
 */
package unnamed;

public interface MessageListener {
    void onMessage(String topic, String listenerId);
}
