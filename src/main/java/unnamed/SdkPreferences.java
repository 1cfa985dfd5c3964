/*
 * Opens a private SharedPreferences file named "sdk_data_set" and saves edits to it. Both methods
 * defer to an installed PatchProxy redirect first.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SdkPreferences {
    public static ChangeQuickRedirect quickRedirect;

    public static SharedPreferences getSdkPreferences(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, 27896, new Class[]{Context.class}, SharedPreferences.class)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, 27896, new Class[]{Context.class}, SharedPreferences.class);
        }
        // MODE_PRIVATE limits the file to the calling app.
        return context.getSharedPreferences("sdk_data_set", Context.MODE_PRIVATE);
    }

    public static void saveEditor(Editor editor) {
        if (PatchProxy.isSupport(new Object[]{editor}, null, quickRedirect, true, 27898, new Class[]{Editor.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{editor}, null, quickRedirect, true, 27898, new Class[]{Editor.class}, Void.TYPE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }
}
