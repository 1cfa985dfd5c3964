/*
 * Adapts ApiCallback for single-object results. handleResult calls onSuccess only when the code is
 * 0 and the data is non-null, and otherwise calls onFailure. onFailure and onMessage default to
 * no-ops, so a subclass needs only onSuccess.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * 返回对象的Callback。
 */
public abstract class ObjectCallback<T> extends ApiCallback<T> {

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void handleResult(int code, @Nullable T t, @NonNull String message, @NonNull ApiResponse response) {
        // For example, code 0 with a missing data object gives a null t, so the result goes to
        // onFailure with the server msg or the default text.
        if (code == 0 && t != null) {
            onSuccess(t);
        } else {
            onFailure(message);
        }
    }

    @Override
    public void onFailure(@NonNull String message) {
    }

    /**
     * 服务返回成功，正确返回想要的数据模型
     */
    public abstract void onSuccess(@NonNull T t);

    @Override
    public void onMessage(@NonNull String message) {
    }

}
