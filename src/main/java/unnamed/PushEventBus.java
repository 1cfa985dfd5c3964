package unnamed;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * The push channel's event bus: the push service and the tunnel post android Messages here and
 * each reads the kinds it wants with toObservable.
 */
public class PushEventBus {
    private static PushEventBus instance = new PushEventBus();

    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    public static PushEventBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        subject.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> type) {
        return subject.ofType(type);
    }
}
