/*
 * Compares the installed version code with the server's version and with a downloaded APK. It also
 * deletes stale downloads, hashes files and posts the tap-to-install notification. Every version
 * comparison goes through installedVersion, so a failed package lookup counts as version 0
 * everywhere.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Version comparison, file checks and the "update downloaded" notification.
 */
public final class UpdateUtils {

    /**
     * Used both as the notification id and as the PendingIntent request code. A later download
     * notification therefore replaces the earlier one instead of stacking.
     */
    public static final int NOTIFICATION_ID = 0x7570;

    private UpdateUtils() {
    }

    static long installedVersion(Context context) {
        // Any lookup failure returns 0. For example, isNewestVersion(ctx, 5) then answers false,
        // and deleteOldApk keeps any archive whose version is above 0.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /** Whether the installed app is at least the server's current version. */
    public static boolean isNewestVersion(Context context, long currentVersion) {
        // Equal versions count as newest. For example, installed 120 against current 120 gives
        // true, and against 121 gives false.
        return installedVersion(context) >= currentVersion;
    }

    /** Deletes a downloaded APK that is no newer than the installed app, or that can't be read as one. */
    public static void deleteOldApk(Context context, String path) {
        File apk = new File(path);
        // A missing file is a no-op, so calling this with a stale path does no harm.
        if (!apk.exists()) {
            return;
        }
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        // A null info means the archive could not be parsed, and it is deleted too. An archive
        // with the same version as the installed app is removed. For example, APK 120 with
        // installed 120 is deleted, while APK 121 is kept.
        if (info == null || info.versionCode <= installedVersion(context)) {
            apk.delete();
        }
    }

    /** Offers the install of the downloaded APK in a notification. */
    public static void showDownloadNotification(Context context, String source, long currentVersion) {
        // The intent opens the file at PathUtils.getApkPath, not a caller-given path. The new-task
        // flag lets the intent start from the notification outside any activity. The source extra
        // travels with it to the installer screen.
        Intent install = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(PathUtils.getApkPath(context))), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("source", source);
        // Auto-cancel removes the notification on tap. The content text formats currentVersion
        // into the install string resource.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_download_done)
                .setContentTitle(context.getString(com.meituan.android.uptodate.R.string.update_download_done))
                .setContentText(context.getString(com.meituan.android.uptodate.R.string.update_click_to_install, currentVersion))
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, NOTIFICATION_ID, install, PendingIntent.FLAG_IMMUTABLE));
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(NOTIFICATION_ID, builder.build());
    }

    /** The file's MD5 in lower-case hex, "" when it can't be read. */
    public static String getFileMd5(File file) {
        // try-with-resources closes the stream on success and on failure.
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            // Reading stops once read returns 0 or -1, and only the n bytes actually read are
            // hashed.
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // The mask turns each signed byte into 0 to 255, and %02x pads to two digits. For
                // example, byte -1 gives "ff" and byte 5 gives "05". A 16-byte digest therefore
                // yields 32 characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (IOException | NoSuchAlgorithmException e) {
            // A missing file raises FileNotFoundException, which is an IOException, so it also
            // yields "".
            return "";
        }
    }
}
