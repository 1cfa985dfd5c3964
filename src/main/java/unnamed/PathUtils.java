package unnamed;

import android.content.Context;
import android.graphics.Path;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Where an update's files live: the downloaded APK, the diff, the copy of the installed APK a
 * diff is applied to, and the patch's temporary and target files, all in the app's external
 * "update" folder. Also draws smooth curves for the pay animations (buildSmoothPath).
 */
public final class PathUtils {

    private PathUtils() {
    }

    public static boolean isSdCardAvailable() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getDownloadDir(Context context) {
        File dir = new File(context.getExternalFilesDir(null), "update");
        dir.mkdirs();
        return dir.getPath();
    }

    public static String getApkPath(Context context) {
        return new File(getDownloadDir(context), "update.apk").getPath();
    }

    public static String getDiffPath(Context context) {
        return new File(getDownloadDir(context), "update.diff").getPath();
    }

    public static String getPatchTempPath(Context context) {
        return new File(getDownloadDir(context), "patch.tmp").getPath();
    }

    public static String getPatchTargetPath(Context context) {
        return new File(getDownloadDir(context), "patched.apk").getPath();
    }

    /** The installed APK, or with copy its copy in the update folder. */
    public static String getSourceApkPath(Context context, boolean copy) {
        return copy ? new File(getDownloadDir(context), "source.apk").getPath() : context.getApplicationInfo().sourceDir;
    }

    /** Copies the installed APK for patching; null when it can't be read or written. */
    public static File prepareSourceApk(Context context, boolean copy) {
        File source = new File(getSourceApkPath(context, false));
        if (!copy) {
            return source.canRead() ? source : null;
        }
        File target = new File(getSourceApkPath(context, true));
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return target;
        } catch (IOException e) {
            target.delete();
            return null;
        }
    }

    /** Records whether diff updates failed, so the next update takes the full APK. */
    public static void resetDiffState(Context context, boolean failed) {
        UpdatePreferences.setDiffFailed(context, failed);
    }

    public static void deleteDiffFiles(Context context) {
        new File(getDiffPath(context)).delete();
        new File(getPatchTempPath(context)).delete();
        new File(getPatchTargetPath(context)).delete();
        new File(getSourceApkPath(context, true)).delete();
    }

    /**
     * Continues the path with a smooth curve along the points (x, y pairs, the first where the
     * path stands): each inner point bends a quadratic segment ending midway to the next point,
     * then a line reaches the last one. Returns the same path.
     */
    public static Path buildSmoothPath(Path path, float[] points) {
        for (int i = 2; i + 3 < points.length; i += 2) {
            path.quadTo(points[i], points[i + 1], (points[i] + points[i + 2]) / 2, (points[i + 1] + points[i + 3]) / 2);
        }
        if (points.length >= 2) {
            path.lineTo(points[points.length - 2], points[points.length - 1]);
        }
        return path;
    }
}
