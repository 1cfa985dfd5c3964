package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Collection;

/**
 * File helpers of DownloadManager. A URL's download and its state file are both named by the MD5
 * of the URL: the download in the caller's folder or in "download" under the app's files, the
 * state in "download_state" under the app's files.
 */
public class DownloadFileUtils {

    /**
     * The path of the URL's file in dir, creating dir if needed. Null when dir is empty or cannot
     * be created.
     */
    public static String getOrCreateDir(String dir, String url) {
        if (TextUtils.isEmpty(dir)) {
            return null;
        }
        File folder = new File(dir);
        if (!folder.isDirectory() && !folder.mkdirs()) {
            return null;
        }
        return new File(folder, md5(url)).getPath();
    }

    public static String getDownloadPath(Context context, String url) {
        return getOrCreateDir(new File(context.getFilesDir(), "download").getPath(), url);
    }

    public static String getStatePath(Context context, String url) {
        return getOrCreateDir(new File(context.getFilesDir(), "download_state").getPath(), url);
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of text. */
    public static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }

    /** Replaces the file's content with text. False when it could not be written. */
    public static boolean writeText(File file, String text) {
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /** The first line of the file, or null when it cannot be read. */
    public static String readFirstLine(File file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8));
            return reader.readLine();
        } catch (IOException e) {
            return null;
        } finally {
            closeQuietly(reader);
        }
    }
}
