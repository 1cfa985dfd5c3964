/*
 * Holds an owner reference and a one-way cancellation flag: once cancel has been called,
 * isCancelled stays true.
 */
package unnamed;

public abstract class BaseApi {
    protected ApiOwner owner;

    private boolean cancelled = false;
    // 获取拥有者
    public final ApiOwner getOwner() {
        return owner;
    }

    // 取消
    public final void cancel() {
        cancelled = true;
    }

    // 是否已被取消
    public final boolean isCancelled() {
        return cancelled;
    }
}
