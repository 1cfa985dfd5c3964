/*
 * Static, null-tolerant helpers for lists, collections, arrays and adapters: safe indexed reads,
 * copying with one extra element, concatenation, emptiness tests and size. Every method except
 * isArrayEmpty first asks PatchProxy.isSupport whether a Robust patch registered through the
 * shared static patchRedirect takes the call. If so, it returns accessDispatch's result unchanged
 * and skips the local body. The NotEmpty variants are negations of the Empty checks, so changing
 * an Empty method also changes its counterpart.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Adapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 集合相关的帮助方法
 */
public class CollectionUtils {
    /**
     * Robust 热修复的重定向入口，非空时方法调用会被转发到补丁
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 获取指定下标的单品项.
     * 得到{@link List#get(int)}的单品，而除去{@link IndexOutOfBoundsException}
     * @param list  集合
     * @param index 下标
     * @param <T>   集合成员类型
     * @return 对应下标的单品。任何可能导致{@link IndexOutOfBoundsException}的情况下都为null
     */
    @Nullable
    public static <T> T getListItem(@Nullable List<T> list, int index) {
        // The arguments are boxed into an Object array with matching parameter classes, so a patch
        // sees the same signature as the local body; the return value is then cast back to T.
        if (PatchProxy.isSupport(new Object[]{list, new Integer(index)}, null, patchRedirect, true, 18106, new Class[]{List.class, Integer.TYPE}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{list, new Integer(index)}, null, patchRedirect, true, 18106, new Class[]{List.class, Integer.TYPE}, Object.class);
        }
        // The bounds are checked before get, so an out-of-range index yields null instead of
        // throwing: with size 3, index 3 or -1 gives null. A null element stored in the list also
        // gives null, and the caller cannot tell the two cases apart.
        return list == null || index < 0 || index >= list.size() ? null : list.get(index);
    }

    /**
     * Collection转List,然后再添加一条
     */
    @NonNull
    public static <T> ArrayList<T> toListWith(@Nullable Collection<T> collection, @Nullable T t) {
        if (PatchProxy.isSupport(new Object[]{collection, t}, null, patchRedirect, true, 18109, new Class[]{Collection.class, Object.class}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{collection, t}, null, patchRedirect, true, 18109, new Class[]{Collection.class, Object.class}, ArrayList.class);
        }
        // The result is always a new ArrayList, so adding to or removing from it never changes the
        // collection passed in; only the element references are shared.
        ArrayList<T> newList = new ArrayList();
        if (collection != null) {
            newList.addAll(collection);
        }
        // A null t is skipped rather than appended, so toListWith([a, b], null) gives [a, b], and
        // toListWith(null, c) gives [c].
        if (t != null) {
            newList.add(t);
        }
        return newList;
    }

    /**
     * 合并所有的集合
     */
    @SafeVarargs
    @NonNull
    public static <T> ArrayList<T> concatAll(Collection<? extends T>... collectionArray) {
        if (PatchProxy.isSupport(new Object[]{collectionArray}, null, patchRedirect, true, 18110, new Class[]{Collection[].class}, ArrayList.class)) {
            return (ArrayList) PatchProxy.accessDispatch(new Object[]{collectionArray}, null, patchRedirect, true, 18110, new Class[]{Collection[].class}, ArrayList.class);
        }
        ArrayList<T> list = new ArrayList();
        // Only the varargs array itself is null-checked; the collections are appended in argument
        // order and duplicates are kept, so concatAll([a], [b, a]) gives [a, b, a].
        if (collectionArray != null) {
            for (Collection<? extends T> items : collectionArray) {
                list.addAll(items);
            }
        }
        return list;
    }

    public static boolean isAdapterEmpty(Adapter adapter) {
        if (PatchProxy.isSupport(new Object[]{adapter}, null, patchRedirect, true, 18104, new Class[]{Adapter.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{adapter}, null, patchRedirect, true, 18104, new Class[]{Adapter.class}, Boolean.TYPE)).booleanValue();
        }
        // A null adapter counts as empty, so callers need no separate null check before asking
        // whether there are rows.
        return adapter == null || adapter.isEmpty();
    }

    public static boolean isArrayEmpty(Object[] params) {
        // This method has no patch guard and always runs this body; null and zero-length arrays
        // are both treated as empty.
        return params == null || params.length == 0;
    }

    public static boolean isCollectionEmpty(Collection<?> collection) {
        if (PatchProxy.isSupport(new Object[]{collection}, null, patchRedirect, true, 18103, new Class[]{Collection.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{collection}, null, patchRedirect, true, 18103, new Class[]{Collection.class}, Boolean.TYPE)).booleanValue();
        }
        return collection == null || collection.isEmpty();
    }

    public static boolean isArrayNotEmpty(Object[] ids) {
        if (PatchProxy.isSupport(new Object[]{ids}, null, patchRedirect, true, 18100, new Class[]{Object[].class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{ids}, null, patchRedirect, true, 18100, new Class[]{Object[].class}, Boolean.TYPE)).booleanValue();
        }
        // This relies on isArrayEmpty, so a null array reports false here.
        return !isArrayEmpty(ids);
    }

    public static boolean isCollectionNotEmpty(Collection<?> collection) {
        if (PatchProxy.isSupport(new Object[]{collection}, null, patchRedirect, true, 18101, new Class[]{Collection.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{collection}, null, patchRedirect, true, 18101, new Class[]{Collection.class}, Boolean.TYPE)).booleanValue();
        }
        // A null collection gives false, because isCollectionEmpty treats null as empty.
        return !isCollectionEmpty(collection);
    }

    /**
     * 得到集合的成员数目。返回0而不是空指针，对不确定是否是空集合更友好。
     *
     * @param collection 集合引用，可以为空
     */
    public static int sizeOf(@Nullable Collection<?> collection) {
        if (PatchProxy.isSupport(new Object[]{collection}, null, patchRedirect, true, 18105, new Class[]{Collection.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{collection}, null, patchRedirect, true, 18105, new Class[]{Collection.class}, Integer.TYPE)).intValue();
        } else if (collection == null) {
            return 0;
        } else {
            return collection.size();
        }
    }
}
