/*
 * Supplies one shared, stateless touch listener that delegates each touch event to
 * SafeKeyboardController.access$2700 and returns its result.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewTouchListener implements View.OnTouchListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created when the class loads and returned by every getInstance call.
     */
    private static final ViewTouchListener instance = new ViewTouchListener();

    private ViewTouchListener() {
    }

    public static View.OnTouchListener getInstance() {
        return instance;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (PatchProxy.isSupport(new Object[]{view, motionEvent}, this, patchRedirect, false, 22512, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{view, motionEvent}, this, patchRedirect, false, 22512, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE)).booleanValue();
        }
        // Under the View.OnTouchListener contract, a true result marks the event as consumed, so
        // the view's own touch handling is skipped.
        return SafeKeyboardController.access$2700(view, motionEvent);
    }
}
