package unnamed;

import rx.Notification;

/**
 * One event of a stream: a value, an error or the completion. The adapters read it under several
 * names: the value also as payload, result, body, first, extract and unwrap; the error also as
 * second; the kind of event as state or status, and its number as code or index.
 */
public final class Payload2<T> {

    private final Notification<T> notification;

    Payload2(Notification<T> notification) {
        this.notification = notification;
    }

    public T getValue() {
        return notification.getValue();
    }

    public boolean hasValue() {
        return notification.hasValue();
    }

    public Throwable getError() {
        return notification.getThrowable();
    }

    public boolean hasError() {
        return notification.isOnError();
    }

    public boolean isCompleted() {
        return notification.isOnCompleted();
    }

    public Notification.Kind getState() {
        return notification.getKind();
    }

    public Notification.Kind getStatus() {
        return getState();
    }

    public int getCode() {
        return getState().ordinal();
    }

    public int getIndex() {
        return getCode();
    }

    public T getPayload() {
        return getValue();
    }

    public T getResult() {
        return getValue();
    }

    public T getBody() {
        return getValue();
    }

    public T first() {
        return getValue();
    }

    public T extract() {
        return getValue();
    }

    public T unwrap() {
        return getValue();
    }

    public Throwable second() {
        return getError();
    }
}
