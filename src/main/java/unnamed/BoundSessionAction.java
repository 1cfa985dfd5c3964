/*
 * Binds a SessionController to one Operation so the pair can be passed around as an ObjectAction.
 * Invoking call later hands the stored operation and the incoming subscriber to the controller's
 * subscribeOperation.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import unnamed.SessionController.Operation;

public final class BoundSessionAction implements ObjectAction {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final SessionController source;
    private final Operation handler;

    private BoundSessionAction(SessionController sessionController, Operation operation) {
        this.source = sessionController;
        this.handler = operation;
    }

    /**
     * Factory used instead of the private constructor; both arguments are stored as given, with no
     * null checks.
     */
    public static ObjectAction create(SessionController sessionController, Operation operation) {
        if (PatchProxy.isSupport(new Object[]{sessionController, operation}, null, changeQuickRedirect, true, 31782, new Class[]{SessionController.class, Operation.class}, ObjectAction.class)) {
            return (ObjectAction) PatchProxy.accessDispatch(new Object[]{sessionController, operation}, null, changeQuickRedirect, true, 31782, new Class[]{SessionController.class, Operation.class}, ObjectAction.class);
        }
        return new BoundSessionAction(sessionController, operation);
    }

    public void call(Object subscriber) {
        if (PatchProxy.isSupport(new Object[]{subscriber}, this, changeQuickRedirect, false, 31781, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{subscriber}, this, changeQuickRedirect, false, 31781, new Class[]{Object.class}, Void.TYPE);
        } else {
            // The argument is cast to Subscriber, so any other type passed here fails with
            // ClassCastException before the controller is reached.
            this.source.subscribeOperation(this.handler, (Subscriber) subscriber);
        }
    }
}
