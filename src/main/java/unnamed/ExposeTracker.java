/*
 * Keeps the lists that exposure tracking watches and, per list, the items already counted, so an
 * item counts once until its list's record is cleared. listRefs holds each registered list with
 * its key and id, and idToRefs maps that id to weak references to the items recorded so far.
 * addList registers a list, addItem checks and records an item, and removeList and
 * removeListsWithKey drop a list's record so its items count again. pruneDeadRefs runs at the
 * start of addList and addItem and removes entries whose list is gone. No method here locks.
 */
package unnamed;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Element列表管理
 *
 * @param <T>
 */
public class ExposeTracker<T> {
    /**
     * If a redirect is installed for a method, PatchProxy.accessDispatch runs in place of its
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 列表的弱引用
     */
    private List<ExposeListRef<List>> listRefs;
    
    /**
     * ID 到 ITEM 列表(曝光数据)的映射
     */
    private Map<Integer, List<WeakReference<T>>> idToRefs;
    
    /**
     * Both collections start empty and are only assigned here.
     */
    public ExposeTracker() {
        listRefs = new ArrayList<ExposeListRef<List>>();
        idToRefs = new HashMap<Integer, List<WeakReference<T>>>();
    }
    
    /**
     * 引用列表
     *
     * @return
     */
    public List<ExposeListRef<List>> getListRefs() {
        // Returns the internal list, not a copy.
        return listRefs;
    }

    /**
     * 根据 key 移除列表
     *
     * @param key key值
     */
    public void removeListsWithKey(String key) {
        if (PatchProxy.isSupport(new Object[]{key}, this, changeQuickRedirect, false, 30191, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{key}, this, changeQuickRedirect, false, 30191, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Every list registered under key loses its record in idToRefs, but its ref stays in
        // listRefs, so a later addItem starts a fresh record and counts those items again.
        if (listRefs != null) {
            for (ExposeListRef ref : listRefs) {
                if (ref != null && TextUtils.equals(ref.getKey(), key)) {
                    if (idToRefs != null) {
                        idToRefs.remove(ref.getId());
                    }
                }
            }
        }
    }
    
    /**
     * 移除列表
     *
     * @param list
     */
    public void removeList(List<T> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 30190, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 30190, new Class[]{List.class}, Void.TYPE);
        } else if (listRefs == null || list == null) {
        } else {
            // Matched by identity, so an equal but distinct list leaves records untouched.
            for (ExposeListRef ref : listRefs) {
                if (ref != null && ref.get() == list && idToRefs != null) {
                    idToRefs.remove(ref.getId());
                }
            }
        }
    }

    /**
     * 检查队列中是否存在列表
     *
     * @param lst
     * @return
     */
    private boolean containsList(List<T> lst) {
        // Identity check, so two different lists with equal contents can both be registered.
        boolean child = false;
        if (PatchProxy.isSupport(new Object[]{lst}, this, changeQuickRedirect, false, 30186, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{lst}, this, changeQuickRedirect, false, 30186, new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        } else if (listRefs == null) {
            return false;
        } else {
            for (ExposeListRef ref : listRefs) {
                if (ref != null && ref.get() == lst) {
                    child = true;
                    break;
                }
            }
            return child;
        }
    }
    
    /**
     * 添加监听的列表
     */
    public void addList(List<T> lst, String key) {
        if (PatchProxy.isSupport(new Object[]{lst, key}, this, changeQuickRedirect, false, 30187, new Class[]{List.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{lst, key}, this, changeQuickRedirect, false, 30187, new Class[]{List.class, String.class}, Void.TYPE);
            return;
        }
        // Pruning first keeps listRefs from holding refs to collected lists.
        pruneDeadRefs();
        // Skips a null list, a null or empty key, or a list already present; otherwise the new ref
        // gets an empty record under its id.
        if (!(lst == null || TextUtils.isEmpty(key) || containsList(lst) || listRefs == null || idToRefs == null)) {
            ExposeListRef<List> listRef = new ExposeListRef<List>(lst, key);
            listRefs.add(listRef);
            idToRefs.put(listRef.getId(), new ArrayList<WeakReference<T>>());
        }
    }
    
    /**
     * Adds the item to the tracker if it is present in the registered lists and
     * has also not yet been added to the tracking list.
     *
     * @param item The item
     * @return Whether the object was newly added
     */
    public boolean addItem(T item) {
        boolean added = false;
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 30188, new Class[]{Object.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 30188, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
        }
        // Only the first live list that contains item is considered; a later list holding the same
        // item is not checked. Membership uses List.contains (equals), while already recorded items
        // are compared by identity.
        pruneDeadRefs();

        if (listRefs == null || item == null || idToRefs == null) {
            return added;
        }
        for (ExposeListRef listRef : listRefs) {
            if ((listRef == null || listRef.get() == null) ? false : true) {
                List<WeakReference<T>> childs;
                List list = (List) listRef.get();
                if (list != null && list.contains(item)) {
                    childs = (List) idToRefs.get(listRef.getId());
                    if (childs != null) {
                        // Refs whose item was collected are passed over but not removed, so a
                        // record shrinks only when its whole entry is dropped.
                        for (WeakReference<T> ref : childs) {
                            if ((ref == null || ref.get() == null) ? false : true) {
                                if (ref.get() == item) {
                                    return false;
                                }
                            }
                        }
                        childs.add(new WeakReference(item));
                    } else {
                        // The id lost its record through removeList or removeListsWithKey, so a
                        // new record is started. Example: list L holds x; addItem(x) is true,
                        // again false, and true once more after removeList(L).
                        childs = new ArrayList();
                        childs.add(new WeakReference(item));
                        idToRefs.put(listRef.getId(), childs);
                    }
                    return true;
                }
            }
        }
        // Returns false for a null item or one in no registered list.
        return added;
    }

    /**
     * Returns the internal map, not a copy.
     */
    public Map<Integer, List<WeakReference<T>>> getIdToRefs() {
        return idToRefs;
    }

    /**
     * Clears out the dead references.
     */
    public void pruneDeadRefs() {
        // Walks with the iterator so entries can be removed mid-loop; a null ref is removed as
        // well, and a collected list also loses its record in idToRefs.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 30189, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 30189, new Class[0], Void.TYPE);
        } else if (listRefs != null) {
            Iterator<ExposeListRef<List>> it = listRefs.iterator();
            while (it.hasNext()) {
                ExposeListRef ref = it.next();
                if (ref == null || ref.get() == null) {
                    it.remove();
                    if (ref != null && idToRefs != null) {
                        idToRefs.remove(ref.getId());
                    }
                }
            }
        }
    }
}
