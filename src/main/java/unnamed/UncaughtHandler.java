/*
 * Installs itself as the JVM-wide default uncaught-exception handler, sends each uncaught
 * exception to one static ExceptionListener, then hands it on to whichever handler was the default
 * before. setListener is the entry point: only the first listener is kept and it triggers
 * installation.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class UncaughtHandler implements Thread.UncaughtExceptionHandler {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    /**
     * Static, so one listener serves all instances.
     */
    private static ExceptionListener listener = null;
    /**
     * The handler that was the default before installation; null if there was none.
     */
    private static Thread.UncaughtExceptionHandler defaultHandler = null;

    public UncaughtHandler() {
        super();
    }

    private void installHandler() {
        if(!PatchProxy.isSupport(new Object[0], this, UncaughtHandler.changeQuickRedirect, false, 29572, new Class[0], Void.TYPE)) {
            Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
            // A previous installation leaves the chain as it is, so this handler does not end up
            // calling itself.
            if(UncaughtHandler.defaultHandler != null) {
                return;
            }

            UncaughtHandler.defaultHandler = previous;
            Thread.setDefaultUncaughtExceptionHandler(this);
            return;
        }

        PatchProxy.accessDispatch(new Object[0], this, UncaughtHandler.changeQuickRedirect, false, 29572, new Class[0], Void.TYPE);
    }

    public void setListener(ExceptionListener listener) {
        if(!PatchProxy.isSupport(new Object[]{listener}, this, UncaughtHandler.changeQuickRedirect, false, 29569, new Class[]{ExceptionListener.class}, Void.TYPE)) {
            // Later listeners are ignored once one is set, even from other instances.
            if(UncaughtHandler.listener != null) {
                return;
            }

            UncaughtHandler.listener = listener;
            this.installHandler();
            return;
        }

        PatchProxy.accessDispatch(new Object[]{listener}, this, UncaughtHandler.changeQuickRedirect, false, 29569, new Class[]{ExceptionListener.class}, Void.TYPE);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        if(!PatchProxy.isSupport(new Object[]{thread, throwable}, this, UncaughtHandler.changeQuickRedirect, false, 29571, new Class[]{Thread.class, Throwable.class}, Void.TYPE)) {
            // The listener runs first so the crash is reported before the previous handler gets
            // control.
            if(UncaughtHandler.listener != null) {
                UncaughtHandler.listener.onException(thread, throwable);
            }

            // Pass the crash on to the handler that was installed before
            if(UncaughtHandler.defaultHandler != null) {
                UncaughtHandler.defaultHandler.uncaughtException(thread, throwable);
            }

            return;
        }

        PatchProxy.accessDispatch(new Object[]{thread, throwable}, this, UncaughtHandler.changeQuickRedirect, false, 29571, new Class[]{Thread.class, Throwable.class}, Void.TYPE);
    }
}
