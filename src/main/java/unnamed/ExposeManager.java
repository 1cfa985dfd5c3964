/*
 * Collects exposure events per string key and hands them to a listener when a key is flushed.
 * Callers register lists with trackListWithKey. recordEvent and recordEventWithExtras pass each
 * item to ExposeTracker.addItem, and only when that reports a first sighting in a tracked list
 * does ClassBinderFactory build an event. The event is then stamped with key, index and timestamp
 * and put into the key's set in eventsByKey. A set reaching flushThreshold is flushed at once;
 * otherwise flushKeys must be called. trackList and clearKeys forget recorded items so the same
 * items can produce events again, while listenerClass, classMappings and logEnabled are static and
 * shared.
 */
package unnamed;

import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 曝光模块核心管理类
 */
public class ExposeManager<T extends Object> {

    /**
     * When PatchProxy.isSupport reports a redirect for a method, accessDispatch supplies the
     * result and that method's own body is skipped. The same guard opens every method here except
     * setListenerClass and the constructor.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    /**
     * Size at which a key's set is flushed automatically: adding the 100th distinct event under
     * one key calls flushKeys(key), which hands all 100 to the listener and drops the set.
     */
    private int flushThreshold = 100;
    
    /**
     * 单例实例
     */
    private static volatile ExposeManager instance;
    
    /**
     * 事件跟踪器
     */
    private ExposeTracker<T> tracker = new ExposeTracker<T>();
    
    /**
     * 按照 key 维护的曝光事件
     */
    private Map<String, Set<ExposeEvent>> eventsByKey = new HashMap<String, Set<ExposeEvent>>();
    
    /**
     * 事件消费监听类，消费时创建实例
     */
    private static Class<? extends ExposeListener> listenerClass;
    
    /**
     * Maps a data class to an event class. registerClassMapping fills it, getClassMapping reads
     * it, and the first mapping for a data class wins.
     */
    private static Map<Class<?>, Class<?>> classMappings = new HashMap<Class<?>, Class<?>>();
    
    /**
     * Gates logDebugInfo; it starts false and, being static, applies to the singleton as a whole.
     */
    private static boolean logEnabled = false;
    
    /**
     * Private so that instances come only from getInstance.
     */
    private ExposeManager() {
    }

    /**
     * Double-checked locking: the unsynchronized null test avoids taking the class lock once the
     * singleton exists. The second test inside the lock stops two threads that both saw null from
     * each creating one, and volatile on instance publishes the finished object to other threads.
     */
    public static ExposeManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 30175, new Class[0], ExposeManager.class)) {
            return (ExposeManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 30175, new Class[0], ExposeManager.class);
        } else if (instance == null) {
            synchronized (ExposeManager.class) {
                if (instance == null) {
                    instance = new ExposeManager();
                }
            }
            return instance;
        } else {
            return instance;
        }
    }
    
    /**
     * 设置事件消费监听
     *
     * @param listenerClass
     */
    public static void setListenerClass(Class<? extends ExposeListener> listenerClass) {
        // Only the class is stored; flushKeys creates a fresh instance through its no-arg
        // constructor for every key it flushes, so instance fields of a listener do not carry over
        // between flushes.
        ExposeManager.listenerClass = listenerClass;
    }

    /**
     * 添加映射Class
     *
     * @param dataClass
     * @param eventClass
     */
    public static void registerClassMapping(Class<?> dataClass, Class<?> eventClass) {
        if (PatchProxy.isSupport(new Object[]{dataClass, eventClass}, null, changeQuickRedirect, true, 30173, new Class[]{Class.class, Class.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dataClass, eventClass}, null, changeQuickRedirect, true, 30173, new Class[]{Class.class, Class.class}, Void.TYPE);
        } else if (classMappings != null && eventClass != null && !classMappings.containsKey(dataClass)) {
            classMappings.put(dataClass, eventClass);
        }
    }
    
    /**
     * 根据class访问映射类
     *
     * @param dataClass
     * @return
     */
    public static Class<?> getClassMapping(Class<?> dataClass) {
        if (PatchProxy.isSupport(new Object[]{dataClass}, null, changeQuickRedirect, true, 30174, new Class[]{Class.class}, Class.class)) {
            return (Class) PatchProxy.accessDispatch(new Object[]{dataClass}, null, changeQuickRedirect, true, 30174, new Class[]{Class.class}, Class.class);
        } else if (classMappings != null && dataClass != null && !classMappings.isEmpty()) {
            return classMappings.get(dataClass);
        } else {
            return null;
        }
    }

    /**
     * 将 Event 加入到队列中
     *
     * @param key
     * @param event
     */
    private void addEvent(String key, ExposeEvent event) {
        if (PatchProxy.isSupport(new Object[]{key, event}, this, changeQuickRedirect, false, 30181, new Class[]{String.class, ExposeEvent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, event}, this, changeQuickRedirect, false, 30181, new Class[]{String.class, ExposeEvent.class}, Void.TYPE);
        } else if (event != null && eventsByKey != null) {
            // Starts a new set for an unseen key; put stores it, and for a known key simply
            // rewrites the same set. Duplicates collapse as the events' equals and hashCode
            // decide, so size counts distinct events only.
            Set<ExposeEvent> events = eventsByKey.get(key);
            if (events == null) {
                events = new HashSet<ExposeEvent>();
            }
            events.add(event);
            eventsByKey.put(key, events);
            
            // Checked after every insertion, so the set is flushed when it reaches the threshold
            // and the key then starts empty again.
            if (events.size() >= flushThreshold) {
                flushKeys(key);
            }
            
        }
    }

    /**
     * 输出调试日志
     */
    private void logDebugInfo() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30185, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30185, new Class[0], Void.TYPE);
        } else if (logEnabled && tracker != null) {
            List<ExposeListRef<List>> listRefs = tracker.getListRefs();
            Map<Integer, List<WeakReference<T>>> idToRefs = tracker.getIdToRefs();
            
            for (ExposeListRef<List> listRef : listRefs) {
                List list = listRef.get();
                if (list != null) {
                    Log.d("exposelogic", "[TAG]: " + listRef.getKey() + " size: " + list.size() + " list-id:" + listRef.getId());
                }
            }
            
            for (Map.Entry<Integer, List<WeakReference<T>>> entry : idToRefs.entrySet()) {
                Log.d("exposelogic", "[ID]: " + entry.getKey() + " list-size: " + entry.getValue().size());
            }
        }
    }
    
    /**
     * 从 data 创建 ExposeEvent 对象并添加
     *
     * @param key
     * @param data
     * @param index
     * @param timestamp
     */
    private void createAndAddEvent(String key, Object data, int index, long timestamp, JSONObject extras) {
        if (PatchProxy.isSupport(new Object[]{key, data, Integer.valueOf(index), Long.valueOf(timestamp), extras}, this, changeQuickRedirect, false, 30180, new Class[]{String.class, Object.class, Integer.TYPE, Long.TYPE, JSONObject.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key, data, Integer.valueOf(index), Long.valueOf(timestamp), extras}, this, changeQuickRedirect, false, 30180, new Class[]{String.class, Object.class, Integer.TYPE, Long.TYPE, JSONObject.class}, Void.TYPE);
            return;
        }
        // A null result records nothing, although recordEvent has already marked the item as seen
        // in the tracker by this point.
        ExposeEvent event = ClassBinderFactory.createForObject(data, extras);
        if (event == null) {
            return;
        }
        // Key, index and timestamp come from the caller here, while extras were handed to the
        // factory instead.
        event.key = key;
        event.index = index;
        event.timestamp = timestamp;
        addEvent(key, event);
    }
    
    /**
     * 记录事件
     *
     * @param key
     * @param index
     * @param timestamp
     */
    public ExposeManager<T> addKeyedEvent(String key, int index, long timestamp, JSONObject extras) {
        if (PatchProxy.isSupport(new Object[]{key, Integer.valueOf(index), Long.valueOf(timestamp), extras}, this, changeQuickRedirect, false, 30179, new Class[]{String.class, Integer.TYPE, Long.TYPE, JSONObject.class}, ExposeManager.class)) {
            return (ExposeManager) PatchProxy.accessDispatch(new Object[]{key, Integer.valueOf(index), Long.valueOf(timestamp), extras}, this, changeQuickRedirect, false, 30179, new Class[]{String.class, Integer.TYPE, Long.TYPE, JSONObject.class}, ExposeManager.class);
        }
        // Bypasses the tracker and ClassBinderFactory: a DefaultExposeEvent is built straight from
        // the arguments, so repeated calls are not filtered as seen items.
        ExposeEvent event = new DefaultExposeEvent();
        event.key = key;
        event.index = index;
        event.timestamp = timestamp;
        event.extras = extras;
        // Same grouping by key and threshold flush as addEvent.
        if (event != null && eventsByKey != null) {
            Set<ExposeEvent> events = eventsByKey.get(key);
            if (events == null) {
                events = new HashSet<ExposeEvent>();
            }
            events.add(event);
            eventsByKey.put(key, events);
            if (events.size() >= flushThreshold) {
                flushKeys(key);
            }
        }
        return this;
    }
    
    /**
     * 记录事件
     *
     * @param key
     * @param data
     * @param index
     * @param timestamp
     */
    public ExposeManager<T> recordEvent(String key, Object data, int index, long timestamp) {
        if (PatchProxy.isSupport(new Object[]{key, data, Integer.valueOf(index), Long.valueOf(timestamp)}, this, changeQuickRedirect, false, 30177, new Class[]{String.class, Object.class, Integer.TYPE, Long.TYPE}, ExposeManager.class)) {
            return (ExposeManager) PatchProxy.accessDispatch(new Object[]{key, data, Integer.valueOf(index), Long.valueOf(timestamp)}, this, changeQuickRedirect, false, 30177, new Class[]{String.class, Object.class, Integer.TYPE, Long.TYPE}, ExposeManager.class);
        } else if (tracker == null || !tracker.addItem((T) data)) {
            return this;
        } else {
            createAndAddEvent(key, data, index, timestamp, null);
            return this;
        }
    }
    
    /**
     * 记录事件, 携带Json类型的扩展参数
     *
     * @param key
     * @param data
     * @param index
     * @param timestamp
     */
    public ExposeManager<T> recordEventWithExtras(String key, Object data, int index, long timestamp, JSONObject extras) {
        if (PatchProxy.isSupport(new Object[]{key, data, Integer.valueOf(index), Long.valueOf(timestamp), extras}, this, changeQuickRedirect, false, 30178, new Class[]{String.class, Object.class, Integer.TYPE, Long.TYPE, JSONObject.class}, ExposeManager.class)) {
            return (ExposeManager) PatchProxy.accessDispatch(new Object[]{key, data, Integer.valueOf(index), Long.valueOf(timestamp), extras}, this, changeQuickRedirect, false, 30178, new Class[]{String.class, Object.class, Integer.TYPE, Long.TYPE, JSONObject.class}, ExposeManager.class);
        } else if (tracker == null || !tracker.addItem((T) data)) {
            return this;
        } else {
            createAndAddEvent(key, data, index, timestamp, extras);
            return this;
        }
    }
    
    /**
     * 清除该列表已记录的曝光 item
     *
     * @param lst
     * @return
     */
    public ExposeManager<T> trackList(List<T> lst) {
        if (PatchProxy.isSupport(new Object[]{lst}, this, changeQuickRedirect, false, 30184, new Class[]{List.class}, ExposeManager.class)) {
            return (ExposeManager) PatchProxy.accessDispatch(new Object[]{lst}, this, changeQuickRedirect, false, 30184, new Class[]{List.class}, ExposeManager.class);
        } else if (lst != null && tracker != null) {
            tracker.removeList(lst);
        }
        logDebugInfo();
        return this;
    }
    
    /**
     * 根据不同的 key 监听 list
     *
     * @param lst
     * @param key
     */
    public ExposeManager<T> trackListWithKey(List<T> lst, String key) {
        if (PatchProxy.isSupport(new Object[]{lst, key}, this, changeQuickRedirect, false, 30176, new Class[]{List.class, String.class}, ExposeManager.class)) {
            return (ExposeManager) PatchProxy.accessDispatch(new Object[]{lst, key}, this, changeQuickRedirect, false, 30176, new Class[]{List.class, String.class}, ExposeManager.class);
        }
        // The tracker ignores null lists, empty keys and lists already registered by identity.
        tracker.addList(lst, key);
        return this;
    }
    
    /**
     * 直接通过 key 值来消费 event 事件,消费后会清空
     *
     * @param keys
     */
    public ExposeManager<T> flushKeys(String... keys) {
        if (PatchProxy.isSupport(new Object[]{keys}, this, changeQuickRedirect, false, 30182, new Class[]{String[].class}, ExposeManager.class)) {
            return (ExposeManager) PatchProxy.accessDispatch(new Object[]{keys}, this, changeQuickRedirect, false, 30182, new Class[]{String[].class}, ExposeManager.class);
        }
        // Each key's set is removed before the listener is created, so events are dropped even
        // when no listener class is set or instantiation fails; a key with no events passes null
        // to consume. Only InstantiationException and IllegalAccessException are caught, so
        // anything consume throws reaches the caller and leaves later keys unflushed.
        for (String key : keys) {
            Set<ExposeEvent> events = eventsByKey.remove(key);
            if (listenerClass != null) {
                try {
                    ExposeListener listener = listenerClass.newInstance();
                    listener.consume(events, key);
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
        }
        return this;
    }
    
    /**
     * 清除 key 对应列表已记录的曝光 item
     *
     * @param keys
     */
    public ExposeManager<T> clearKeys(String... keys) {
        if (PatchProxy.isSupport(new Object[]{keys}, this, changeQuickRedirect, false, 30183, new Class[]{String[].class}, ExposeManager.class)) {
            return (ExposeManager) PatchProxy.accessDispatch(new Object[]{keys}, this, changeQuickRedirect, false, 30183, new Class[]{String[].class}, ExposeManager.class);
        } else if (keys != null && tracker != null) {
            for (String key : keys) {
                tracker.removeListsWithKey(key);
            }
        }
        logDebugInfo();
        return this;
    }
}
