/*
 * Stores one object per file with Java serialization and reads it back. writeObjectToFile replaces
 * the file's contents with the serialized object; readObjectFromFile returns the stored object, or
 * null when the file is absent or reading fails. Errors while closing streams are ignored in both.
 */
package unnamed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public final class FileObjectStore {

    public static ChangeQuickRedirect patchRedirect;

    public static Object readObjectFromFile(String absolutePath) {
        if (PatchProxy.isSupport(new Object[]{absolutePath}, null, patchRedirect, true, 26022, new Class[]{String.class}, Object.class)) {
            return PatchProxy.accessDispatch(new Object[]{absolutePath}, null, patchRedirect, true, 26022, new Class[]{String.class}, Object.class);
        }
        Object object = null;
        FileInputStream fileInputStream = null;
        ObjectInputStream oos = null;
        File file = new File(absolutePath);
        // A missing file skips the streams entirely and returns null without logging.
        if (file.exists()) {
            try {
                fileInputStream = new FileInputStream(file);
                oos = new ObjectInputStream(fileInputStream);
                // Returns whatever object graph was stored; the caller must cast it, and a stored
                // null looks the same as a failed read.
                object = oos.readObject();
            } catch (IOException | ClassNotFoundException | IllegalArgumentException e) {
                // Failures are logged as a three-part event naming the class, the operation and
                // the exception message.
                Analytics.logEvent(new String[]{"FileUtils", "restoreObject", e.getMessage()});
            } finally {
                if (oos != null) {
                    try {
                        oos.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        // ignore
                    }
                }
            }
        }
        return object;
    }

    public static void writeObjectToFile(String absolutePath, Object obj) {
        if (PatchProxy.isSupport(new Object[]{absolutePath, obj}, null, patchRedirect, true, 26021, new Class[]{String.class, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{absolutePath, obj}, null, patchRedirect, true, 26021, new Class[]{String.class, Object.class}, Void.TYPE);
            return;
        }
        File file = new File(absolutePath);
        FileOutputStream outputStream = null;
        ObjectOutputStream objectOS = null;
        try {
            outputStream = new FileOutputStream(file);
            objectOS = new ObjectOutputStream(outputStream);
            // obj must be Serializable; otherwise NotSerializableException, an IOException, is
            // caught and ignored below.
            objectOS.writeObject(obj);
        } catch (IOException e) {
            // ignore
        } finally {
            // The object stream is closed before the file stream it wraps, each in its own try so
            // a failure on one still lets the other close.
            if (objectOS != null) {
                try {
                    objectOS.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }
}
