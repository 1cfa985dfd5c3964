package unnamed;

import com.sankuai.meituan.takeoutnew.AppApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * File helpers: the app's private files folder, and reading a stream whole.
 */
public class FileUtils {

    /** True only when the file existed and was deleted. */
    public static boolean deleteFile(String name) {
        File file = new File(AppApplication.instance.getFilesDir(), name);
        return file.exists() && file.delete();
    }

    /** The stream's bytes to its end (InputStream.readAllBytes and java.nio.file need newer Android). */
    public static byte[] readBytes(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int read; (read = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, read);
        }
        return out.toByteArray();
    }
}
