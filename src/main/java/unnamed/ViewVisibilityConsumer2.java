/*
 * Consumer that sets the visibility of one View, fixed at create time, from each Integer it
 * receives. It works on any View, whereas ImageViewVisibilityConsumer is limited to ImageView.
 */
package unnamed;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ViewVisibilityConsumer2 implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final View view;

    private ViewVisibilityConsumer2(View view) {
        this.view = view;
    }

    public static Consumer create(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, 31402, new Class[]{View.class}, Consumer.class)) {
            return (Consumer)PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, 31402, new Class[]{View.class}, Consumer.class);
        } else {
            return new  ViewVisibilityConsumer2(view);
        }
    }

    public void call(Object value) {
        if (PatchProxy.isSupport(new Object[]{value}, this, patchRedirect, false, 31401, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{value}, this, patchRedirect, false, 31401, new Class[]{Object.class}, Void.TYPE);
        } else {
            // The value is expected to be a View visibility constant. Unboxing means null throws
            // NullPointerException, and setVisibility must run on the main thread.
            this.view.setVisibility((Integer) value);
        }
    }
}
