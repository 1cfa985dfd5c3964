/*
 * Passes each OAuthResult it receives to the onNext method of the ListenerSource given to create,
 * so that listener can sit at the end of a Consumer chain. The constructor is private, so create
 * is the only way in, and both methods defer to a PatchProxy patch when one exists.
 */
package unnamed;

import com.meituan.passport.pojo.OAuthResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ObserverConsumer implements Consumer {

    public static ChangeQuickRedirect changeQuickRedirect;
    private final ListenerSource observer;

    private ObserverConsumer(ListenerSource observer) {
        this.observer = observer;
    }

    public static Consumer create(ListenerSource observer) {
        if (PatchProxy.isSupport(new Object[]{observer}, null, changeQuickRedirect, true, 31512, new Class[]{ListenerSource.class}, Consumer.class)) {
            return (Consumer) PatchProxy.accessDispatch(new Object[]{observer}, null, changeQuickRedirect, true, 31512, new Class[]{ListenerSource.class}, Consumer.class);
        } else {
            return new ObserverConsumer(observer);
        }
    }

    @Override
    public void call(Object result) {
        if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 31511, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 31511, new Class[]{Object.class}, Void.TYPE);
        } else {
            // A value that is not an OAuthResult throws ClassCastException. Nothing checks
            // observer for null at creation, so a null observer fails only here.
            observer.onNext((OAuthResult) result);
        }
    }
}
