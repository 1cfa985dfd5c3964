package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import com.meituan.android.pay.widget.WheelView.WheelView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedList;
import java.util.List;

/**
 * Recycle stores wheel items to reuse.
 */
public class WheelRecycler {
  public static ChangeQuickRedirect changeQuickRedirect;

  // wheel view
  private WheelView wheelView;

  // Cached items
  private List<View> items;

  // Cached empty items
  private List<View> emptyItems;

  /**
   * Constructor
   *
   * @param wheelView the wheel view
   */
  public WheelRecycler(WheelView wheelView) {
    this.wheelView = wheelView;
  }

  /**
   * Removes and returns the first element from the list.
   *
   * @param list the list
   * @return the first element
   */
  private View pollView(List<View> list) {
    if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 27282, new Class[]{List.class}, View.class)) {
      return (View) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 27282, new Class[]{List.class}, View.class);
    }
    // Takes from the head, so views come back in the order they were cached; returns null for a
    // missing or empty list.
    if (list != null && list.size() > 0) {
      View view = list.get(0);
      list.remove(0);
      return view;
    }
    return null;
  }

  /**
   * Adds view to list.
   *
   * @param view view to add
   * @param list the list
   * @return passed list object
   */
  private List<View> addToList(View view, List<View> list) {
    if (PatchProxy.isSupport(new Object[]{view, list}, this, changeQuickRedirect, false, 27280, new Class[]{View.class, List.class}, List.class)) {
      return (List) PatchProxy.accessDispatch(new Object[]{view, list}, this, changeQuickRedirect, false, 27280, new Class[]{View.class, List.class}, List.class);
    }
    // The list is created on first use, so callers must store the returned list.
    if (list == null) {
      list = new LinkedList<View>();
    }
    list.add(view);
    return list;
  }

  /**
   * Adds view to cached items or empty items.
   *
   * @param view the view
   * @param index the view item index
   */
  private void recycleView(View view, int index) {
    if (PatchProxy.isSupport(new Object[]{view, new Integer(index)}, this, changeQuickRedirect, false, 27281, new Class[]{View.class, Integer.TYPE}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{view, new Integer(index)}, this, changeQuickRedirect, false, 27281, new Class[]{View.class, Integer.TYPE}, Void.TYPE);
      return;
    }
    int count = wheelView.getViewAdapter().getItemsCount();
    // On a non-cyclic wheel, positions outside the adapter's item range are cached as empty items;
    // all others go to the item cache.
    if ((index < 0 || index >= count) && !wheelView.isCyclic()) {
      // empty item
      emptyItems = addToList(view, emptyItems);
    } else {
      while (index < 0) {
        index += count;
      }

      index %= count;
      items = addToList(view, items);
    }
  }

  /**
   * Recycles items from specified layout.
   *
   * @param layout the layout containing items to be cached
   * @param firstItem the number of first item in layout
   * @param range the range of current wheel items
   * @return the new value of first item number
   */
  public int recycleItems(LinearLayout layout, int firstItem, IntRange range) {
    if (PatchProxy.isSupport(new Object[]{layout, new Integer(firstItem), range}, this, changeQuickRedirect, false, 27276, new Class[]{LinearLayout.class, Integer.TYPE, IntRange.class}, Integer.TYPE)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[]{layout, new Integer(firstItem), range}, this, changeQuickRedirect, false, 27276, new Class[]{LinearLayout.class, Integer.TYPE, IntRange.class}, Integer.TYPE)).intValue();
    }
    int index = firstItem;
    // Removing child i shifts the next child into slot i, so i advances only when a child is kept,
    // while index always advances.
    for (int i = 0; i < layout.getChildCount(); ) {
      if (!range.contains(index)) {
        recycleView(layout.getChildAt(i), index);
        layout.removeViewAt(i);
        // Only removals from the front move the first item number; for example, firstItem 5 with
        // range 7 to 9 removes items 5 and 6 and returns 7.
        if (i == 0) { // first item
          firstItem++;
        }
      } else {
        i++; // go to next item
      }
      index++;
    }
    return firstItem;
  }

  /**
   * Gets item view
   *
   * @return the cached view
   */
  public View getRecycledItem() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27277, new Class[0], View.class)) {
      return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27277, new Class[0], View.class);
    }
    return pollView(items);
  }

  /**
   * Gets empty item view
   *
   * @return the cached empty view
   */
  public View getRecycledEmptyItem() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27278, new Class[0], View.class)) {
      return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27278, new Class[0], View.class);
    }
    return pollView(emptyItems);
  }

  /**
   * Clears all views
   */
  public void clear() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27279, new Class[0], Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27279, new Class[0], Void.TYPE);
    } else {
      // The lists stay allocated but empty, so later recycling reuses them.
      if (items != null) {
        items.clear();
      }
      if (emptyItems != null) {
        emptyItems.clear();
      }
    }
  }
}
