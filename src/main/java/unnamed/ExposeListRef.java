/*
 * Weak reference to a tracked list that also carries its key and a process-wide unique id, which
 * ExposeTracker uses to find the list's record even after the list is collected.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 曝光下列表的弱引用
 *
 * @param <T>
 */
public class ExposeListRef<T> extends WeakReference<T> {
    /**
     * ID generator
     */
    private static final AtomicInteger idGenerator = new AtomicInteger();
    
    /**
     * wrapped ID
     */
    private int id;
    
    /**
     * 曝光列表key值
     */
    private String key;
    
    public ExposeListRef(T object, String key) {
        super(object);
        // Ids start at 0 and rise by one per instance, across threads.
        id = idGenerator.getAndIncrement();
        setKey(key);
    }
    
    public int getId() {
        return id;
    }
    
    public void setKey(String key) {
        this.key = key;
    }
    
    public String getKey() {
        return key;
    }
}
