package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A run of count consecutive ints starting at start; the default constructor gives an empty range
 * at 0.
 */
public class IntRange {
  public static ChangeQuickRedirect changeQuickRedirect;

  private int start;
  private int count;

  public IntRange() {
    this(0, 0);
  }

  public IntRange(int start, int count) {
    this.start = start;
    this.count = count;
  }

  public int getStart() {
    return this.start;
  }

  /**
   * Checks whether the int is contained in the range.
   *
   * @param number Number to be checked
   * @return Flag indicating whether the number is contained in the range
   */
  public boolean contains(int number) {
    if (PatchProxy.isSupport(new Object[]{new Integer(number)}, this, changeQuickRedirect, false, 27273, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
      return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(number)}, this, changeQuickRedirect, false, 27273, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
    }
    // Both ends are inclusive: start 3 with count 4 contains 3 through 6.
    return number >= getStart()
            && number <= getEnd();
  }

  /**
   * Returns the end integer of the range.
   *
   * @return The last element of the range
   */
  public int getEnd() {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 27272, new Class[0], Integer.TYPE)) {
      return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 27272, new Class[0], Integer.TYPE)).intValue();
    }
    // Count 0 gives an end one below start, so contains is false for every number.
    return getStart() + getCount() - 1;
  }

  /**
   * Return the size of the range.
   *
   * @return Size of the range
   */
  public int getCount() {
    return count;
  }
}
