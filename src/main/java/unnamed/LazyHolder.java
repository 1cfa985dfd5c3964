/*
 * Caches one value per holder, built by the subclass's create() on first get() and shared by all
 * later callers and threads.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class LazyHolder<T> {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Volatile so a thread that skips the lock still sees a fully published value.
     */
    private volatile T value;

    public abstract T create();

    // Double-checked lazy initialization of the held value.
    public T get() {
        if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, 25592, new Class[0], Object.class)) {
            return (T) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, 25592, new Class[0], Object.class);
        }
        if (this.value == null) {
            synchronized (this) {
                if (this.value == null) {
                    // If create() returns null, nothing is cached and the next get() calls
                    // create() again.
                    this.value = create();
                }
            }
        }
        return this.value;
    }
}
