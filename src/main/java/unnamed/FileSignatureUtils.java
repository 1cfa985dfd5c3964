/*
 * Computes an MD5 hex fingerprint of an APK file's signing certificate without installing it.
 * getApkSignature asks getPackageSignatures to parse the archive through PackageManager, then
 * passes the resulting array to signaturesToMd5, which hashes the first signature through
 * Md5Utils. Failures at each stage are printed and turned into a fallback value instead of being
 * thrown. Each method first checks PatchProxy so that a registered hot-fix patch can replace its
 * body.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class FileSignatureUtils {

    static String TAG = "FileSignatureUtils ";

    public static String getApkSignature (Context context, File file) {
        // When a patch is registered for this method, the patched result is returned and the code
        // below does not run.
        if (PatchProxy.isSupport(new Object[]{context, file}, null, changeQuickRedirect, true, 25694, new Class[]{Context.class, File.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{context, file}, null, changeQuickRedirect, true, 25694, new Class[]{Context.class, File.class}, String.class);
        }

        // The result stays an empty string when the archive yields no signatures or when anything
        // throws.
        String result = "";
        try {
            Signature[] signatures = getPackageSignatures(context,file);
            if (signatures != null) {
                result = signaturesToMd5(signatures);
            }
            return result;
        } catch (Throwable t) {
            t.printStackTrace();
            return result;
        }
    }

    private static String signaturesToMd5(Signature[] signs) {
        if (PatchProxy.isSupport(new Object[]{signs}, null, changeQuickRedirect, true, 25697, new Class[]{Signature[].class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{signs}, null, changeQuickRedirect, true, 25697, new Class[]{Signature[].class}, String.class);
        }

        // The result stays empty if no signature has bytes. On an exception it becomes the
        // exception's message, so callers can receive a string that is not a hash.
        String result = "";
        try {
            Signature[] array = signs;
            int len = signs.length;

            // MD5 of the first signature that has bytes
            for (int i = 0; i < len; ++i) {
                Signature sign = array[i];
                byte[] signature = sign.toByteArray();
                if (signature != null) {
                    String md5 = Md5Utils.getMd5Hex(signature);
                    return md5;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = e.getMessage();
        }

        return result;
    }

    public static Signature[] getPackageSignatures(Context context, File file) {
        if (PatchProxy.isSupport(new Object[]{context, file}, null, changeQuickRedirect, true, 25698, new Class[]{Context.class, File.class}, Signature[].class)) {
            return (Signature[]) PatchProxy.accessDispatch(new Object[]{context, file}, null, changeQuickRedirect, true, 25698, new Class[]{Context.class, File.class}, Signature[].class);
        }

        PackageManager pm = context.getPackageManager();
        // A missing file skips parsing and returns null, which getApkSignature turns into an empty
        // string.
        if (file.exists()) {
            try {
                PackageInfo info = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
                // If the archive cannot be parsed, info is null and this line throws. The catch
                // below then leads to the null return.
                info.applicationInfo.sourceDir = file.getAbsolutePath();
                info.applicationInfo.publicSourceDir = file.getAbsolutePath();
                return info.signatures;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Every patch check above reads this field, and no code in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

}
