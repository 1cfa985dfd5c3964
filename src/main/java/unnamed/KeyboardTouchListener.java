/*
 * Routes touch events from any view it is set on to SafeKeyBoardView.a, and reports that method's
 * result as its own; under the View.OnTouchListener contract, true marks the event as consumed.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.android.paycommon.lib.widgets.SafeKeyBoardView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyboardTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect redirect;

    /**
     * One shared object serves every view because the listener holds no state of its own.
     */
    private static final KeyboardTouchListener instance = new KeyboardTouchListener();

    private KeyboardTouchListener() {
    }

    public static View.OnTouchListener getInstance() {
        return instance;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // When PatchProxy.isSupport accepts this call, the result of PatchProxy.accessDispatch is
        // returned and the forwarding below is skipped.
        if ( PatchProxy.isSupport(new Object[]{v, event}, this, redirect, false, 22412, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE) ) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{v, event}, this, redirect, false, 22412, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        return SafeKeyBoardView.a(v, event);
    }
}
