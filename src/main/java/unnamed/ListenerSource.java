package unnamed;

import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * A stream that emits what is handed to it, to the subscribers it has at that moment.
 */
public class ListenerSource<T> extends ActivityInput<T> implements Observer<T> {

    private final Subject<T, T> subject;

    private ListenerSource(Subject<T, T> subject) {
        super(subject);
        this.subject = subject;
    }

    public static <T> ListenerSource<T> newInstance() {
        return new ListenerSource<T>(PublishSubject.<T>create().toSerialized());
    }

    @Override
    public void onNext(T value) {
        subject.onNext(value);
    }

    @Override
    public void onError(Throwable e) {
        subject.onError(e);
    }

    @Override
    public void onCompleted() {
        subject.onCompleted();
    }
}
