package unnamed;

/**
 * Result of one request: its data, or that it failed.
 */
public interface RequestCallback<T> {

    void onSuccess(T data);

    void onError();
}
