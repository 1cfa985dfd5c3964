/*
 * Holds the state every wheel adapter shares: the index of the current item, which subclasses read
 * when styling rows, and a list of data-set observers. Item counts and item views are left to
 * subclasses.
 */
package unnamed;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

/**
 * Abstract Wheel adapter.
 */
public abstract class BaseWheelAdapter implements WheelAdapter {

    /**
     * Each method below that checks PatchProxy.isSupport with this field hands its arguments to
     * PatchProxy.accessDispatch when that check passes, and then skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public View getEmptyItem(View reusableView, ViewGroup parent) {
        return null;
    }
    // ranks of the selected items
    protected int currentItem = 0;
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void setCurrentItem(int currentItem) {
        // Only the stored index changes here. Rows already built by TextWheelAdapter.getItem keep
        // their styling until getItem is called for them again.
        this.currentItem = currentItem;
    }

    // observers
    private List<DataSetObserver> observers;

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, 27293, new Class[]{DataSetObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, false, 27293, new Class[]{DataSetObserver.class}, Void.TYPE);
            return;
        }
        // The list is created on the first registration, so an adapter with no observers holds
        // none. Unregistering before any registration then does nothing.
        if (observers == null) {
            observers = new LinkedList<DataSetObserver>();
        }
        observers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if (PatchProxy.isSupport(new Object[]{observer}, this, changeQuickRedirect, false, 27294, new Class[]{DataSetObserver.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observer}, this, changeQuickRedirect, false, 27294, new Class[]{DataSetObserver.class}, Void.TYPE);
        } else if (observers != null) {
            observers.remove(observer);
        }
    }
}
