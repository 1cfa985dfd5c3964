package unnamed;

import com.sankuai.meituan.takeoutnew.AppApplication;

import java.io.File;

/**
 * File helpers on the app's private files folder.
 */
public class FileUtils {

    /** True only when the file existed and was deleted. */
    public static boolean deleteFile(String name) {
        File file = new File(AppApplication.instance.getFilesDir(), name);
        return file.exists() && file.delete();
    }
}
