package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.meituan.android.common.kitefly.KiteFly;
import com.meituan.android.common.kitefly.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's crash reporter: a crash that its handler's strategy lets through is written to
 * files/crash at once, as the process is about to end, and the next start sends each kept crash
 * as a "crash" log and deletes it.
 */
public class CrashKeeper implements Reporter {
    private final File dir;

    public CrashKeeper(Context context) {
        this.dir = new File(context.getFilesDir(), "crash");
    }

    @Override
    public void report(CrashReport report) {
        Map<String, Object> crash = new HashMap<>();
        crash.put("type", report.type);
        crash.put("stack", report.stackTrace);
        crash.put("crash_id", report.crashId);
        crash.put("info", report.reportInfo);
        dir.mkdirs();
        // java.nio.file needs newer Android than the app's minimum
        try (OutputStream out = new FileOutputStream(new File(dir, report.crashId + ".json"))) {
            out.write(new Gson().toJson(crash).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // a crash that cannot be kept is lost, as before
        }
    }

    /** Sends the crashes kept by an earlier run, off the main thread. */
    public void sendKept(Context context) {
        final File[] kept = dir.listFiles();
        if (kept == null || kept.length == 0) {
            return;
        }
        final KiteFly kiteFly = new KiteFly.Builder(context).build();
        CacheCleaner.execute(() -> {
            for (File file : kept) {
                try (InputStream in = new FileInputStream(file)) {
                    Map<?, ?> crash = new Gson().fromJson(new String(FileUtils.readBytes(in), StandardCharsets.UTF_8), Map.class);
                    kiteFly.report(new Log.Builder().type("crash").optional(new HashMap<String, Object>((Map) crash)).build());
                    file.delete();
                } catch (IOException e) {
                    // an unreadable file is left as it is
                }
            }
        }, null);
    }
}
