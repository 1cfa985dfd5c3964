package unnamed;

import rx.Observable;
import rx.Subscription;

/**
 * A stream: a wrapper over an rx Observable, whose operators are final, so that the app's
 * operators return the app's stream types. Every stream that the factories and operators make is
 * an {@link ActivityInput}, which is also a {@link PayloadSource} and an ObjectObservable.
 */
public class ObjectObservable<T> {

    final Observable<T> observable;

    ObjectObservable(Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * A stream that runs the action for each subscriber, handing it a {@link Subscriber}.
     */
    public static <T> ActivityInput<T> create(final unnamed.ObjectAction<T> action) {
        return new ActivityInput<T>(Observable.unsafeCreate(new Observable.OnSubscribe<T>() {
            @Override
            public void call(rx.Subscriber<? super T> subscriber) {
                action.call(new Subscriber<T>(subscriber));
            }
        }));
    }

    public final Subscription subscribe(rx.functions.Action1<? super T> onNext,
            rx.functions.Action1<Throwable> onError, rx.functions.Action0 onCompleted) {
        return observable.subscribe(onNext, onError, onCompleted);
    }

    public final Subscription subscribe(rx.functions.Action1<? super T> onNext) {
        return observable.subscribe(onNext);
    }

    public final Subscription subscribe(rx.Observer<? super T> observer) {
        return observable.subscribe(observer);
    }

    /**
     * Another name for {@link unnamed.ObjectAction}.
     */
    public interface ObjectAction<T> extends unnamed.ObjectAction<T> {
    }
}
