/*
 * Reports whether the device looks rooted by looking for an su binary in /system/bin and then
 * /system/xbin, and listing each found file with ls -l to read its owner execute slot. A positive
 * result for the first path returns at once without checking the second. Any exception during a
 * check counts as not rooted for that path.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;

public class RootChecker {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isDeviceRooted() {
        if (PatchProxy.isSupport(new Object[0], null, patchRedirect, true, 22715, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, patchRedirect, true, 22715, new Class[0], Boolean.TYPE)).booleanValue();
        }
        boolean ret2 = false;
        try {
            if (new File("/system/bin/su").exists()) {
                ret2 = hasSetuidSu("/system/bin/su");
            }
        } catch (Exception e) {
            e.printStackTrace();
            ret2 = false;
        }
        // Only a positive first result ends the check early; false falls through to the xbin path.
        if (ret2) {
            return ret2;
        }
        try {
            if (new File("/system/xbin/su").exists()) {
                ret2 = hasSetuidSu("/system/xbin/su");
            } else {
                ret2 = false;
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            ret2 = false;
        }
        return ret2;
    }

    private static boolean hasSetuidSu(String path) {
        if (PatchProxy.isSupport(new Object[]{path}, null, patchRedirect, true, 22716, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{path}, null, patchRedirect, true, 22716, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        Process process = null;
        try {
            // Runs ls -l as a child process and reads only the first line of its output; the
            // process is destroyed on every exit path below.
            process = Runtime.getRuntime().exec("ls -l " + path);
            String output = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
            // Example: a line starting -rwsr-xr-x has 's' at index 3 and gives true, -rwxr-xr-x
            // gives true through 'x', -rw-r--r-- gives false, and a line under four characters
            // gives false.
            if (output != null && output.length() >= 4) {
                // owner execute slot of the permission string: 's' for setuid, 'x' for executable
                char flag = output.charAt(3);
                if (flag == 's' || flag == 'x') {
                    if (process == null) {
                        return true;
                    }
                    process.destroy();
                    return true;
                }
            }
            if (process != null) {
                process.destroy();
            }
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            if (process != null) {
                process.destroy();
            }
            return false;
        } catch (Throwable th) {
            if (process != null) {
                process.destroy();
            }
            throw th;
        }
    }
}
