/*
 * Base adapter for list views that keeps its rows in an ArrayList and leaves row views to
 * subclasses, which must supply getView. setItems swaps in a copy of a new list and addItems
 * appends; both call notifyDataSetChanged so the attached view redraws. getCount and getItem read
 * the same list, and each row's id is simply its position.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemListAdapter<T> extends BaseAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Non-null after construction: both constructors and setItems assign a fresh list.
     */
    private ArrayList<T> items;

    public Context getContext() {
        return this.context;
    }

    public ItemListAdapter(Context context) {
        this.items = new ArrayList();
        this.context = context;
        // Fetched once here and shared with subclasses through getInflater.
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public ItemListAdapter(Context context, ArrayList<T> items) {
        this(context);
        setItems(items);
    }

    public void setItems(List<T> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 22303, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, 22303, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Null is treated as an empty list, so setItems(null) clears the adapter.
        if (items == null) {
            items = new ArrayList();
        }
        // Copying means later changes to the caller's list do not show up in the adapter until
        // setItems is called again.
        this.items = new ArrayList(items);
        notifyDataSetChanged();
    }

    public LayoutInflater getInflater() {
        return this.inflater;
    }

    public void addItems(List<T> items) {
        if (PatchProxy.isSupport(new Object[]{items}, this, changeQuickRedirect, false, 22304, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{items}, this, changeQuickRedirect, false, 22304, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // Unlike setItems, this needs a non-null list; items are appended in place, so earlier
        // positions keep their items.
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public ArrayList<T> getItems() {
        // Returns the live list; changes made through it skip notifyDataSetChanged, so the caller
        // must call that itself.
        return this.items;
    }

    @Override
    public int getCount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 22305, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 22305, new Class[0], Integer.TYPE)).intValue();
        }
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 22306, new Class[]{Integer.TYPE}, Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 22306, new Class[]{Integer.TYPE}, Object.class);
        } else if (this.items == null) {
            return null;
        } else {
            // A position outside 0 to getCount()-1 makes ArrayList.get throw
            // IndexOutOfBoundsException.
            return this.items.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so after setItems an id may refer to a different item: if row 2
        // held C and the new list puts D there, id 2 now means D.
        return (long) position;
    }
}
