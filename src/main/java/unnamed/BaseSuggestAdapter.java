/*
 * Provides a base for list adapters whose subclasses draw the rows, while this class owns the item
 * list. Both constructors and setItems copy the given elements into the adapter's own ArrayList,
 * so later changes to the caller's list stay hidden until setItems is called again. setItems then
 * calls notifyDataSetChanged so the attached list view redraws. getCount and getItem read that
 * copy, and each item's id is just its position.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Abstract because BaseAdapter's getView is left for subclasses to write.
 */
public abstract class BaseSuggestAdapter<T> extends BaseAdapter {
    /**
     * Shared by every instance; each guarded method below runs its own body only when
     * PatchProxy.isSupport returns false, otherwise it returns what accessDispatch gives.
     */
    public static ChangeQuickRedirect patchRedirect;
    @NonNull
    protected final Context context;
    @NonNull
    protected final ArrayList<T> items;

    public BaseSuggestAdapter(@NonNull Context context) {
        this.items = new ArrayList<>();
        this.context = context;
    }

    public BaseSuggestAdapter(@NonNull Context context, List<T> items) {
        this(context);
        if (items != this.items) {
            this.items.clear();
            // A null or empty list leaves the adapter empty rather than failing.
            if (!(items == null || items.isEmpty())) {
                this.items.addAll(items);
            }
        }
    }

    @MainThread
    public boolean setItems(@Nullable List<T> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, patchRedirect, false, 27167, new Class[]{List.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{items}, this, patchRedirect, false, 27167, new Class[]{List.class}, Boolean.TYPE)).booleanValue();
        } else if (items == this.items) {
            return false;
        } else {
            this.items.clear();
            if (!(items == null || items.isEmpty())) {
                this.items.addAll(items);
            }
            // Notifies even when the new items equal the old ones, so a redraw happens on each
            // accepted call.
            notifyDataSetChanged();
            // True whenever a different list object was given; for example setItems(null) empties
            // the adapter and still returns true.
            return true;
        }
    }

    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 27173, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 27173, new Class[0], Integer.TYPE)).intValue();
        }
        return this.items.size();
    }

    public T getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, patchRedirect, false, 27176, new Class[]{Integer.TYPE}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, patchRedirect, false, 27176, new Class[]{Integer.TYPE}, Object.class);
        }
        // Throws IndexOutOfBoundsException for a position outside 0 to getCount() - 1.
        return this.items.get(position);
    }

    public long getItemId(int position) {
        // Ids are positions, so the same item can get a different id after setItems reorders the
        // list.
        return (long) position;
    }
}
