package unnamed;

/**
 * Answer of a {@link TitansHandler} operation.
 */
public interface ResultCallback2<R> {
    void onSuccess(R result);

    void onFail(int errorCode, String errorMsg);
}
