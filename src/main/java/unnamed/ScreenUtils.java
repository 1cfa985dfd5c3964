/*
 * Converts dp values to pixels and reads the screen width and height, all from the DisplayMetrics
 * of the given Context's resources. dp2px and getScreenWidth carry the Robust PatchProxy guard on
 * the shared patchRedirect; getScreenHeight has none and always runs its own body.
 */
package unnamed;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ScreenUtils {
    /**
     * Robust 热修复的重定向入口，非空时方法调用会被转发到补丁
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * 将dp值转为px
     */
    public static int dp2px(Context context, float dpValue) {
        if (PatchProxy.isSupport(new Object[]{context, new Float(dpValue)}, null, patchRedirect, true, 17889, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context, new Float(dpValue)}, null, patchRedirect, true, 17889, new Class[]{Context.class, Float.TYPE}, Integer.TYPE)).intValue();
        }
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: with
        // density 2.75, 10dp gives 27.5 + 0.5, which becomes 28. The cast truncates toward zero,
        // so -10dp gives -27.
        return (int) ((context.getResources().getDisplayMetrics().density * dpValue) + 0.5f);
    }

    /**
     * 获取屏幕宽
     */
    public static int getScreenWidth(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, patchRedirect, true, 17895, new Class[]{Context.class}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{context}, null, patchRedirect, true, 17895, new Class[]{Context.class}, Integer.TYPE)).intValue();
        }
        // This is reported in physical pixels from the same metrics that dp2px scales with, so
        // dp2px results can be compared with it directly.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** The screen's height in pixels. */
    public static int getScreenHeight(Context context) {
        // With no PatchProxy guard here, a Robust patch cannot replace this method through
        // patchRedirect.
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
