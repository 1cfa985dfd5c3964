package unnamed;

import rx.Observer;

/**
 * Hands the passport session's logins and logouts to UserController, which binds the new user and
 * tells its observers.
 */
public class InitObserversCallback implements Observer<SessionController.UserStoreEvent> {

    @Override
    public void onNext(SessionController.UserStoreEvent event) {
        if (event.type == SessionController.UserStoreEvent.Type.LOGIN) {
            UserController.getInstance().loginSuccessFromPassport(event.user);
        } else if (event.type == SessionController.UserStoreEvent.Type.LOGOUT) {
            UserController.getInstance().logoutFromPassport(event.user);
        }
    }

    @Override
    public void onError(Throwable e) {
        AppLogger.logErrorFormat("UserController", "login events failed: %s", new Object[]{e.getMessage()});
    }

    @Override
    public void onCompleted() {
    }
}
