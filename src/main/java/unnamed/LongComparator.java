/*
 * Three-way comparison of two longs, returning -1, 0 or 1.
 */
package unnamed;

public class LongComparator {
    public static int compare(long x, long y) {
        if (x < y) {
            return -1;
        }
        return x == y ? 0 : 1;
    }
}
