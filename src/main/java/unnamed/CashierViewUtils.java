/*
 * Static view helpers for a cashier screen. resolveCashierColor looks a key up in a map supplied
 * by PayConfigManager's provider and returns -1 when nothing is found. applyButtonStyle relies on
 * that -1 to decide which styles to apply, and focusView and measureView act on one View directly.
 * Each method first asks PatchProxy whether a Robust patch covers it and, if so, returns the
 * patched result instead of running its own body.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.Button;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

import unnamed.CashierResources.CashierResKey;

public final class CashierViewUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static int resolveCashierColor(CashierResKey colorKey) {
        if (PatchProxy.isSupport(new Object[]{colorKey}, null, patchRedirect, true, 22762, new Class[]{CashierResKey.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{colorKey}, null, patchRedirect, true, 22762, new Class[]{CashierResKey.class}, Integer.TYPE)).intValue();
        } else if (PayConfigManager.getProvider() == null || PayConfigManager.getProvider().registerJsHandlers() == null) {
            return -1;
        } else {
            Map<?, ?> maps = PayConfigManager.getProvider().registerJsHandlers();
            if (maps.containsKey(colorKey)) {
                return ((Integer) maps.get(colorKey)).intValue();
            }
            return -1;
        }
    }

    public static void focusView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, 22761, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, 22761, new Class[]{View.class}, Void.TYPE);
            return;
        }
        // requestFocus only succeeds in touch mode when the view is focusable in touch mode, so
        // the flag is switched on just for the request and off again afterwards.
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setFocusableInTouchMode(false);
    }

    public static boolean applyButtonStyle(Context context, Button button) {
        boolean applied = false;
        if (PatchProxy.isSupport(new Object[]{context, button}, null, patchRedirect, true, 22763, new Class[]{Context.class, Button.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{context, button}, null, patchRedirect, true, 22763, new Class[]{Context.class, Button.class}, Boolean.TYPE)).booleanValue();
        }
        int bgResId = resolveCashierColor(CashierResKey.CASHIER__SUBBTN_BG);
        int textColorResId = resolveCashierColor(CashierResKey.CASHIER__SUBBTN_TEXT_COLOR);
        if (context == null) {
            return false;
        }
        // Example: if the background lookup returns an id and the text lookup returns -1, only the
        // background is set and the result is still true. The result is false only when both
        // lookups return -1 or the context is null.
        if (bgResId >= 0 || textColorResId >= 0) {
            if (bgResId >= 0) {
                button.setBackgroundResource(bgResId);
            }
            if (textColorResId >= 0) {
                button.setTextColor(context.getResources().getColor(textColorResId));
            }
            applied = true;
        }
        return applied;
    }

    public static int[] measureView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, null, patchRedirect, true, 22765, new Class[]{View.class}, int[].class)) {
            return (int[]) PatchProxy.accessDispatch(new Object[]{view}, null, patchRedirect, true, 22765, new Class[]{View.class}, int[].class);
        }
        int[] size = new int[]{0, 0};
        if (view == null) {
            return size;
        }
        // Mode 0 is MeasureSpec.UNSPECIFIED, so the view reports its preferred size with no parent
        // limit.
        view.measure(MeasureSpec.makeMeasureSpec(0, 0), MeasureSpec.makeMeasureSpec(0, 0));
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        size[0] = width;
        size[1] = height;
        return size;
    }
}
