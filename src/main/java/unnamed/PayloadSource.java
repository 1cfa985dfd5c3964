/*
 * Wraps an RxJava 1 Observable in the app's stream types. Each operator calls the matching
 * Observable method on the wrapped observable and wraps the result in a new ActivityInput, leaving
 * this object unchanged so calls can be chained. Other app streams are read through their
 * observable field, and unwrap does the same for functions returning them.
 */
package unnamed;

import rx.Notification;
import rx.Observable;
import rx.Scheduler;

/**
 * A stream with its operators; each returns a new {@link ActivityInput}. A function that
 * returns streams (flatMap, switchMap) may return any of the app's stream types.
 */
public class PayloadSource<T> extends ObjectObservable<T> {

    PayloadSource(Observable<T> observable) {
        super(observable);
    }

    public static <T> ActivityInput<T> just(T value) {
        return new ActivityInput<T>(Observable.just(value));
    }

    /**
     * A stream that completes at once, with no items.
     */
    public static <T> ActivityInput<T> empty() {
        return new ActivityInput<T>(Observable.<T>empty());
    }

    public static <T> ActivityInput<T> error(Throwable error) {
        return new ActivityInput<T>(Observable.<T>error(error));
    }

    public final <R> ActivityInput<R> map(Function<? super T, ? extends R> function) {
        return new ActivityInput<R>(observable.map(function));
    }

    public final ActivityInput<T> filter(Function<? super T, Boolean> predicate) {
        return new ActivityInput<T>(observable.filter(predicate));
    }

    public final ActivityInput<T> take(int count) {
        return new ActivityInput<T>(observable.take(count));
    }

    public final ActivityInput<T> startWith(T value) {
        return new ActivityInput<T>(observable.startWith(value));
    }

    /**
     * An item passes only if its key was not seen before in this subscription; every key seen is
     * kept.
     */
    public final <K> ActivityInput<T> distinct(Function<? super T, ? extends K> keySelector) {
        return new ActivityInput<T>(observable.distinct(keySelector));
    }

    /**
     * The first item passes unchanged, then each running result: items 1, 2, 3 with addition give
     * 1, 3, 6.
     */
    public final ActivityInput<T> scan(BiFunction<T, T, T> accumulator) {
        return new ActivityInput<T>(observable.scan(accumulator));
    }

    /**
     * Items of this stream that arrive before the other stream has emitted anything are dropped.
     */
    public final <U, R> ActivityInput<R> withLatestFrom(ObjectObservable<? extends U> other,
            BiFunction<? super T, ? super U, ? extends R> combiner) {
        return new ActivityInput<R>(observable.withLatestFrom(other.observable, combiner));
    }

    /**
     * Inner streams run concurrently and their items are merged in arrival order.
     */
    public final <R> ActivityInput<R> flatMap(Function<? super T, ? extends ObjectObservable<? extends R>> function) {
        return new ActivityInput<R>(observable.flatMap(unwrap(function)));
    }

    /**
     * A new item unsubscribes the inner stream of the previous one, so only the latest inner
     * stream's items are passed on.
     */
    public final <R> ActivityInput<R> switchMap(Function<? super T, ? extends ObjectObservable<? extends R>> function) {
        return new ActivityInput<R>(observable.switchMap(unwrap(function)));
    }

    /**
     * The items until the other stream first emits.
     */
    public final ActivityInput<T> takeUntil(ObjectObservable<?> other) {
        return new ActivityInput<T>(observable.takeUntil(other.observable));
    }

    /**
     * On an error, the stream the function makes of it in its place.
     */
    public final ActivityInput<T> onErrorResumeNext(final Function<Throwable, ? extends ObjectObservable<? extends T>> function) {
        // The explicit type arguments fix unwrap's input to Throwable so the adapter matches the
        // error handler onErrorResumeNext expects.
        return new ActivityInput<T>(observable.onErrorResumeNext(PayloadSource.<Throwable, T>unwrap(function)));
    }

    public final ActivityInput<T> subscribeOn(Scheduler scheduler) {
        // Sets where the subscription and the source's work run; observeOn below moves item
        // delivery instead.
        return new ActivityInput<T>(observable.subscribeOn(scheduler));
    }

    public final ActivityInput<T> observeOn(Scheduler scheduler) {
        return new ActivityInput<T>(observable.observeOn(scheduler));
    }

    /**
     * The latest items of both streams, combined, whenever either emits.
     */
    public final <U, R> ActivityInput<R> combineLatestWith(ObjectObservable<? extends U> other,
            BiFunction<? super T, ? super U, ? extends R> combiner) {
        // Delegates with this stream as the first source, so the combiner gets this stream's item
        // first.
        return ActivityInput.combineLatest(this, other, combiner);
    }

    /**
     * Each event, values, the error and the completion, as a {@link Payload2}.
     */
    public final ActivityInput<Payload2<T>> materialize() {
        // RxJava's Notification is wrapped as Payload2; after the completion or error notification
        // the resulting stream itself completes normally.
        return new ActivityInput<Payload2<T>>(observable.materialize().map(new rx.functions.Func1<Notification<T>, Payload2<T>>() {
            @Override
            public Payload2<T> call(Notification<T> notification) {
                return new Payload2<T>(notification);
            }
        }));
    }

    private static <T, R> rx.functions.Func1<T, Observable<? extends R>> unwrap(
            final Function<? super T, ? extends ObjectObservable<? extends R>> function) {
        return new rx.functions.Func1<T, Observable<? extends R>>() {
            @Override
            public Observable<? extends R> call(T value) {
                return function.call(value).observable;
            }
        };
    }
}
