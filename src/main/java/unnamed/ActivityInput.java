package unnamed;

import rx.Observable;

/**
 * The stream that every factory and operator returns.
 */
public class ActivityInput<T> extends PayloadSource<T> {

    ActivityInput(Observable<T> observable) {
        super(observable);
    }

    /**
     * Emits the combiner's result of the latest items of both streams whenever either emits, once
     * each has emitted.
     */
    public static <T1, T2, R> ActivityInput<R> combineLatest(ObjectObservable<? extends T1> first,
            ObjectObservable<? extends T2> second, BiFunction<? super T1, ? super T2, ? extends R> combiner) {
        return new ActivityInput<R>(Observable.combineLatest(first.observable, second.observable, combiner));
    }

    /**
     * The same over four streams.
     */
    public static <T1, T2, T3, T4, R> ActivityInput<R> combineLatest(ObjectObservable<? extends T1> first,
            ObjectObservable<? extends T2> second, ObjectObservable<? extends T3> third, ObjectObservable<? extends T4> fourth,
            QuaternaryFunction<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> combiner) {
        return new ActivityInput<R>(Observable.combineLatest(first.observable, second.observable, third.observable,
                fourth.observable, combiner));
    }

    /**
     * Turns one stream into another, the rx Transformer.
     */
    public interface ActivityFactory<T, R> extends Function<ActivityInput<T>, ActivityInput<R>> {
    }
}
