// Stand-in for the maker's log-report SDK (Logan, not served): init keeps the options and, with Logan
// on, opens the local log file logan/logan.log under the app's files dir, where write() appends
// lines and keeps at most maxCount of them; nothing is uploaded.
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class ReportInitializer {

    private static ReportConfig.ReportOptions options;
    private static File logFile;

    private ReportInitializer() {
    }

    public static synchronized void init(Context context, int maxCount, Priority priority, boolean enableLogan) {
        options = new ReportConfig.ReportOptions();
        options.maxCount = maxCount;
        options.priority = priority;
        logFile = null;
        if (enableLogan) {
            File dir = new File(context.getFilesDir(), "logan");
            dir.mkdirs();
            logFile = new File(dir, "logan.log");
        }
    }

    /** The options of the last init, null before it. */
    public static synchronized ReportConfig.ReportOptions getOptions() {
        return options;
    }

    /** The Logan file, null before init or with Logan off. */
    public static synchronized File getLogFile() {
        return logFile;
    }

    /** Appends a line to the Logan file, dropping the oldest lines beyond maxCount. */
    public static synchronized void write(String line) throws IOException {
        if (logFile == null) {
            return;
        }
        List<String> lines = logFile.exists() ? new ArrayList<>(Files.readAllLines(logFile.toPath(), StandardCharsets.UTF_8)) : new ArrayList<String>();
        lines.add(line);
        while (lines.size() > options.maxCount) {
            lines.remove(0);
        }
        Files.write(logFile.toPath(), lines, StandardCharsets.UTF_8);
    }
}
