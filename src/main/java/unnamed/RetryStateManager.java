/*
 * Tracks the error state of server responses and a timed wait period. handleResponse records
 * server-error codes 500 and 555 and reports them to the listener if one is set.
 * handleRetryResponse treats codes 801 and 802 as a wait: it reads a wait time in seconds from the
 * response data, and scheduleRetry posts a delayed task on a Handler that clears errorCode and
 * retrying when it fires. getErrorMessage and isRetrying read back the shared fields these methods
 * set. Every instance method except isRetrying first lets PatchProxy redirect the call.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.AppApplication;
import com.sankuai.meituan.takeoutnew.R;

public class RetryStateManager {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Application context read when the object is constructed, used only to load the fallback
     * error string.
     */
    private Context appContext = AppApplication.instance;

    private int errorCode = 0;
    private String message;
    /**
     * True while a wait period is pending. handleRetryResponse and scheduleRetry set it, and the
     * delayed task or a non-wait response clears it.
     */
    private boolean retrying = false;
    private int delayMillis = 0;//延迟重试的时间，单位毫秒
    /**
     * Created by the first scheduleRetry with a wait, and bound to that calling thread's Looper,
     * so that thread must have one.
     */
    private Handler handler;//延迟重试的消息
    /**
     * When not null, handleResponse reports server errors to it through onError.
     */
    private CodeMessageCallback listener = null;

    /**
     * 是否是服务异常
     *
     * @param code
     * @return
     */
    public static boolean isServerError(int code) {
            // Example: 555 gives true, while 503 gives false.
            if (code != 500 && code != 555) {
                return false;
            }
            return true;
    }

    /**
     * 是否是不可达错误
     *
     * @param code
     * @return
     */
    public static boolean isNotAcceptable(int code) {
        return code == 406;
    }

    /**
     * 处理服务异常
     *
     * @param response
     * @return true: 已经进行处理，调用方不需要继续处理了; false: 未处理，调用方可以进行下一步处理
     */
    public boolean handleResponse(ApiResponse response) {
        boolean handled = false;
        if (PatchProxy.isSupport(new Object[]{response}, this, changeRedirect, false, 10279, new Class[]{ApiResponse.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{response}, this, changeRedirect, false, 10279, new Class[]{ApiResponse.class}, Boolean.TYPE)).booleanValue();
        } else if (response == null) {
            // A null response is reported as already handled.
            return true;
        } else {
            // Only 500 and 555 are consumed here. Any other code returns false and leaves the
            // stored code, message and flag unchanged.
            if (isServerError(response.code)) {
                this.errorCode = response.code;
                this.message = response.msg;
                this.retrying = false;
                if (this.listener != null) {
                    this.listener.onError(this.errorCode, this.message);
                }

                return true;
            }
            return handled;
        }
    }

    /**
     * 获取错误描述
     *
     * @return
     */
    public String getErrorMessage() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 10281, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 10281, new Class[0], String.class);
        }
        // Falls back to the string resource when no message was stored or it is empty. The result
        // is cached in message, so later calls return the same text until a response overwrites
        // it.
        if (TextUtils.isEmpty(message)) {
            message = appContext.getString(R.string.takeout_loading_fail_try_afterwhile);
        }
        return message;
    }

    /**
     * 处理服务器轮询请求返回结果
     *
     * @param response
     * @return true: 需要继续等待; false: 继续执行后续逻辑
     */
    public boolean handleRetryResponse(ApiResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, changeRedirect, false, 10280, new Class[]{ApiResponse.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{response}, this, changeRedirect, false, 10280, new Class[]{ApiResponse.class}, Boolean.TYPE)).booleanValue();
        } else if (response == null) {
            // A null response returns true, so the caller keeps waiting.
            return true;
        } else {
            if (response.code == 801 || response.code == 802) {
                this.retrying = true;
                // The data must be a WaitableResponse for these codes. Its wait time is in
                // seconds: a value of 3 becomes 3000 ms.
                this.delayMillis = ((WaitableResponse) response.data).getWaitTime() * 1000;
                scheduleRetry();
            } else {
                this.retrying = false;
            }
            // Message and code are stored for every non-null response, including those that end
            // the wait.
            this.message = response.msg;
            this.errorCode = response.code;
            return this.retrying;
        }
    }

    private void scheduleRetry() {
        if (!PatchProxy.isSupport(new Object[0], this, changeRedirect, false, 10282, new Class[0], Void.TYPE)) {
            // A positive delay reposts the single retryTask after removing any pending post, so
            // the wait restarts from this call. A delay of zero or less (for example, a wait time
            // of 0) ends the wait at once, and handleRetryResponse then returns false.
            if (this.delayMillis > 0) {
                this.retrying = true;
                if (this.handler == null) {
                    this.handler = new Handler();
                    this.handler.postDelayed(this.retryTask, (long) this.delayMillis);
                } else {
                    this.handler.removeCallbacks(this.retryTask);
                    this.handler.postDelayed(this.retryTask, (long) this.delayMillis);
                }
            } else {
                this.errorCode = 0;
                this.retrying = false;
            }
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, 10282, new Class[0], Void.TYPE);
        }
    }

    // 延迟结束后重置重试状态
    private Runnable retryTask = new Runnable() {
        @Override
        public void run() {
            // Runs on the handler's thread after the delay. It clears code and flag but keeps
            // message, so getErrorMessage still returns the last text.
            RetryStateManager.this.errorCode = 0;
            RetryStateManager.this.retrying = false;
        }
    };

    public boolean isRetrying() {
        return this.retrying;
    }
}
