/*
 * Hides or shows the soft keyboard through the system InputMethodManager. Both hide paths reduce
 * to a window token and meet in hideSoftInput, while showKeyboard asks the manager directly for
 * the given view. Each method first routes to a Robust patch when PatchProxy reports one.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class KeyboardUtils {
  public static ChangeQuickRedirect changeQuickRedirect;

  public static void hideKeyboard(Activity activity) {
    if (PatchProxy.isSupport(new Object[]{activity}, null, changeQuickRedirect, true, 27909, new Class[]{Activity.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{activity}, null, changeQuickRedirect, true, 27909, new Class[]{Activity.class}, Void.TYPE);
      return;
    }
    // Only the focused view is asked for a token; with nothing focused the call returns without
    // doing anything.
    View view = activity.getCurrentFocus();
    if (view != null) {
      IBinder token = view.getWindowToken();
      // A view not attached to a window has a null token, and the hide request is skipped in that
      // case.
      if (token != null) {
        hideSoftInput(activity, token);
      }
    }
  }

  private static void hideSoftInput(Context context, IBinder token) {
    if (PatchProxy.isSupport(new Object[]{context, token}, null, changeQuickRedirect, true, 27911, new Class[]{Context.class, IBinder.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{context, token}, null, changeQuickRedirect, true, 27911, new Class[]{Context.class, IBinder.class}, Void.TYPE);
      return;
    }
    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flag 0 asks for the keyboard to be hidden, not only when it was shown implicitly.
    imm.hideSoftInputFromWindow(token, 0);
  }

  public static void hideKeyboard(View view) {
    if (PatchProxy.isSupport(new Object[]{view}, null, changeQuickRedirect, true, 27910, new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{view}, null, changeQuickRedirect, true, 27910, new Class[]{View.class}, Void.TYPE);
      return;
    }
    Context context = view.getContext();
    IBinder token = view.getWindowToken();
    // view.getContext() is read again for the call; the check above covers it, since the same view
    // supplies both values.
    if (context != null && token != null) {
      hideSoftInput(view.getContext(), token);
    }
  }

  public static void showKeyboard(View editText) {
    if (PatchProxy.isSupport(new Object[]{editText}, null, changeQuickRedirect, true, 27913, new Class[]{View.class}, Void.TYPE)) {
      PatchProxy.accessDispatch(new Object[]{editText}, null, changeQuickRedirect, true, 27913, new Class[]{View.class}, Void.TYPE);
      return;
    }
    InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    // Flag 0 passes no extra show options to the manager.
    imm.showSoftInput(editText, 0);
  }
}
