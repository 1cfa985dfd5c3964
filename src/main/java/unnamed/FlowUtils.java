/*
 * Static helpers for the stream code in this package. zipWithCount thins one stream by the item
 * count of another, and combineFlows joins two streams taken from AppEnvironment. The
 * package-private one-liners are the bodies that the singleton Function and BiFunction classes
 * delegate to. Several of the private bodies first check the changeQuickRedirect hook and return a
 * patched result when one applies.
 */
package unnamed;

import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FlowUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    static Pair makePair(Object value, Integer count) {
        return pairOf(value, count);
    }
    static ActivityInput identity(ActivityInput flow) {
        return sameFlow(flow);
    }
    /**
     * Used as the scan accumulator: the right argument is ignored, so each step adds exactly one
     * to the running total.
     */
    static Integer addOne(Integer left, Integer right) {
        return increment(left, right);
    }
    /**
     * Counts start at 0 through startWith, and the scan of ones then gives 1, 2, 3. Each source
     * item is paired with the latest count, and distinct keys on that count. For example, source
     * items a and b, then one item from other, then source items c and d, yield a (count 0) and c
     * (count 1); b and d repeat a count and are dropped.
     */
    public static <T, R> ActivityInput<T> zipWithCount(ActivityInput<T> source, ActivityInput<R> other) {
        if (PatchProxy.isSupport(new Object[]{source, other}, null, changeQuickRedirect, true, 31879,
                new Class[]{ActivityInput.class, ActivityInput.class}, ActivityInput.class)) {
            return (ActivityInput) PatchProxy.accessDispatch(new Object[]{source, other}, null, changeQuickRedirect, true, 31879,
                    new Class[]{ActivityInput.class, ActivityInput.class}, ActivityInput.class);
        }
        // counts the items of other (starting at 0) and pairs that count with the items of source
        return (ActivityInput<T>)source.withLatestFrom(other.map(ConstantOneFunc.getInstance()).scan(SumFunc.getInstance()).startWith(0), PairWithCountFunc.getInstance()).distinct(SecondFunc.getInstance()).map(FirstFunc.getInstance());
    }
    /**
     * combiner receives the latest value of each of the two streams and returns a stream; the
     * flatMap with an identity function flattens those inner streams into one result stream.
     */
    public static <R> ActivityInput<R> combineFlows(BiFunction<String, String, ActivityInput<R>> combiner) {
        if (PatchProxy.isSupport(new Object[]{combiner}, null, changeQuickRedirect, true, 31881,
                new Class[]{BiFunction.class}, ActivityInput.class)) {
            return (ActivityInput) PatchProxy.accessDispatch(new Object[]{combiner}, null, changeQuickRedirect, true, 31881,
                    new Class[]{BiFunction.class}, ActivityInput.class);
        }

            StringSource stringSource = AppEnvironment.getInstance().getStringSource();
            CachedStringSource cachedSource = AppEnvironment.getInstance().getCachedSource();

            return ActivityInput.combineLatest(stringSource.observe(), cachedSource.getResult(), combiner)
                    .flatMap(ObservableIdentityFunc.getInstance());
    }
    static Integer one(Object value) {
        return toOne(value);
    }

    static Object first(Pair pair) {
        return pair.first;
    }
    static Integer second(Pair pair) {
        return (Integer) pair.second;
    }

    private static Pair pairOf(Object value, Integer count) {
        if (PatchProxy.isSupport(new Object[]{value, count}, null, changeQuickRedirect, true, 31883,
                new Class[]{Object.class, Integer.class}, Pair.class)) {
            return (Pair) PatchProxy.accessDispatch(new Object[]{value, count}, null, changeQuickRedirect, true, 31883,
                    new Class[]{Object.class, Integer.class}, Pair.class);
        }
        return new Pair(value, count);
    }
    private static ActivityInput sameFlow(ActivityInput flow) {
        return flow;
    }
    private static Integer increment(Integer left, Integer right) {
        if (PatchProxy.isSupport(new Object[]{left, right}, null, changeQuickRedirect, true, 31884,
                new Class[]{Integer.class, Integer.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{left, right}, null, changeQuickRedirect, true, 31884,
                    new Class[]{Integer.class, Integer.class}, Integer.class);
        }
        // left is the running count, so 0 followed by one item gives 1; a null left throws
        // NullPointerException on unboxing.
        return left + 1;
    }
    private static Integer toOne(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, null, changeQuickRedirect, true, 31885,
                new Class[]{Object.class}, Integer.class)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{value}, null, changeQuickRedirect, true, 31885,
                    new Class[]{Object.class}, Integer.class);
        }
        return 1;
    }
}
