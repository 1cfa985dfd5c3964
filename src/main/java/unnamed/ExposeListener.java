package unnamed;

import java.util.Set;

/**
 * 曝光事件消费监听器
 */
public interface ExposeListener {
    
    /**
     * 事件消费回调
     * 针对不同的 key，事件消费
     * @param events 需要消费的事件集合
     * @param key 事件的key
     */
    void consume(Set<ExposeEvent> events, String key);
}
