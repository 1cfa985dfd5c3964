/*
 * Adapts Volley's error and response callbacks into one callback that subclasses complete through
 * handleResult, onMessage and onFailure. Both entry points call onStart first, then build a
 * user-facing message, falling back to fixed default text when none is available. A throwable from
 * any of these callbacks is printed and rethrown in debug builds; otherwise it goes to a handler
 * shared by all instances through a static field.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.android.volley.VolleyError;

/**
 * 错误处理：
 * 1）对于HTTP错误（网络错误或服务器没有正确返回），使用onMessage进行提示。
 * 2）对于服务器返回的错误，code!=0，使用服务器提供的msg进行提示。
 * 3）对于其它错误，使用默认消息进行提示。
 */
public abstract class ApiCallback<T> implements Listeners.ErrorListener, Listeners.Listener<ApiResponse> {

    /**
     * Static, so one handler serves every callback instance; while it is null, release-build
     * failures are dropped silently.
     */
    private static ExceptionHandler errorHandler;

    public static void setErrorHandler(ExceptionHandler errorHandler) {
        ApiCallback.errorHandler = errorHandler;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            onStart();
            onMessage(getErrorMessage(error)); //官方HTTP错误，直接提示文案
        } catch (Throwable t) {
            // Debug builds print and rethrow. Release builds pass the throwable to errorHandler,
            // if one is set.
            if (DebugConfig.DEBUG) {
                //API调试阶段：协助排查BUG，直接退出。
                t.printStackTrace();
                throw t;
            }

            if (errorHandler != null) {
                errorHandler.handle(t);
            }
        }
    }

    @NonNull
    private String getErrorMessage(@Nullable ApiResponse response) {
        // Uses the server's msg only when the response exists and msg is non-empty; a null
        // response or an empty msg falls back to the default text.
        if (response != null && !TextUtils.isEmpty(response.msg)) {
            return response.msg;
        } else {
            return "加载数据失败，请稍后重试";
        }
    }

    @NonNull
    private String getErrorMessage(@Nullable VolleyError error) {
        if (error != null) {
            String message = error.getMessage();
            if (!TextUtils.isEmpty(message)) {
                return message;
            }
        }
        return "您的手机网络不太顺畅哦~";
    }

    public void onStart() {
    }

    @Override
    public void onResponse(ApiResponse response) {
        try {
            onStart();
            // Computed before the null check so that even a null response still gives onFailure a
            // non-null message.
            String message = getErrorMessage(response);
            if (response == null) {
                onFailure(message);
                return;
            }

            T t;
            try {
                t = (T) response.data;
            } catch (ClassCastException e) {
                onFailure(message);
                return;
            }
            // The code is passed on without checking, so the subclass decides what counts as
            // success.
            handleResult(response.code, t, message, response);

        } catch (Throwable t) {
            if (DebugConfig.DEBUG) {
                //API调试阶段：协助排查BUG，直接退出。
                t.printStackTrace();
                throw t;
            }

            if (errorHandler != null) {
                errorHandler.handle(t);
            }
        }
    }

    /**
     * Receives every non-null response, whatever its code.
     */
    public abstract void handleResult(int code, @Nullable T t, @NonNull String message, @NonNull ApiResponse response);

    /**
     * HTTP错误信息（比如网络错误或者API出错），文案不能识别时候，给出默认文案“您的手机网络不太顺畅哦~”
     *
     * @param message 错误信息
     */
    public abstract void onMessage(@NonNull String message);

    /**
     * 服务器业务错误，code!=0，使用服务器提供的msg进行提示
     *
     * @param message 错误信息
     */
    public abstract void onFailure(@NonNull String message);

}
