package unnamed;

import android.content.Context;

import com.sankuai.meituan.takeoutnew.AppApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Keeps the app's error lines in a file, logs/app.log under the app's files folder, so they
 * outlive logcat. Lines are appended on a background thread; once the file passes MAX_SIZE it is
 * moved to app.log.1 (replacing the older one) and a new file is begun.
 */
public class LogWriter {
    static final long MAX_SIZE = 512 * 1024;
    /**
     * Daemon threads, so pending work never keeps the process from ending.
     */
    private static final ExecutorService writer = Executors.newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "LogWriter");
            thread.setDaemon(true);
            return thread;
        }
    });

    public static void write(final String tag, final String message) {
        final Context context = AppApplication.instance;
        if (context == null) {
            return;
        }
        final String line = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US).format(new Date()) + " " + tag + ": " + message + "\n";
        writer.execute(new Runnable() {
            @Override
            public void run() {
                append(getLogFile(context), line);
            }
        });
    }

    /**
     * Same as write.
     */
    public static void log(String tag, String message) {
        write(tag, message);
    }

    static File getLogFile(Context context) {
        return new File(new File(context.getFilesDir(), "logs"), "app.log");
    }

    private static void append(File file, String line) {
        File dir = file.getParentFile();
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        if (file.length() > MAX_SIZE) {
            File old = new File(dir, file.getName() + ".1");
            old.delete();
            file.renameTo(old);
        }
        Writer out = null;
        try {
            out = new OutputStreamWriter(new FileOutputStream(file, true), Charset.forName("UTF-8"));
            out.write(line);
        } catch (IOException e) {
            AppLogger.logWarning("LogWriter", e.getMessage());
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
