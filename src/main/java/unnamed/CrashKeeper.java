package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.meituan.android.common.kitefly.KiteFly;
import com.meituan.android.common.kitefly.Log;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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
        try {
            dir.mkdirs();
            Files.write(new File(dir, report.crashId + ".json").toPath(), new Gson().toJson(crash).getBytes(StandardCharsets.UTF_8));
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
                try {
                    Map<?, ?> crash = new Gson().fromJson(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), Map.class);
                    kiteFly.report(new Log.Builder().type("crash").optional(new HashMap<String, Object>((Map) crash)).build());
                    file.delete();
                } catch (IOException e) {
                    // an unreadable file is left as it is
                }
            }
        }, null);
    }
}
