package unnamed;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Local ids of the files the page got from the app (chosen or downloaded images): the page only sees the id.
 */
public class LocalIdProvider {
    private static final String PREFIX = "knbfile://";
    private final Map<String, File> files = new HashMap<>();
    private Context context;
    private int next;

    void init(Context context) {
        this.context = context;
    }

    public synchronized String putFile(File file) {
        String id = PREFIX + (++next);
        files.put(id, file);
        return id;
    }

    public synchronized File getFile(String localId) {
        return files.get(localId);
    }
}
